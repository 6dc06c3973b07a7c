/*
 * Hosts the app's main screen, a four-button bottom tab bar whose buttons swap fragments through
 * FragmentFactory, with the set of tabs, their labels and their target fragments all chosen by a
 * persisted mode string. It also acts as the MainContract view: init starts the presenter's
 * version check, approval-switch query and, when a default project exists, an alarm check, and the
 * results come back through the callback methods below. As the RongIM user, group and group-member
 * provider it returns null at once, asks the presenter, and pushes the fetched data into RongIM's
 * caches when the matching callback arrives. A forced or optional update flows from downLoadAPK to
 * a dialog, then to loadNewAPP, which streams hy.apk to disk, and finally to installApk. EventBus
 * events and notification intents in onNewIntent open further fragments or refresh the alarm
 * project.
 */
package com.fenvalix.projectmanager.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.bargainplan.BargainPlanDetailsFragment;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.changemode.ChangeModeFragment;
import com.fenvalix.projectmanager.contact.TelBookFragment;
import com.fenvalix.projectmanager.fragment.HomeFragment;
import com.fenvalix.projectmanager.fragment.HomeNoFuctionFragment;
import com.fenvalix.projectmanager.fragment.HomeReplaceFragment;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.fragment.MyFragment;
import com.fenvalix.projectmanager.fragment.PCMFragment;
import com.fenvalix.projectmanager.fragment.RongIMFragment;
import com.fenvalix.projectmanager.fragment.SmartFragment;
import com.fenvalix.projectmanager.mask.MaskDetailsFragment;
import com.fenvalix.projectmanager.mask.ScheduleDetailsFragment;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalSwitchBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckAlarmInfoBean;
import com.fenvalix.projectmanager.model.bean.CheckVersionBean;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.model.bean.GeneralFunctionBean;
import com.fenvalix.projectmanager.model.bean.GroupInfoBean;
import com.fenvalix.projectmanager.model.bean.GroupMemberBean;
import com.fenvalix.projectmanager.model.bean.MessageMaskBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RongGroupBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.notice.NoticeDetailsFragment;
import com.fenvalix.projectmanager.notice.NoticeListFragment;
import com.fenvalix.projectmanager.presenter.MainPresenter;
import com.fenvalix.projectmanager.presenter.contract.MainContract;
import com.fenvalix.projectmanager.utils.AlarmReceiver;
import com.fenvalix.projectmanager.utils.DataCleanManager;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.HYProgressDialog;
import com.fenvalix.projectmanager.warning.WarningFragment;
import com.fenvalix.projectmanager.work.NewWorkFragment;
import com.fenvalix.projectmanager.work.approve.NewApproveListFragment;
import com.fenvalix.projectmanager.work.workreport.WorkReportListFragment;
import com.fenvalix.projectmanager.work.worktask.NewWorkTaskFragment;
import com.fenvalix.projectmanager.work.worktask.WorkTaskListFragment;
import com.fenvalix.projectmanager.workbench.WorkBenchFragment;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;
import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.LocalDate;

import retrofit2.Call;
import retrofit2.Retrofit;

import www.hy.com.User;

/**
 * Besides the tab listener and the MainContract view, the class registers itself in init as
 * RongIM's user, group and group-user info provider and as RongCallKit's group-member provider. It
 * also receives the mode string chosen in ChangeModeFragment through SendMessageValue.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, MainContract.View, RongIM.UserInfoProvider, RongIM.GroupInfoProvider, RongCallKit.GroupMembersProvider, RongIM.GroupUserInfoProvider, ChangeModeFragment.CallBackValue {
    /**
     * Static handle returned by getMainActivity. It is assigned in init and cleared in onDestroy
     * only while it still points at this instance, so it is null before init has run and after the
     * last instance is destroyed.
     */
    private static MainActivity mainActivity;
    private RadioGroup group;
    private RadioButton rbHome;
    private RadioButton rbPCM;
    private RadioButton rbWork;
    private RadioButton rbMy;
    private ImageView fastRunBtn;
    private String projectName;
    /**
     * projectId, projectName, pricingCodeState and industryTypeCodeState describe the project used
     * by the alarm check and the warning dialog. They are filled from the first stored User row in
     * init, or from an "alarm" WorkUpdateBean event.
     */
    private int projectId;
    /**
     * Holds only the id of the most recent group returned by onGroupInfoArrived.
     * onGroupMemberArrived uses it to remove that group's conversation when the member list comes
     * back empty.
     */
    private int groupId;
    private String pricingCodeState;
    private String industryTypeCodeState;
    private MainPresenter presenter;
    Timer timer = new Timer();
    //0 没有PCM权限，1有权限
    private int PCMAuthority = 0;
    /**
     * Assigned first in init from the activity layout, then replaced in assignDownLoadDialogView
     * by the bar inside the update dialog. Download progress is drawn on whichever bar was
     * assigned last.
     */
    private RingProgressBar progressBar; // 下载的进度条
    private View view;
    /**
     * Mode string read from SPTool key "type" in onCreate and replaced by SendMessageValue.
     * "simple", "oa", "smart" and "project_smart" are compared against it, and any other value,
     * including "", gets the default PCM layout.
     */
    private String type;
    /**
     * Result handler stored by getMemberList and called from onGroupMemberArrived. Only one is
     * kept, so a newer member request replaces the handler of an earlier one.
     */
    private RongCallKit.OnGroupMembersResult groupMemberCallback;
    private int functionId;
    private static final String token = "YOUR_RONG_CLOUD_TOKEN";
    private static Boolean isQuit = false;
    /**
     * Request code sent by toInstallPermissionSettingIntent and matched in onActivityResult.
     */
    private int INSTALL_PERMISS_CODE = 11;
    //0：不强制更新 1：可强制更新
    private String lastForce;
    /**
     * Must be non-null before initDownLoadDialog runs, because assignDownLoadDialogView reads the
     * version name, size and content from it. downLoadAPK stores it first.
     */
    private CheckVersionBean checkVersionBean;
    /**
     * The message code on which mHandler calls JPush setAliasAndTags. setAlias and the timeout
     * retry in mAliasCallback both post it.
     */
    private static final int MSG_SET_ALIAS = 1001;
    public static MainActivity getMainActivity() {
        return mainActivity;
    }
    /**
     * Update dialog. Each call to initDownLoadDialog builds a new one and overwrites this field,
     * and the download callbacks dismiss whichever one it currently holds.
     */
    Dialog mCheckedDialog;
    Dialog mWarningDialog;
    /**
     * Last check flag from setCheckAlarmInfo. Only the value 1 opens the warning dialog.
     */
    private int AlarmInfoCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        group.setOnCheckedChangeListener(this);
        group.check(R.id.id_rbHome);
        // The default "" means type is never null after this line, so the type.equals calls
        // further down cannot throw.
        type = SPTool.getString("type", "");
        // Each known mode sets the labels, icons and visible tabs and then opens its first page.
        // "simple" keeps only the home and me tabs and opens WorkBenchFragment. "oa" opens
        // RongIMFragment, "smart" opens HomeFragment, and every other value uses the PCM layout
        // and lets indexSwitch pick the home fragment.
        if (!TextUtils.isEmpty(type)){
            if ("simple".equals(type)){
                rbHome.setText("工作台");
                rbPCM.setVisibility(View.GONE);
                rbWork.setVisibility(View.GONE);
                fastRunBtn.setVisibility(View.GONE);
                rbHome.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_home_selector, 0, 0);
                rbMy.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_me_selector, 0, 0);
                FragmentFactory.startFragment(new WorkBenchFragment(), "WorkBenchFragment");
            }else if ("oa".equals(type)){
                rbHome.setText("消息");
                rbPCM.setText("工作台");
                rbWork.setText("通讯录");
                rbPCM.setVisibility(View.VISIBLE);
                rbWork.setVisibility(View.VISIBLE);
                fastRunBtn.setVisibility(View.VISIBLE);
                rbHome.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_oa_message_selector, 0, 0);
                rbPCM.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_oa_work_bench_selector, 0, 0);
                rbWork.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_oa_contract_selector, 0, 0);
                rbMy.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_oa_me_selector, 0, 0);
                FragmentFactory.startFragment(new RongIMFragment(), "RongIMFragment");

            }else if ("smart".equals(type)){
                rbHome.setText("首页");
                rbPCM.setText("工作台");
                rbMy.setText("我的");
                // Only the "smart" branch hides my_view. The other branches never set its
                // visibility here.
                view.setVisibility(View.GONE);
                rbWork.setVisibility(View.GONE);
                fastRunBtn.setVisibility(View.GONE);
                rbHome.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_smart_home_selector, 0, 0);
                rbPCM.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_smart_pcm_selector, 0, 0);
                rbMy.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_smart_me_selector, 0, 0);
                FragmentFactory.startFragment(new HomeFragment(), "HomeFragment");
            }else {
                rbHome.setText("首页");
                rbPCM.setText("PCM");
                rbWork.setText("办公");
                rbPCM.setVisibility(View.VISIBLE);
                rbWork.setVisibility(View.VISIBLE);
                fastRunBtn.setVisibility(View.VISIBLE);
                rbHome.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_home_selector, 0, 0);
                rbPCM.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_pcm_selector, 0, 0);
                rbWork.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_contacts_selector, 0, 0);
                rbMy.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_me_selector, 0, 0);
                indexSwitch();
            }
        }else {
            indexSwitch();
        }
        // Overrides the PCM tab label chosen above. "project_smart", "smart" and "oa" get 工作台,
        // everything else gets "PCM". dataFuctionFlag may later change this label again depending
        // on PCMAuthority.
        if (type.equals("project_smart")||type.equals("smart")||type.equals("oa")){
            rbPCM.setText("工作台");
        }else {
            rbPCM.setText("PCM");
        }

    }

    /**
     * 是否显示首页替换
     */
    private void indexSwitch(){
        // Each of the three flags defaults to 0 when it was never saved. Any single flag equal to
        // 1 is enough to pick HomeReplaceFragment; for example chengBen 0, kanBan 1, dongTai 0
        // gives the replace page, and all three at 0 give HomeNoFuctionFragment.
        int chengBen = SPTool.getInt("chengBen",0);
        int kanBan = SPTool.getInt("kanBan",0);
        int dongTai = SPTool.getInt("dongTai",0);
        if (chengBen == 1 || kanBan == 1 || dongTai == 1){
            FragmentFactory.startFragment(new HomeReplaceFragment(), "HomeReplaceFragment");
        }else {
            FragmentFactory.startFragment(new HomeNoFuctionFragment(), "HomeNoFuctionFragment");
        }
    }
    @Override
    protected void initDialog() {
        hyProgressDialog = new HYProgressDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is also kept in a typed field, so that init, onClick, the RongIM providers
        // and the dialogs can call MainPresenter methods directly.
        presenter = new MainPresenter();
        return presenter;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.id_rbHome:
                if ("simple".equals(type)){
                    FragmentFactory.startFragment(new WorkBenchFragment(), "WorkBenchFragment");
                }else if ("oa".equals(type)){
                    FragmentFactory.startFragment(new RongIMFragment(), "RongIMFragment");
                }else if ("smart".equals(type)){
                    FragmentFactory.startFragment(new HomeFragment(), "HomeFragment");
                }else {
                    indexSwitch();
                }
                SPTool.saveInt("homePage", 0);
                break;
            case R.id.id_rbPCM:
                if ("oa".equals(type)){
                    FragmentFactory.startFragment(new NewWorkFragment(), "NewWorkFragment");
                }else if ("smart".equals(type)){
                    FragmentFactory.startFragment(new SmartFragment(), "SmartFragment");
                }else {
                    FragmentFactory.startFragment(new PCMFragment(), "PCMFragment");
                }

                SPTool.saveInt("homePage", 1);
                break;

            // In "oa" mode this tab is the contact book; in every other mode it opens
            // NewWorkFragment, which matches the 办公 label the default layout gives it.
            case R.id.id_rbContacts:

                if ("oa".equals(type)){
                    FragmentFactory.startFragment(new TelBookFragment(), "TelBookFragment");
                }else {
                    FragmentFactory.startFragment(new NewWorkFragment(), "NewWorkFragment");
                }
                SPTool.saveInt("homePage", 2);
                break;
            case R.id.id_rbMe:
                // The Me tab is the only one started through the Class overload of startFragment;
                // it is the same in every mode.
                FragmentFactory.startFragment(MyFragment.class);
                SPTool.saveInt("homePage", 3);
                break;
        }
    }

    @Override
    protected void findViews() {
        group = (RadioGroup) findViewById(R.id.id_group_main);
        rbHome = (RadioButton) findViewById(R.id.id_rbHome);
        rbPCM = (RadioButton) findViewById(R.id.id_rbPCM);
        rbWork = (RadioButton) findViewById(R.id.id_rbContacts);
        rbMy = (RadioButton) findViewById(R.id.id_rbMe);
        fastRunBtn = (ImageView) findViewById(R.id.btn_fast_run);
        view = findViewById(R.id.my_view);
    }

    @Override
    protected void init() {
        // Resets the remembered tab to home on every start, whatever tab was saved in an earlier
        // session.
        SPTool.saveInt("homePage", 0);
        progressBar = (RingProgressBar) findViewById(R.id.progress);
        // When no user row exists, the RongIM connection, the info providers and the push alias
        // are all skipped, but the version and approval checks below still run.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();

        if (user != null){
            Integer userId = user.getUserId();
            connectRongIM(MainActivity.this,user.getRongCloudToken());
            RongIM.setUserInfoProvider(this, true);
            RongIM.setGroupInfoProvider(this, true);
            RongIM.setGroupUserInfoProvider(this, true);
            RongCallKit.setGroupMemberProvider(this);
            // The push alias is the local user id as a decimal string; for example user id 57
            // becomes the alias "57".
            setAlias(String.valueOf(userId));
        }
        mainActivity = this;
        // The default project comes from the first user row. If the table is empty, get(0) throws
        // and the catch swallows the exception, so the project fields stay at their defaults and
        // no alarm check is sent.
        try {
            // A default project id of 0 counts as "no default project", and in that case the alarm
            // check is not requested.
            if (HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId() != 0) {

                projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
                projectName = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectName();
                pricingCodeState = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getPricingCode();
                industryTypeCodeState = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getIndustryTypeCode();
                // The project fields are assigned before this call because getCheckAlarmInfo takes
                // no arguments, and getProjectId exposes the id that was just set.
                presenter.getCheckAlarmInfo();

            }
        }catch (Exception e){

        }
        // The version result comes back through downLoadAPK and the approval switch through
        // onApprovalSwitch. Both requests run whether or not a user row exists.
        presenter.checkVersion();
        presenter.getApprovalSwitch();
    }

    @Override
    protected void setListeners() {
        // The activity itself handles the click, and onClick below dispatches on the view id.
        fastRunBtn.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fast_run:
                presenter.checkDefaultProjectName();
                MessageFragment messageFragment = new MessageFragment();
                FragmentFactory.startFragment(messageFragment, "MessageFragment");
                break;
        }
    }

    private void connectRongIM(Activity activity, String token){
        // The connection result is only logged. A wrong token or an error code does not stop the
        // rest of init and is not retried here.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.i("TAG", "onTokenIncorrect");
            }

            @Override
            public void onSuccess(String userid) {
                Log.i("TAG", "onSuccess");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d("TAG", "--failed" + errorCode.getValue());
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("TAG", "permission");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("TAG", "requestCode: " + requestCode + " resultCode: " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (requestCode == INSTALL_PERMISS_CODE) {
                    boolean b = getPackageManager().canRequestPackageInstalls();
                    if (b) {
                        initDownLoadDialog();
                        mCheckedDialog.show();
                    }
                }
            }
        }
    }
    /**
     * Each call inflates a fresh layout and creates a new dialog that cannot be cancelled by the
     * back key or by outside touches. Because of the show, setContentView, dismiss sequence the
     * dialog ends up built but hidden, so each caller has to call show itself.
     */
    private void initDownLoadDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_check_version, null);
        assignDownLoadDialogView(dialogView);
        mCheckedDialog = new AlertDialog.Builder(this, R.style.Translucent_NoTitle).create();
        mCheckedDialog.setCancelable(false);
        mCheckedDialog.setCanceledOnTouchOutside(false);
        Window window = mCheckedDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mCheckedDialog.onWindowAttributesChanged(lp);
        mCheckedDialog.show();//必须show 然后设置contentView才能生效
        mCheckedDialog.getWindow().setContentView(dialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * Fills the update dialog from checkVersionBean and wires its buttons. The progress bar found
     * in this layout replaces the progressBar field, so the download's progress callbacks update
     * the bar inside the dialog.
     */
    private void assignDownLoadDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.bt_sure);
        progressBar = (RingProgressBar) dialogView.findViewById(R.id.progress);
        TextView text1 = (TextView) dialogView.findViewById(R.id.text1);
        TextView text2 = (TextView) dialogView.findViewById(R.id.text2);
        TextView text3 = (TextView) dialogView.findViewById(R.id.text3);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.image);
        View cancel = dialogView.findViewById(R.id.cancel_action);
        text1.setText("最新版本 :  " + checkVersionBean.getApkVersion().getVersionName());
        text2.setText("新版本大小 :  " + checkVersionBean.getApkVersion().getVersionSize());
        //文字换行
        String versionContent = checkVersionBean.getApkVersion().getVersionContent().replace("\\n", "\n");
        text3.setText("更新内容 :  " + versionContent);
        // A forced update ("1") shows the gx image and never wires the cancel view. Combined with
        // the non-cancelable dialog, the user has no way to close it other than starting the
        // download.
        if ("1".equals(lastForce)) {
            imageView.setImageResource(R.mipmap.gx);
        } else {
            imageView.setImageResource(R.mipmap.gx1);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckedDialog.dismiss();
                }
            });
        }
        // Starting the download hides the version texts and the button and shows the progress
        // ring. For a forced update it first clears the DAO session, the app cache, the local
        // tables and the picture directory, and disconnects RongIM, before the download begins.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                text1.setVisibility(View.GONE);
                text2.setVisibility(View.GONE);
                text3.setVisibility(View.GONE);
                sure.setVisibility(View.GONE);
                if ("1".equals(lastForce)) {
                    HongYouApplication.getDaoSession().clear();
                    DataCleanManager.clearAllCache(MainActivity.this);
                    clearTableAndPics();
                    RongIM.getInstance().disconnect();
                }
                // The relative path is appended to HYConstant.DEFAULT_WEB inside loadNewAPP.
                loadNewAPP("ApkAction/downloadApk");
            }
        });
    }


    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void showSuccessMsg() {

    }

    /**
     * The presenter's loading, success and error signals produce no visible change in this screen;
     * only onFailed shows a message.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public String getVersionCode() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = String.valueOf(packInfo.versionCode);
        return version;
    }

    @Override
    public void setNotify(MessageMaskBean bean) {
        if (bean.getBody().getList().size() != 0) {
            AlarmManager am;
            am = (AlarmManager) getSystemService(ALARM_SERVICE);
            for (int i = 0; i < bean.getBody().getList().size(); i++) {
                if (bean.getBody().getList().get(i).getRemindTime() != null) {
                    String time = bean.getBody().getList().get(i).getRemindTime();
                    int year = LocalDate.now().getYear();
                    // Joda's getMonthOfYear runs from 1 to 12, while Calendar.MONTH runs from 0 to
                    // 11, hence the minus one; for example March is 3 in Joda and 2 in Calendar.
                    int month = LocalDate.now().getMonthOfYear() - 1;
                    int day = LocalDate.now().getDayOfMonth();
                    int hour = Integer.parseInt(time.split(":")[0]);
                    int minute = Integer.parseInt(time.split(":")[1]);
                    // Only year, month, day, hour and minute are set. The seconds and milliseconds
                    // keep the values they had when getInstance was called.
                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, month); // Note: zero based!
                    c.set(Calendar.DAY_OF_MONTH, day);
                    c.set(Calendar.HOUR_OF_DAY, hour);
                    c.set(Calendar.MINUTE, minute);
                    if (c.getTimeInMillis() - System.currentTimeMillis() >= 0) {
                        Intent alarmIntent = new Intent(this, AlarmReceiver.class);
                        alarmIntent.putExtra("content", bean.getBody().getList().get(i).getTheme());
                        // The request code is always 0 and FLAG_UPDATE_CURRENT is used, so each
                        // new alarm set here updates the same PendingIntent and takes the place of
                        // the previously scheduled one.
                        PendingIntent pi = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pi);
                        return;
                    }
                }

            }
        }
    }

    @Override
    public void downLoadAPK(CheckVersionBean bean) {
        if (bean != null) {
            checkVersionBean = bean;
            if ("1".equals(bean.getCheck())) {
                lastForce = bean.getApkVersion().getLastForce();
                initDownLoadDialog();
                mCheckedDialog.show();
            }
        }
    }

    /**
     * 跳转到允许安装未知来源应用的设置页
     */
    private void toInstallPermissionSettingIntent() {
        // Opens this package's page for allowing installs from unknown sources. The result comes
        // back to onActivityResult under INSTALL_PERMISS_CODE.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, INSTALL_PERMISS_CODE);
    }
    private void clearTableAndPics() {
        // Empties the sign-cache, PCM-sign and PCM-message tables, then deletes the
        // HYConstant.FILE_DIR directory tree when it exists.
        HongYouApplication.getDaoSession().getSigncacheDao().deleteAll();
        HongYouApplication.getDaoSession().getPcmSignDao().deleteAll();
        HongYouApplication.getDaoSession().getPcmMsgDao().deleteAll();
        File dir = new File(HYConstant.FILE_DIR);
        if (dir.exists()) {//判断文件目录是否存在
            DataCleanManager.deleteDir(dir);
        }
    }
    @Override
    public void downComplete(ResponseBody bean) {
        // Installs hy.apk from the location that installApk chooses for the running SDK level.
        installApk();
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean data) {
        if (data.getType().equals("alarm")) {
            projectId = Integer.parseInt(data.getTitle());
            projectName = data.getName();
            pricingCodeState = data.getPricingCode();
            industryTypeCodeState = data.getIndustryType();
            presenter.getCheckAlarmInfo();
        }
    }

    @Subscribe
    public void onEventMainThread(Object event) {
        if (event != null) {
            if (event instanceof String) {
                String string = (String) event;
                switch (string) {
                    case "showIndexFragment":
                        // clearCheck runs first so that the following check counts as a change
                        // even when the saved tab is the one that was already checked. That makes
                        // onCheckedChanged fire and start the tab's fragment again; for example
                        // homePage 2 gives TelBookFragment in "oa" mode and NewWorkFragment in
                        // other modes. The clear reports -1, which matches no tab case.
                        group.clearCheck();
                        group.setOnCheckedChangeListener(null);
                        group.setOnCheckedChangeListener(MainActivity.this);
                        // An index outside 0 to 3 leaves every tab unchecked.
                        switch (SPTool.getInt("homePage", 0)) {
                            case 0:
                                group.check(R.id.id_rbHome);
                                break;
                            case 1:
                                group.check(R.id.id_rbPCM);
                                break;
                            case 2:
                                group.check(R.id.id_rbContacts);
                                break;
                            case 3:
                                group.check(R.id.id_rbMe);
                                break;
                            default:
                        }
                        break;
                }
            }

            if (event instanceof RongGroupBean) {
                RongGroupBean groupBean = (RongGroupBean) event;
                groupBean.getType();
                // Asks for the group's details. The reply arrives in onGroupInfoArrived, which
                // refreshes RongIM's group cache and also requests the member list.
                presenter.groupInfo(groupBean.getGroupId());

            }
        }

    }

    @Override
    public void dataArrived(DefaultProjectNameBean list) {
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        user.setDefaultProjectName(list.getBody().getProjectName());
        user.setDefaultProjectId(list.getBody().getId());
        user.setPricingCode(list.getPricingCode());
        user.setIndustryTypeCode(list.getIndustryTypeCode());
        HongYouApplication.getDaoSession().getUserDao().update(user);
    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        PersonalMsgBean.BodyBean body = personalMsgBean.getBody();
        if (body != null) {
            PersonalMsgBean.BodyBean.PersonalInfoBean personalInfo = body.getPersonalInfo();
            if (personalInfo != null) {
                String name = personalInfo.getName();
                int userId = personalInfo.getId();
                String url = personalInfo.getWebheadportrait();
                String photoUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + url;
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(userId), name, Uri.parse(photoUrl)));
            }
        }

    }

    @Override
    public void onGroupInfoArrived(GroupInfoBean groupInfoBean) {
        GroupInfoBean.BodyBean body = groupInfoBean.getBody();
        if (body != null) {
            String groupName = body.getName();
            groupId = body.getId();
            presenter.getGroupMembers(String.valueOf(groupId));
            String url = body.getUrl();
            String photoUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + url;
            RongIM.getInstance().refreshGroupInfoCache(new Group(String.valueOf(groupId), groupName, Uri.parse(photoUrl)));
        }
    }

    @Override
    public void onGroupMemberArrived(GroupMemberBean data) {
        if ("1".equals(data.getStatusCode())) {
            List<GroupMemberBean.BodyBean> body = data.getBody();
            ArrayList<String> userInfos = new ArrayList<>();
            if (body != null && body.size() > 0) {
                for (GroupMemberBean.BodyBean groupMember : body) {
                    String memberId = String.valueOf(groupMember.getId());
                    userInfos.add(memberId);
                }
            }else {
                RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, String.valueOf(groupId));
            }
            if (groupMemberCallback != null){
                groupMemberCallback.onGotMemberList(userInfos);
            }
        }
    }

    @Override
    public void onApprovalSwitch(ApprovalSwitchBean data) {
        // Stores the approval switch type under HYConstant.APPROVESWITCHTYPE for other screens to
        // read.
        SPTool.saveString(HYConstant.APPROVESWITCHTYPE, data.getData().getType());
    }

    @Override
    public void dataFuctionFlag(GeneralFunctionBean data) {
        List<GeneralFunctionBean.DataBean> mFunctionData = data.getData();
        for (int x = 0; x < mFunctionData.size(); x++) {
            List<GeneralFunctionBean.DataBean.FunctionsBean> functions = mFunctionData.get(x).getFunctions();
            if (mFunctionData.get(x).getFunction().equals("智慧工地")) {
                for (int i = 0; i < functions.size(); i++) {
                    //有查看才能看到
                    if (functions.get(i).getFunctionName().equals("查看")) {
                        PCMAuthority = 1;
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(type)){
            if (!"simple".equals(type) && !"oa".equals(type)){
                if (PCMAuthority == 0) {
                    rbPCM.setText("PCM");
                } else if (PCMAuthority == 1) {
                    rbPCM.setText("工作台");
                }
            }
        }else {
            if (PCMAuthority == 0) {
                rbPCM.setText("PCM");
            } else if (PCMAuthority == 1) {
                rbPCM.setText("工作台");
            }
        }



    }


    /**
     * 安装新版本
     */
    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {   //判读版本是否在7.0以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.fenvalix.projectmanager.FileProvider", new File(getFilesDir(), "hy.apk"));
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "hy.apk")), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * @param url 下载连接
     */
    private void loadNewAPP(String url) {
        // A one-element array, so that the anonymous download thread can set the flag even though
        // captured locals must be effectively final.
        final boolean[] isSuccess = new boolean[1];
        // Any earlier hy.apk is deleted first, so the file on disk only ever holds the current
        // download.
        final File file = new File(Build.VERSION.SDK_INT >= 24 ? getFilesDir() : Environment.getExternalStorageDirectory(), "hy.apk");
        if (file.exists()) {
            file.delete();
        }
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(HYConstant.DEFAULT_WEB);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)//设置超时时间
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        //拦截
                        Response originalResponse = chain.proceed(chain.request());
                        //包装响应体并返回
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(final long progress, final long total, boolean done) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar.setMax(100);
                                                // Converts bytes read into a percentage against a
                                                // maximum of 100; for example 2,500,000 of
                                                // 10,000,000 bytes gives 25.
                                                progressBar.setProgress((int) (progress * 100 / total));
                                            }
                                        });
                                    }
                                }))
                                .build();
                    }
                })
                .build();
        Retrofit retrofit = builder
                .client(client)
                .baseUrl(HYConstant.DEFAULT_WEB)
                .build();
        HYService api = retrofit.create(HYService.class);
        // The full address is passed, DEFAULT_WEB followed by the path argument.
        final Call<ResponseBody> call = api.upData(HYConstant.DEFAULT_WEB + url);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only an HTTP 200 starts the file write.
                if (response.code() == 200) {
                    // The body is drained on a separate thread so that streaming the network
                    // response into the file does not block the thread that delivers the callback.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll reads the whole source into the file, and each read
                                // along the way triggers the progress listener above.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCheckedDialog.dismiss();
                                        ToastUtil.showToast(MainActivity.this, "下载失败");
                                    }
                                });
                                return;
                            } finally {
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                response.body().close();
                            }
                            // Reached only when the write succeeded, because the catch returns
                            // early.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mCheckedDialog.dismiss();
                                    installApk();
                                }
                            });
                        }
                    }.start();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCheckedDialog.dismiss();
                        ToastUtil.showToast(MainActivity.this, "下载失败");
                    }
                });
            }
        });
    }

    /**
     * 设置用户Alias
     *
     * @param userId
     */
    private void setAlias(String userId) {
        // Setting the alias is routed through mHandler so that the timeout retry in mAliasCallback
        // can post the same message again with a delay.
        String alias = userId;
        // 调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * Code 0 is only logged. Code 6002, which the log message treats as a timeout, posts
     * MSG_SET_ALIAS again after 1000 * 30 = 30,000 ms, and this repeats for as long as the same
     * code keeps coming back. Every other code is ignored.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("Tag", logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("Tag", logs);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 30);
                    break;

                default:
                    break;
            }
        }

    };
    /**
     * Created without an explicit Looper, so it is bound to the thread that builds the activity,
     * the main thread, and the JPush call runs there.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("Tag", "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

                default:
                    Log.i("Tag", "Unhandled msg - " + msg.what);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering from EventBus here matches the register call in onCreate. The static
        // handle is cleared only if no newer instance has replaced it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        timer.cancel();
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    @Override
    public UserInfo getUserInfo(String userId) {//请求用户信息，返回后刷新融云缓存
        // The user info reaches RongIM later, when the presenter's reply arrives in
        // dataPersonalMsg.
        presenter.getPersonalMsg(userId);
        return null;
    }


    @Override
    public Group getGroupInfo(String groupId) {
        presenter.groupInfo(groupId);
        return null;
    }

    @Override
    public ArrayList<String> getMemberList(String groupId, RongCallKit.OnGroupMembersResult result) {
        groupMemberCallback = result;
        presenter.getGroupMembers(groupId);
        return null;
    }

    @Override
    public GroupUserInfo getGroupUserInfo(String s, String s1) {
        Log.i("TAG", "s == " + s + " s1 == " + s1);
        return null;
    }


    @Override
    protected void onNewIntent(Intent intent) {

        if (intent != null) {
            String from = intent.getStringExtra("from");
            if (from == null) {
                NewWorkFragment newWorkFragment = new NewWorkFragment();
                FragmentFactory.startFragment(newWorkFragment, "NewWorkFragment");
                return;
            } else {
                switch (from) {
                    case "rl_task":
                        NewWorkTaskFragment newWorkTaskFragment = new NewWorkTaskFragment();
                        Bundle b = new Bundle();
                        b.putString("from", "MainActivity");
                        newWorkTaskFragment.setArguments(b);
                        FragmentFactory.startFragment(newWorkTaskFragment, "NewWorkTaskFragment");
                        break;
                    case "rl_read":
                        NewApproveListFragment newApproveTypeFragment = new NewApproveListFragment();
                        b = new Bundle();
                        b.putString("from", "MainActivity_IM");
                        newApproveTypeFragment.setArguments(b);
                        FragmentFactory.startFragment(newApproveTypeFragment, "NewApproveListFragment");
                        break;
                    case "rl_inform":
                        NoticeListFragment noticeListFragment = new NoticeListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "MainActivity");
                        noticeListFragment.setArguments(bundle);
                        FragmentFactory.startFragment(noticeListFragment, "NoticeListFragment");
                        break;
                    case "notify":
                        // This local type shadows the mode field. Prefixing with "" turns a
                        // missing extra into the string "null", which matches no case, so nothing
                        // opens.
                        String type = "" + intent.getStringExtra("type");
                        Bundle bb;
                        switch (type) {
                            //公告
                            case "公告":
                                NoticeDetailsFragment noticeDetailsFragment = new NoticeDetailsFragment();
                                bb = new Bundle();
                                // A missing "id" extra reaches the detail fragment as 0.
                                bb.putInt("id", intent.getIntExtra("id", 0));
                                bb.putString("top5", "top5");
                                noticeDetailsFragment.setArguments(bb);
                                FragmentFactory.startFragment(noticeDetailsFragment);
                                break;
                            //任务
                            case "任务":
                                MaskDetailsFragment maskDetailsFragment = new MaskDetailsFragment();
                                bb = new Bundle();
                                bb.putInt("id", intent.getIntExtra("id", 0));
                                bb.putString("top5", "top5");
                                maskDetailsFragment.setArguments(bb);
                                FragmentFactory.startFragment(maskDetailsFragment);
                                break;
                            //日程
                            case "日程":
                                ScheduleDetailsFragment scheduleDetailsFragment = new ScheduleDetailsFragment();
                                bb = new Bundle();
                                bb.putInt("id", intent.getIntExtra("id", 0));
                                bb.putString("top5", "top5");
                                scheduleDetailsFragment.setArguments(bb);
                                FragmentFactory.startFragment(scheduleDetailsFragment);
                                break;
                            //整改任务
                            case "整改任务":
                                WorkTaskListFragment workTaskListFragment = new WorkTaskListFragment();
                                bb = new Bundle();
                                bb.putString("top5", "top5");
                                // The 整改任务 and 整改反馈 cases open the same list fragment and differ
                                // only in "mark", 1 for tasks and 2 for feedback.
                                bb.putInt("mark", 1);
                                workTaskListFragment.setArguments(bb);
                                FragmentFactory.startFragment(workTaskListFragment);
                                break;
                            //整改反馈
                            case "整改反馈":
                                workTaskListFragment = new WorkTaskListFragment();
                                bb = new Bundle();
                                bb.putString("top5", "top5");
                                bb.putInt("mark", 2);
                                workTaskListFragment.setArguments(bb);
                                FragmentFactory.startFragment(workTaskListFragment);
                                break;
                            //审批
                            case "审批":
                                NewApproveListFragment newApproveListFragmentTop5 = new NewApproveListFragment();
                                Bundle top5 = new Bundle();
                                top5.putString("top5", "top5");
                                newApproveListFragmentTop5.setArguments(top5);
                                FragmentFactory.startFragment(newApproveListFragmentTop5);
                                break;
                            //合同计划
                            case "合同计划":
                                BargainPlanDetailsFragment bargainPlanDetailsFragment = new BargainPlanDetailsFragment();
                                bb = new Bundle();
                                bb.putInt("id", intent.getIntExtra("id", 0));
                                bargainPlanDetailsFragment.setArguments(bb);
                                FragmentFactory.startFragment(bargainPlanDetailsFragment, "BargainPlanDetailsFragment");
                                break;
                            //采集审批
                            case "采集审批":
                                MessageFragment messageFragment2 = new MessageFragment();
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("from", "MainActivity");
                                messageFragment2.setArguments(bundle2);
                                FragmentFactory.startFragment(messageFragment2, "MessageFragment");
                                break;
                            case "工作报告":
                                WorkReportListFragment workReportListFragment = new WorkReportListFragment();
                                Bundle top52 = new Bundle();
                                top52.putString("top5", "top5");
                                workReportListFragment.setArguments(top52);
                                FragmentFactory.startFragment(workReportListFragment);
                                break;
                        }
                        break;
                }
            }

        }
        super.onNewIntent(intent);
    }

    @Override
    public void SendMessageValue(String string) {
        type = string;
        group.check(R.id.id_rbHome);
        if ("simple".equals(string)) {
            rbHome.setText("工作台");
            rbPCM.setVisibility(View.GONE);
            rbWork.setVisibility(View.GONE);
            fastRunBtn.setVisibility(View.GONE);
            rbHome.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_home_selector, 0, 0);
            rbMy.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_me_selector, 0, 0);
        }else if ("oa".equals(string)){
            rbHome.setText("消息");
            rbPCM.setText("工作台");
            rbWork.setText("通讯录");
            rbPCM.setVisibility(View.VISIBLE);
            rbWork.setVisibility(View.VISIBLE);
            fastRunBtn.setVisibility(View.VISIBLE);
            rbHome.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_oa_message_selector, 0, 0);
            rbPCM.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_oa_work_bench_selector, 0, 0);
            rbWork.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_oa_contract_selector, 0, 0);
            rbMy.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_oa_me_selector, 0, 0);

        }else {
            rbHome.setText("首页");
            rbPCM.setText("PCM");
            rbWork.setText("办公");
            rbPCM.setVisibility(View.VISIBLE);
            rbWork.setVisibility(View.VISIBLE);
            fastRunBtn.setVisibility(View.VISIBLE);
            rbHome.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_home_selector, 0, 0);
            rbPCM.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_pcm_selector, 0, 0);
            rbWork.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_contacts_selector, 0, 0);
            rbMy.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rb_me_selector, 0, 0);

        }
    }

    @Override
    public void setCheckAlarmInfo(CheckAlarmInfoBean data) {
        AlarmInfoCheck = data.getCheck();
        if (AlarmInfoCheck == 1){
            initWarningDialog(data.getOverQuantity(),data.getOverPrice());
        }
    }

    @Override
    public void setCheckAlarmInfoStarus(BackData data) {
        if (!data.getStatusCode().equals("1")){
            ToastUtil.showToast(this,data.getMsg());
        }
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    /**
     * Uses the same show, setContentView, dismiss sequence as initDownLoadDialog, but shows the
     * dialog again at the end, so callers get it already visible. Gravity is top only, without
     * horizontal centering.
     */
    private void initWarningDialog(int OverQuantity,int OverPrice) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_warning, null);
        WarningDialogView(dialogView,OverQuantity,OverPrice);
        mWarningDialog = new AlertDialog.Builder(this, R.style.Translucent_NoTitle).create();
        mWarningDialog.setCancelable(false);
        mWarningDialog.setCanceledOnTouchOutside(false);
        Window window = mWarningDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.TOP);
        mWarningDialog.onWindowAttributesChanged(lp);
        mWarningDialog.show();//必须show 然后设置contentView才能生效
        mWarningDialog.getWindow().setContentView(dialogView);
        mWarningDialog.dismiss();
        mWarningDialog.show();
    }

    /**
     * Fills the project name and the two counts, with each int turned into text; for example 3
     * becomes "3". Both the close icon and the detail link dismiss the dialog and, when the
     * checkbox is ticked, save the check status, whose result arrives in setCheckAlarmInfoStarus.
     * The detail link also opens WarningFragment with the current project fields.
     */
    private void WarningDialogView(View dialogView, int OverQuantity, int OverPrice) {
        TextView tv_detail = (TextView) dialogView.findViewById(R.id.tv_detail);
        TextView tv_name = (TextView) dialogView.findViewById(R.id.tv_name);
        TextView tv_text1 = (TextView) dialogView.findViewById(R.id.tv_text1);
        TextView tv_text2 = (TextView) dialogView.findViewById(R.id.tv_text2);
        ImageView iv_delete = (ImageView) dialogView.findViewById(R.id.iv_delete);
        CheckBox cb_to_db = (CheckBox) dialogView.findViewById(R.id.cb_to_db);
        tv_name.setText(projectName);
        tv_text1.setText(""+OverQuantity);
        tv_text2.setText(""+OverPrice);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWarningDialog.dismiss();
                if (cb_to_db.isChecked()){
                    presenter.saveCheckAlarmInfoSatus();
                }
            }
        });

        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWarningDialog.dismiss();
                if (cb_to_db.isChecked()){
                    presenter.saveCheckAlarmInfoSatus();
                }
                WarningFragment warningFragment = new WarningFragment();
                Bundle bundle = new Bundle();
                bundle.putString("top5","top5");
                bundle.putString("projectName",projectName);
                bundle.putInt("projectId",projectId);
                bundle.putString("pricingCodeState",pricingCodeState);
                bundle.putString("industryTypeCodeState",industryTypeCodeState);
                warningFragment.setArguments(bundle);
                FragmentFactory.startFragment(warningFragment);
            }
        });
    }

}
