/*
 * Base class for the app's presenter-backed fragments. onCreateView inflates the subclass layout
 * and binds views. onViewCreated runs the subclass hooks in a fixed order: views, listeners,
 * presenter creation and attach, init, then back-key setup. onDestroy unbinds and detaches the
 * presenter. In between it offers shared helpers: a one-second click debounce routed to click,
 * network checks and error toasts, bottom-navigation toggling on the host activity, caching
 * project and bill lists into the greenDAO session and converting them back, and navigation chosen
 * from the LIVESOTRE preference.
 */
package com.fenvalix.projectmanager.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.consumption.RepertoryConsumptionFragment;
import com.fenvalix.projectmanager.consumption.ScenceConsumptionFragment;
import com.fenvalix.projectmanager.fragment.HYDialogFragment;
import com.fenvalix.projectmanager.fragment.HomeReplaceFragment;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.utils.DialogFragmentFactory;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.workstate.WorkStateFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.ProNames;
import www.hy.com.ProNamesDao;
import www.hy.com.QingDans;
import www.hy.com.QingDansDao;
import www.hy.com.User;
import www.hy.com.UserDao;

/**
 * Implements OnClickListener so subclasses can register this fragment on their views; only clicks
 * that pass the debounce in onClick reach click.
 */
public abstract class BaseFragment <V, T extends BasePresenter<V>>
        extends Fragment implements View.OnClickListener {

    /**
     * Set in initPresenter during onViewCreated; null before then, or for good if createPresenter
     * returns null; detached in onDestroy.
     */
    protected T mPresenter;

    /**
     * The inflated layout, kept so isShowNoNet can add its overlay into it.
     */
    protected View rootView;

    /**
     * ButterKnife binding handle created in onCreateView and released in onDestroy.
     */
    Unbinder unbinder;

    protected  HYDialogFragment dialogFragment;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Asks the host window to resize for the soft keyboard so input fields stay visible; this
        // setting applies to the whole activity window, not only this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        rootView = inflater.inflate(getFragmentLayoutId(), null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Time of the last click that was let through; dropped clicks do not move it.
     */
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Example: a click at 10000 ms passes and sets lastClickTime; one at 10800 ms (gap 800) is
        // dropped; one at 11001 ms (gap 1001) passes. The gap must exceed 1000, so a gap of
        // exactly 1000 is dropped.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            click(v);
        }
    }

    /**
     * Empty hook for subclasses; receives only debounced clicks from onClick.
     */
    public  void  click(View v){

    }



    public void toastException(String error){
        // Null or empty messages are ignored; only the two recognised cases below show a toast,
        // and any other message is dropped silently.
        if (TextUtils.isEmpty(error)) return;
        // Counts as a timeout when the message is exactly "timeout" or contains 60000, for example
        // a message naming a 60000 ms limit.
        if ("timeout".equals(error)||error.contains(String.valueOf(60000L))){
            ToastUtil.showToast(getActivity(),"网络超时，请检查网络");
        }else if ("Unable to resolve host \"service.example\": No address associated with hostname".equals(error)){
            ToastUtil.showToast(getActivity(),"网络中断，请检查网络");
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Hook order matters: initViews and setListeners run before initPresenter, so mPresenter
        // is still null inside them; init is the first hook where it can be set.
        super.onViewCreated(view, savedInstanceState);
        // The offline toast is informational only; setup below continues either way.
        if (!isNetworkAvailable(getActivity())){
            ToastUtil.showToast(getActivity(),"联网失败，请稍后再试");
        }
        //初始化视图
        initViews();
        //设置按钮监听
        setListeners();
        //初始化Presenter
        initPresenter();
        //初始化
        init();
        // Runs after init; onHiddenChanged repeats it each time the fragment is shown again, since
        // showing a hidden fragment does not pass through onViewCreated.
        setCodeBack();
    }

    /**
     * 返回当前Fragment的xml layout
     *
     * @return Fragment layout id
     */
    protected abstract int getFragmentLayoutId();

    /**
     * 创建Presenter
     *
     * @return Presenter
     */
    protected abstract T createPresenter();

    /**
     * 初始化视图
     */
    protected abstract void initViews();

    /**
     * 设置按钮监听
     */
    protected abstract void setListeners();

    /**
     * 控制back键
     */
    protected abstract void setCodeBack();

    /**
     * 初始化
     */
    protected abstract void init();


    protected void initPresenter() {
        // A null presenter is allowed: the fragment then runs without one, and onDestroy skips
        // detachView.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Failures while unbinding are swallowed so the presenter below is still detached.
        if (unbinder != null) try {
            unbinder.unbind();
        } catch (Exception e) {

        }
        if (mPresenter != null) mPresenter.detachView();
    }

    /**
     * Bottom margin of the top frame while the navigation bar is shown, loaded from and saved to
     * SPTool under "bottomMargain".
     */
    int bottomMargain =0 ;
    /**
     * 隐藏或显示导航栏
     */
    protected void isShowNavigation(boolean isRoot){
        // The host activity layout must contain every view looked up below, or the calls on them
        // throw NullPointerException.
        FrameLayout frameLayout = (FrameLayout) getActivity().findViewById(R.id.id_ll_top);
        ViewGroup.LayoutParams lp = frameLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            mlp = (ViewGroup.MarginLayoutParams) lp;
        } else {
            mlp = new ViewGroup.MarginLayoutParams(lp);
        }
        // A stored 0 means not yet recorded, so the frame's current bottom margin is captured and
        // saved once; if that margin is itself 0, it is re-read on every call.
        bottomMargain = SPTool.getInt("bottomMargain", 0);
        if (bottomMargain==0){
            bottomMargain = mlp.bottomMargin;
            SPTool.saveInt("bottomMargain",bottomMargain);
        }
        View bottomView = getActivity().findViewById(R.id.id_group_main);
        View img = getActivity().findViewById(R.id.btn_fast_run);
        View line = getActivity().findViewById(R.id.id_line);
        View my_view = getActivity().findViewById(R.id.my_view);
        // Root screens restore the margin and show the bottom bar and divider; other screens hide
        // them and zero the margin so the content takes that space.
        if (isRoot){
            mlp.setMargins(0,0,0,bottomMargain);

            // The fast-run button depends on the stored "type": hidden for "simple", hidden
            // together with my_view for "smart", and shown for any other value.
            if (SPTool.getString("type","").equals("simple")){
                img.setVisibility(View.GONE);
            }else  if (SPTool.getString("type","").equals("smart")){
                img.setVisibility(View.GONE);
                my_view.setVisibility(View.GONE);
            }else {
                img.setVisibility(View.VISIBLE);
            }
            bottomView.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }else{
            bottomView.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
            mlp.setMargins(0,0,0,0);
            line.setVisibility(View.GONE);
        }
    }

    /**
     * 显示无网络界面
     *
     */
    protected void isShowNoNet(){
        if (!isNetworkAvailable(getActivity())){
            RelativeLayout rl = new RelativeLayout(getContext());
            rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setImageResource(R.mipmap.approve_nodata);
            rl.addView(imageView);
            rl.setGravity(Gravity.CENTER);
            // The centred image is added as the second child of rootView, so rootView must be a
            // ViewGroup that already has at least one child; with none, addView at index 1 throws
            // IndexOutOfBoundsException.
            if (rootView instanceof ViewGroup) {
                ((ViewGroup) rootView).addView(rl, 1);
            }
        }
    }

    public DialogFragmentFactory getDialog(){
        // Delegates to the host activity, which must be a BaseActivity or the cast throws
        // ClassCastException.
        return ((BaseActivity)getActivity()).getDialog();
    }

    /**
     * 判断网络是否可以连接
     */
    public boolean isNetworkAvailable(Activity activity) {
        // A missing ConnectivityManager counts as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo[] netWorkInfo = connectivityManager.getAllNetworkInfo();
            // Returns true as soon as any network reports CONNECTED; a null or empty array counts
            // as offline.
            if (netWorkInfo != null && netWorkInfo.length > 0) {
                for (int i = 0; i < netWorkInfo.length; i++) {
                    if (netWorkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }



    /**
     * 缓存清单
     */
    public void cacheQingDan(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list,String proId){
        // Null or empty lists do nothing.
        if (list!=null&&list.size()>0){
            for (SelectQingDanNameData.BodyBean.ItemBillModelsBean item : list) {
               QingDans qingDans = new QingDans();
                qingDans.setCode(item.getCode());
                qingDans.setId(String.valueOf(item.getId()));
                qingDans.setName(item.getName());
                qingDans.setUnit(item.getUnit());
                qingDans.setWorkContent(item.getWorkContent());
                qingDans.setProID(proId);
               // Rows whose id already exists are left unchanged, so new bill data and proId are
               // written only for unseen ids, unlike cachePro, which updates known ids.
               QingDans unique = HongYouApplication.getDaoSession().
                        getQingDansDao().queryBuilder().
                        where(QingDansDao.Properties.Id.eq(String.valueOf(item.getId()))).
                        unique();
                if (unique==null)
                    HongYouApplication.getDaoSession().getQingDansDao().insert(qingDans);
            }
        }
    }

    /**
     * 缓存项目
     */
    public void cachePro(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list){
         if (list!=null&&list.size()>0){
             for (SelectProjectNameData.BodyBean.ProjectInfoModelsBean item : list) {
                ProNames proName = new ProNames();
                 proName.setCreateAt(item.getCreateAt());
                 proName.setCreateName(item.getCreateName());
                 proName.setId(String.valueOf(item.getId()));
                 proName.setParentId(item.getParentId());
                 proName.setProjectName(item.getProjectName());
                 proName.setStatus(item.getStatus());
                 proName.setPricingCode(item.getPricingCode());
                 proName.setIndustryTypeCode(item.getIndustryTypeCode());
                 // Looked up by the id as a string; unseen ids are inserted, and known ids are
                 // overwritten with the fresh values through update.
                 ProNames unique = HongYouApplication.getDaoSession()
                         .getProNamesDao()
                         .queryBuilder()
                         .where(ProNamesDao.Properties.Id.eq(String.valueOf(item.getId()))).unique();
                 if (unique==null) {
                     HongYouApplication.getDaoSession().getProNamesDao().insert(proName);
                 }else{
                     HongYouApplication.getDaoSession().getProNamesDao().update(proName);
                 }
             }
         }
    }

    /**
     * 聚合项目
     * @return 实体对象集合
     */
    public List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> convertPro(List<ProNames> list){
        // Null or empty input returns null rather than an empty list, so callers must null-check;
        // convertQingDan returns an empty list instead.
        List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> result =null;
        if (list!=null&&list.size()>0){
             result=  new ArrayList<>();
             for (ProNames pro : list) {
               SelectProjectNameData.BodyBean.ProjectInfoModelsBean projectInfoModelsBean = new SelectProjectNameData.BodyBean.ProjectInfoModelsBean();
                 projectInfoModelsBean.setCreateAt(pro.getCreateAt());
                 projectInfoModelsBean.setCreateName(pro.getCreateName());
                 // The stored string id is parsed with Integer.valueOf, so a non-numeric id throws
                 // NumberFormatException; ids written by cachePro come from String.valueOf of the
                 // bean id.
                 projectInfoModelsBean.setId(Integer.valueOf(pro.getId()));
                 projectInfoModelsBean.setParentId(pro.getParentId());
                 projectInfoModelsBean.setProjectName(pro.getProjectName());
                 projectInfoModelsBean.setStatus(pro.getStatus());
                 projectInfoModelsBean.setPricingCode(pro.getPricingCode());
                 projectInfoModelsBean.setIndustryTypeCode(pro.getIndustryTypeCode());
                 result.add(projectInfoModelsBean);
             }
         }
         return result;
    }

    /**
     * 聚合清单
     * @return 实体对象集合
     */
    public List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> convertQingDan(List<QingDans> qingDans){
        List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> result = new ArrayList<>();
        if (qingDans!=null&&qingDans.size()>0){
            for (QingDans item : qingDans) {
                SelectQingDanNameData.BodyBean.ItemBillModelsBean itemBillModelsBean = new SelectQingDanNameData.BodyBean.ItemBillModelsBean();
                itemBillModelsBean.setCode(item.getCode());
                // Same parse rule as convertPro; the proID kept on each cached row is not carried
                // back onto the bean.
                itemBillModelsBean.setId(Integer.valueOf(item.getId()));
                itemBillModelsBean.setName(item.getName());
                itemBillModelsBean.setUnit(item.getUnit());
                itemBillModelsBean.setWorkContent(item.getWorkContent());
                result.add(itemBillModelsBean);
            }
        }
        return result;
    }



    /**
     * 隐藏输入法
     */
    public void hideSoftMethod(View view){
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the given view, so it only has an effect while that view is
        // attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
//是否包含默认项目
    public boolean hasDefaultPro() {
         UserDao userDao =HongYouApplication.getDaoSession().getUserDao();
        if (userDao!=null){
            // unique() with no filter expects at most one stored user; greenDAO throws when the
            // query matches several rows.
            User user = userDao.queryBuilder().unique();
            if (user != null && !TextUtils.isEmpty(user.getDefaultProjectName()))
                return true;
        }
        return false;
    }

    private void toQrCode(){
       // Acts only when a fragment tagged QRcodeManagerFragment is already registered: that
       // fragment is shown and this one removed; otherwise nothing happens.
       BaseFragment qRcodeManagerFragment =  FragmentFactory.findFragmentByTag("QRcodeManagerFragment");
       if (qRcodeManagerFragment!=null) {
           FragmentFactory.showFragment(qRcodeManagerFragment);
           FragmentFactory.delFragment(this);
       }
}
   /**
    * 判断是跳转仓库耗材还是现场耗材tab
    */
   public void backStoreOrLive() {
       // Any value other than STORE, LIVE or QRCODE, including an unset key, leaves navigation
       // unchanged.
       String liveStore = SPTool.getString("LIVESOTRE", "");
       if ("STORE".equals(liveStore)) {
                    FragmentFactory.startFragment(RepertoryConsumptionFragment.class);
       }else if ("LIVE".equals(liveStore)){
           FragmentFactory.startFragment(ScenceConsumptionFragment.class);
       }else if ("QRCODE".equals(liveStore)){
           toQrCode();
       }
   }
   /**
    * Picks the statistics screen from the functions cached in the Function table. Without the
    * cost-curve function it opens WorkStateFragment with tag 1. With it, it opens
    * HomeReplaceFragment.
    */
   private void indexSwitch(){
        Function projectC = HongYouApplication.getDaoSession()
                .getFunctionDao()
                .queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("项目成本曲线图分析")).unique();
        Function projectSum = HongYouApplication.getDaoSession()
                .getFunctionDao()
                .queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("项目汇总")).unique();
        if (projectC==null){
            WorkStateFragment workStateFragment = new WorkStateFragment();
            Bundle args = new Bundle();
            args.putInt("tag",1);
            // Copies flag from this fragment's arguments, so getArguments() must be non-null on
            // this path or it throws NullPointerException; a missing flag key reads as 0.
            args.putInt("flag", getArguments().getInt("flag"));
            workStateFragment.setArguments(args);
            FragmentFactory.startFragment(workStateFragment,"WorkStateFragment");
        }else {
            String functionName = projectC.getFunctionName();
            if ("项目成本曲线图分析".equals(functionName)){
                HomeReplaceFragment homeReplaceFragment = new HomeReplaceFragment();
                Bundle arg = new Bundle();
                // Example: with both the cost-curve and summary functions cached, type is 3; with
                // only the cost-curve one, type is 2.
                arg.putInt("type",projectSum!=null && "项目汇总".equals(projectSum.getFunctionName())  ?3 : 2);
                arg.putInt("flag",getArguments().getInt("flag"));
                homeReplaceFragment.setArguments(arg);
                FragmentFactory.startFragment(homeReplaceFragment,"HomeReplaceFragment");
            }
        }
   }

    /**
     * 判断是跳转扫码分享、工作统计还是消息界面
     */
    public void backQrTop5(){
        String liveStore = SPTool.getString("LIVESOTRE", "");
        // QRCODE goes to the QR screen, WORK_STATISTIC to indexSwitch, and any other value,
        // including an unset key, opens MessageFragment; only the QRCODE branch can end without
        // navigating, when no tagged fragment exists.
        if ("QRCODE".equals(liveStore)){
            toQrCode();
        }else if ("WORK_STATISTIC".equals(liveStore)){
            indexSwitch();
        }else{
            FragmentFactory.startFragment(MessageFragment.class);
        }
    }

    public T getPresenter() {
        return mPresenter;
    }

    /**
     * The view made by onCreateView. Throws if it is not there yet or no longer.
     */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible re-applies back-key handling; hiding does nothing extra.
        if (!hidden){
            setCodeBack();
        }
    }


}
