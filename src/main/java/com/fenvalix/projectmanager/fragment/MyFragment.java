/*
 * Builds the personal "my" page: it fills the user and company names from the local database,
 * renders a supplier sign-up QR code and saves it as a JPEG on external storage, and asks the
 * presenter for the profile and the default department. The presenter answers through
 * dataPersonalMsg, which loads the round avatar, and dataDepartmentArrived, which writes the
 * department back into the stored User. Row clicks open other fragments or the feedback activity,
 * while the supplier row opens a share popup that sends qrCode to WeChat or the saved file to QQ.
 * Back presses are routed here and need a second press within two seconds to exit the app.
 */
package com.fenvalix.projectmanager.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.feedback.activity.FeedBackActivity;
import com.fenvalix.projectmanager.model.bean.DefaultDepartmentNameBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.oilsign.NewOilSignFragment;
import com.fenvalix.projectmanager.personalinformation.fragment.MyDynamicStateFragment;
import com.fenvalix.projectmanager.personalinformation.fragment.PersonalInformationFragment;
import com.fenvalix.projectmanager.presenter.MyPresenter;
import com.fenvalix.projectmanager.presenter.contract.MyContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.GlideCircleTransform;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.QrCodeUtil;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import www.hy.com.TenantModel;
import www.hy.com.User;

/*
* 我的
* */
public class MyFragment extends BaseFragment implements MyContract.View {


    /**
     * Root of the share popup layout; showShare re-inflates it on every call, so it only ever
     * refers to the latest popup.
     */
    private View view;
    /**
     * 我的收藏
     */
    @BindView(R.id.rl_my_collection)
    RelativeLayout rlMyCollection;
    /**
     * 名片
     */
    @BindView(R.id.rl_business_card)
    RelativeLayout rlBusinessCard;
    /**
     * 头像
     */
    @BindView(R.id.iv_user_head_portrait)
    ImageView ivUserHeadPortrait;
    /**
     * 用户名
     */
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    /**
     * 公司名称
     */
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    /**
     * 个人信息
     */
    @BindView(R.id.iv_me_guide)
    RelativeLayout ivMeGuide;
    @BindView(R.id.star)
    ImageView star;
    /**
     * 动态
     */
    @BindView(R.id.ll_dynamic_state)
    RelativeLayout llDynamicState;
    @BindView(R.id.heart)
    ImageView heart;
    @BindView(R.id.person)
    ImageView person;
    /**
     * 当前项目
     */
    @BindView(R.id.rl_now_project)
    LinearLayout rlNowProject;
    /**
     * 当前部门
     */
    @BindView(R.id.rl_now_department)
    LinearLayout rlNowDepartment;
    /**
     * 公司二维码
     */
    @BindView(R.id.rl_company_qr_code)
    LinearLayout rlCompanyQrCode;
    /**
     * 意见反馈
     */
    @BindView(R.id.rl_idea)
    LinearLayout rlIdea;
    /**
     * 本地缓存
     */
    @BindView(R.id.rl_cache)
    LinearLayout rlCache;
    /**
     * 设置
     */
    @BindView(R.id.rl_set)
    LinearLayout rlSet;
    /**
     * 切换
     */
    @BindView(R.id.rl_change)
    LinearLayout rlChange;


    @BindView(R.id.tv_change_show)
    TextView tvChangeShow;

    /**
     * 供应商二维码
     */
    @BindView(R.id.rl_supplier_qr_code)
    LinearLayout rlSupplierQrCode;
    /**
     * Most recent share popup; the cancel and share listeners dismiss whichever popup this field
     * holds when they run.
     */
    private PopupWindow pWindow;

    /**
     * QR bitmap built once in init and reused by the popup image and the WeChat share; null until
     * init has run.
     */
    private Bitmap qrCode;
    /**
     * Absolute path of the saved QR JPEG used by the QQ share; null when external storage is not
     * mounted or the file could not be opened.
     */
    private String fileString;
    /**
     * True during the window after a first back press; a second press while it is true exits the
     * app.
     */
    private Boolean isQuit = false;//是否退出
    /**
     * Single timer shared by every back press; it is cancelled in onDestroy, after which a
     * java.util.Timer rejects new tasks.
     */
    private Timer timer = new Timer();//计时器



    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        isShowNavigation(true);
        // Only the first tenant row is shown; with no rows the company label keeps its layout
        // text.
        List<TenantModel> list = HongYouApplication.getDaoSession().getTenantModelDao().queryBuilder().list();
        if (list.size() > 0) {
            tvCompanyName.setText(list.get(0).getCompanyName());
        }

        // When no user is stored, the name label is left as it is.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null) {
            tvUserName.setText(user.getName());
        }

        // The QR text is the SUPPLIER_URL preference, or HYConstant.DEFAULT_SUPPLIER_URL when
        // unset, followed by the login page path, with the pic_jcpt image as logo and 350 as the
        // size argument.
        qrCode = QrCodeUtil.createQRCodeWithLogo(SPTool.getString("SUPPLIER_URL", HYConstant.DEFAULT_SUPPLIER_URL) + "Building_h5/login/login.html", 350, BitmapFactory.decodeResource(getResources(), R.mipmap.pic_jcpt));
         // The returned File is ignored; the path this call produces is kept in fileString for
         // showQQ.
         saveBitmapToFile(qrCode);

        ((MyPresenter) mPresenter).getPersonalMsg();
        ((MyPresenter) mPresenter).checkDefaultDepartment();
    }

    /**
     * Hands MainActivity a callback so that its back-key events reach moveBack instead of the
     * default handling.
     */
    @Override
    protected void setCodeBack() {
        /**
         * 返回事件传递
         * */
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }
    /*
    *监听返回键
    * */
    private void moveBack() {
        // Example: a press at t=0 sets isQuit and shows a toast; a press at t=1.5 s finds it true
        // and exits; a press at t=3 s finds it reset and starts the cycle again.
        if (!isQuit) {  //第一次按
            isQuit = true;
            ToastUtil.showToast(getActivity(), "再按一次返回键退出");
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    isQuit = false;
                }
            };
            // The reset task runs on the Timer's background thread 2000 ms later, not on the UI
            // thread.
            timer.schedule(task, 2000);
        } else {
            SPTool.saveString("smart_notice", "first");
            HongYouApplication.getInstance().exitApp();
        }
    }

    @Override
    protected BasePresenter createPresenter() {

        return new MyPresenter();
    }

    @Override
    protected void setListeners() {

        // Every row registered here routes to click(View), which dispatches on the view id.
        rlSet.setOnClickListener(this);
        rlNowProject.setOnClickListener(this);
        rlIdea.setOnClickListener(this);
        ivMeGuide.setOnClickListener(this);
        llDynamicState.setOnClickListener(this);
        rlCache.setOnClickListener(this);
        rlMyCollection.setOnClickListener(this);
        rlBusinessCard.setOnClickListener(this);
        rlNowDepartment.setOnClickListener(this);
        rlCompanyQrCode.setOnClickListener(this);
        rlChange.setOnClickListener(this);
        ivUserHeadPortrait.setOnClickListener(this);
        rlSupplierQrCode.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {

            case R.id.iv_me_guide:

                // The profile screen receives the USER_ID preference as userId, or -1 when none is
                // saved.
                PersonalInformationFragment personalInformationFragment = new PersonalInformationFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("userId",SPTool.getInt("USER_ID",-1));
                personalInformationFragment.setArguments(bundle);

                // Unlike the other rows, this adds the profile by tag and hides this fragment
                // rather than going through startFragment.
                FragmentFactory.addFragmentByTag(personalInformationFragment, "PersonalInformationFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.ll_dynamic_state:
                FragmentFactory.startFragment(MyDynamicStateFragment.class);
                break;
            case R.id.rl_cache:
                FragmentFactory.startFragment(LocalCacheFragment.class);
                break;
            case R.id.rl_change:
                // No bill and no record: the form's approval add on the user's default project.
                NewOilSignFragment oilSignFragment = new NewOilSignFragment();
                // The fragment gets an empty but non-null arguments Bundle.
                oilSignFragment.setArguments(new Bundle());
                FragmentFactory.startFragment(oilSignFragment);
                break;
            case R.id.rl_company_qr_code:
                FragmentFactory.startFragment(CompanyQrcodeFragment.class);
                break;
            case R.id.rl_idea:
                // Feedback is a separate activity, started with an explicit intent rather than
                // through FragmentFactory.
                Intent i = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(i);
                break;
            case R.id.rl_now_department:
                FragmentFactory.startFragment(NowDepartmentFragment.class);
                break;
            case R.id.rl_now_project:
                FragmentFactory.startFragment(NowProjectFragment.class);
                break;
            case R.id.rl_set:
                FragmentFactory.startFragment(SetFragment.class);
                break;

            case R.id.rl_supplier_qr_code:
                showShare();
                break;
            default:
                break;
        }
    }
    //微信分享
    public void showWeichat() {
        // WeChat gets the in-memory bitmap, so this share does not depend on the JPEG having been
        // written.
        OnekeyShare oks = new OnekeyShare();
        oks.setImageData(qrCode);
        oks.setPlatform(Wechat.NAME);
        oks.show(getActivity());
    }
    //QQ分享
    public void showQQ() {
        // QQ gets the file path instead, so this share depends on saveBitmapToFile having
        // succeeded; otherwise fileString is null.
        OnekeyShare oks = new OnekeyShare();
        oks.setImagePath(fileString);//确保SDcard下面存在此张图片
        oks.setPlatform(QQ.NAME);
        oks.show(getActivity());
    }
    private void showShare() {
        // Each call inflates a fresh layout and popup and overwrites view and pWindow.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share_supplier, null);
        // The popup fills the window and is focusable (last argument true), so it takes input
        // focus until dismissed.
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_dialog_background));
        // Anchored to the activity's decor view at the center with zero offset.
        pWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        ImageView cancelIv = (ImageView) view.findViewById(R.id.iv_cancle);
        ImageView erweimaIv = (ImageView) view.findViewById(R.id.iv_erweima);
        LinearLayout weichat = (LinearLayout) view.findViewById(R.id.ll_weichat);
        LinearLayout qq = (LinearLayout) view.findViewById(R.id.ll_qq);
        TextView company = (TextView) view.findViewById(R.id.tv_company_name);
        // Same first-tenant rule as init; with no tenant the label keeps its layout text.
        List<TenantModel> list = HongYouApplication.getDaoSession().getTenantModelDao().queryBuilder().list();
        if (list.size()>0){
            company.setText("扫码加入公司："+ list.get(0).getCompanyName());
        }
        erweimaIv.setImageBitmap(qrCode);
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
            }
        });
        // Each share button starts its share first, then closes the popup.
        weichat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWeichat();
                pWindow.dismiss();
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showQQ();
                pWindow.dismiss();
            }
        });
    }

    private File saveBitmapToFile(Bitmap mBitmap) {
        // Returns null without writing anything unless external storage is in the MEDIA_MOUNTED
        // state.
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            String sdcardDir = Environment.getExternalStorageDirectory()
                    + "/hongyou";
            File dir = new File(sdcardDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // System.nanoTime() in the name gives each call a new file, so earlier QR images stay
            // in the folder; the exists check below only matters on a name clash.
            File file = new File(sdcardDir, System.nanoTime() + ".jpg");
            // The path is recorded before writing and is cleared only if the stream cannot be
            // opened.
            fileString = file + "";
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(file);
                // Encodes the bitmap as JPEG at quality 90 into the open stream.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                return file;
            } catch (FileNotFoundException e) {
                fileString = null;
                e.printStackTrace();
            } finally {
                // The finally block also runs on the return path, flushing and closing the stream;
                // if the stream never opened, fOut is null and the resulting NullPointerException
                // is caught and printed here.
                try {
                    fOut.flush();
                    fOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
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
    protected void initViews() {
        isShowNavigation(true);
    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        // The avatar URL is the MANAGE_URL preference (default HYConstant.DEFAULT_WEB) plus the
        // web head-portrait path from the response; the image is cropped round, falls back to
        // userdefaultphoto on a load error, and fades in.
        Glide.with(getActivity())
                .load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + personalMsgBean.getBody().getPersonalInfo().getWebheadportrait())
                .transform(new GlideCircleTransform(getActivity()))
                .error(R.mipmap.userdefaultphoto)
                .crossFade()
                .into(ivUserHeadPortrait);
    }

    @Override
    public void dataDepartmentArrived(DefaultDepartmentNameBean list) {
        // Re-reads the stored user and returns quietly if none exists, so a department response
        // with no local user is dropped.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user == null) {
            return;
        }
        // Both the id and the name come from the response's depart model, and update writes them
        // back to the same row.
        user.setDepartId(list.getDepartModel().getId());
        user.setDepartName(list.getDepartModel().getName());
        HongYouApplication.getDaoSession().getUserDao().update(user);
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onDestroy() {
        // Stops the back-press timer together with the fragment, so no pending reset task outlives
        // it.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields onto the view built by BaseFragment, so they are usable from
        // here on.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
}
