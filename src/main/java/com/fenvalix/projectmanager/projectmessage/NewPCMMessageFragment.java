/*
 * Shows the project's function entries as a two-column grid, filled first from the local PcmMsg
 * table and then from the presenter, and opens the matching screen when an entry is tapped. init
 * builds the grid, loads any cached rows through checkPcm, and asks the presenter for the default
 * project and the function list. The presenter answers through dataArrived and
 * dataProjectNameArrived. The isPcmCached flag set by checkPcm decides whether dataArrived
 * rewrites the PcmMsg table. Back presses are routed here through MainActivity, and a second press
 * within two seconds exits the app.
 */
package com.fenvalix.projectmanager.projectmessage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ProcessActivity;
import com.fenvalix.projectmanager.adapter.PCMMsgAdapter;
import com.fenvalix.projectmanager.bargainmanager.BargainManagerFragment;
import com.fenvalix.projectmanager.bargainmanager.OldBargainManagerFragment;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.pooledanalysis.PooledAnalysisFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.DataManagerFragment;
import com.fenvalix.projectmanager.financialmanage.FinanceFragment;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.model.bean.PCMData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.presenter.NewPCMMessagePresenter;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewPCMMessageContract;
import com.fenvalix.projectmanager.qualitysafety.QualitySafetyFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.PcmMsg;
import www.hy.com.User;

public class NewPCMMessageFragment extends BaseFragment implements NewPCMMessageContract.View {


    Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView rv;
    private PCMMsgAdapter adapter;
    private NewPCMMessagePresenter presenter;
    private List<PCMData.BodyBean> pcmDatas;
    @BindView(R.id.ll_back_ground)
    RelativeLayout llBackGround;
    /**
     * Set by the first back press and cleared by a timer task after two seconds; volatile because
     * the Timer thread writes it while the UI thread reads it.
     */
    private volatile Boolean isQuit = false;
    /**
     * One timer serves every back-press reset; onDestroy cancels it so no pending reset outlives
     * the fragment.
     */
    private Timer timer = new Timer();
    /**
     * True when checkPcm found cached rows; while true, dataArrived shows incoming lists without
     * rewriting the PcmMsg table.
     */
    private boolean isPcmCached = false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds rv and llBackGround on the root view inflated by the base class; they stay null
        // until this runs, and onDestroyView unbinds them again.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Cancels the timer before the super call so scheduled resets of isQuit stop along with
        // the fragment.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept as the concrete type so init can call the presenter-specific requests.
        presenter = new NewPCMMessagePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initViews() {
        isShowNavigation(true);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_pcm;
    }

    @Override
    protected void init() {
        pcmDatas = new ArrayList<>();
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        adapter = new PCMMsgAdapter(getActivity());
        // Must run after pcmDatas and adapter exist, because checkPcm appends cached rows to that
        // list and may call dataArrived, which uses the adapter.
        checkPcm();
        presenter.checkDefaultProjectName();
        presenter.pcmMessage();
    }

    /**
     * Copies id, function name and URL from each cached PcmMsg row into a BodyBean and shows them
     * via dataArrived, so three stored rows give three grid entries before any network result.
     * With a null or empty table it marks nothing as cached and requests the list from the
     * presenter instead.
     */
    private void checkPcm() {
        List<PcmMsg> list = HongYouApplication.getDaoSession().getPcmMsgDao().queryBuilder().list();
        if (list != null && list.size() > 0) {
            isPcmCached = true;
            for (int i = 0; i < list.size(); i++) {
                PCMData.BodyBean bodyBean = new PCMData.BodyBean();
                PcmMsg pcmMsg = list.get(i);
                bodyBean.setId(pcmMsg.getId());
                bodyBean.setFunctionName(pcmMsg.getFunctionName());
                bodyBean.setUrl(pcmMsg.getUrl());
                pcmDatas.add(bodyBean);
            }
            dataArrived(pcmDatas);
        } else {
            isPcmCached = false;
            presenter.pcmMessage();
        }
    }

    @Override
    protected void setCodeBack() {
        // Points MainActivity's back handling at this fragment so that back presses go to
        // moveBack.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * The first press shows a prompt and schedules a reset after 2000 ms, and a press before that
     * reset exits the app. Example: presses at 0 ms and 1500 ms exit, while presses at 0 ms and
     * 2500 ms only show the prompt twice.
     */
    private void moveBack() {
        if (!isQuit) {
            isQuit = true;
            ToastUtil.showToast(getActivity(), "再按一次返回键退出");
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    isQuit = false;
                }
            };
            timer.schedule(task, 2000);
        } else {
            HongYouApplication.getInstance().exitApp();
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void dataArrived(List<PCMData.BodyBean> list) {
        // A null or empty list leaves the view unchanged, including the background layout and any
        // earlier adapter data.
        if (list != null && list.size() > 0) {
            llBackGround.setVisibility(View.GONE);
            //数据库缓存
            if (!isPcmCached) {
                // Clears the old rows before inserting, so the table mirrors exactly this list
                // instead of accumulating duplicates across loads.
                HongYouApplication.getDaoSession().getPcmMsgDao().deleteAll();
                for (int i = 0; i < list.size(); i++) {
                    PCMData.BodyBean bodyBean = list.get(i);
                    PcmMsg pcmMsg = new PcmMsg();
                    pcmMsg.setUrl(bodyBean.getUrl());
                    pcmMsg.setFunctionName(bodyBean.getFunctionName());
                    pcmMsg.setId(bodyBean.getId());
                    HongYouApplication.getDaoSession().getPcmMsgDao().insert(pcmMsg);
                }
            }

            // Replaces the list reference; the click listener reads pcmDatas at click time, so
            // positions resolve against the latest list.
            pcmDatas = list;
            adapter.setData(pcmDatas);
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new PCMMsgAdapter.PCMMsgVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Dispatch goes by exact function-name match, and a name that matches none of
                    // the branches does nothing.
                    if (pcmDatas.get(postion).getFunctionName().equals("成本管理")) {
                        FragmentFactory.startFragment(new PooledAnalysisFragment(), "POOLED_ANALYSIS");
                    } else if(pcmDatas.get(postion).getFunctionName().equals("数据管理")){
                        FragmentFactory.startFragment(DataManagerFragment.class);
                    }else if(pcmDatas.get(postion).getFunctionName().equals("进度管理")){
                        Intent intent=new Intent(getActivity(), ProcessActivity.class);
                        getActivity().startActivity(intent);
                    }else if(pcmDatas.get(postion).getFunctionName().equals("质量安全")){
                        FragmentFactory.startFragment(QualitySafetyFragment.class);
                    }else if(pcmDatas.get(postion).getFunctionName().equals("计量支付管理")){
                        FragmentFactory.startFragment(new FinanceFragment(), "FinanceFragment");
                    }else if (pcmDatas.get(postion).getFunctionName().equals("合同管理")) {
                        boolean jump=false;//判断合同管理是否有 合同成本汇总 功能
                        // Looks up stored functions whose SettingFunctionFlg is "6"; if any of
                        // them has the name checked below, the newer bargain screen opens,
                        // otherwise the old one.
                        List<Function> mDatas=HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.SettingFunctionFlg.eq("6")).list();
                        for (int i=0;i<mDatas.size();i++){
                            if ("合同成本汇总".equals(mDatas.get(i).getFunctionName())){
                                jump=true;
                            }
                        }
                        if (jump){
                            FragmentFactory.startFragment(new BargainManagerFragment());
                        }else{
                            FragmentFactory.startFragment(new OldBargainManagerFragment());
                        }
                    } else if (pcmDatas.get(postion).getFunctionName().equals("绩效管理")) {
                        FragmentFactory.startFragment(new NewProjectMessageListFragment());
                    }
                }
            });
        }
    }

    /**
     * 保存默认工程到用户信息
     * @param list 默认工程数据
     */
    @Override
    public void dataProjectNameArrived(DefaultProjectNameBean list) {
        // Takes the first row of the User table, sets the default project's name and id and the
        // pricing and industry codes from the response, then writes the row back.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        user.setDefaultProjectName(list.getBody().getProjectName());
        user.setDefaultProjectId(list.getBody().getId());
        user.setPricingCode(list.getPricingCode());
        user.setIndustryTypeCode(list.getIndustryTypeCode());
        HongYouApplication.getDaoSession().getUserDao().update(user);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment becomes visible, restoring the navigation bar and
        // re-registering the back handler so presses reach moveBack again.
        if (!hidden) {
            isShowNavigation(true);
            setCodeBack();
        }
    }
}
