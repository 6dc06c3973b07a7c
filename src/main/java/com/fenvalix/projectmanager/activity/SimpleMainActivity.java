/*
 * Main screen activity that hosts fragments behind a radio-group tab bar, links the signed-in user
 * to RongIM chat and JPush, and handles app updates and reminder alarms. init reads the stored
 * User, connects RongIM with that user's token, registers this activity as the user, group and
 * call-member provider, sets the push alias through mHandler and starts a version check. Provider
 * lookups return null at once and ask the presenter; the answers come back through
 * dataPersonalMsg, onGroupInfoArrived and onGroupMemberArrived, which refresh the RongIM caches,
 * and those calls share groupId and groupMemberCallback. For updates, downLoadAPK opens the
 * dialog, loadNewAPP writes hy.apk, and installApk checks its signature before it launches the
 * installer.
 */
package com.fenvalix.projectmanager.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.bargainplan.BargainPlanDetailsFragment;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.fragment.MyFragment;
import com.fenvalix.projectmanager.mask.MaskDetailsFragment;
import com.fenvalix.projectmanager.mask.ScheduleDetailsFragment;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.CheckVersionBean;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.model.bean.GroupInfoBean;
import com.fenvalix.projectmanager.model.bean.GroupMemberBean;
import com.fenvalix.projectmanager.model.bean.MessageMaskBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RongGroupBean;
import com.fenvalix.projectmanager.notice.NoticeDetailsFragment;
import com.fenvalix.projectmanager.notice.NoticeListFragment;
import com.fenvalix.projectmanager.presenter.SimpleMainPresenter;
import com.fenvalix.projectmanager.presenter.contract.SimpleMainContract;
import com.fenvalix.projectmanager.utils.AlarmReceiver;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.HYProgressDialog;
import com.fenvalix.projectmanager.work.NewWorkFragment;
import com.fenvalix.projectmanager.work.approve.NewApproveListFragment;
import com.fenvalix.projectmanager.work.worktask.NewWorkTaskFragment;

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
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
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
 * 首页
 */

public class SimpleMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        SimpleMainContract.View, RongIM.UserInfoProvider, RongIM.GroupInfoProvider,
        RongCallKit.GroupMembersProvider, RongIM.GroupUserInfoProvider {

    /**
     * The tab bar; it must be set by findViews before onCreate attaches the change listener to it.
     */
    private RadioGroup group;
    private SimpleMainPresenter presenter;
    private static Boolean isQuit = false;
    /**
     * Cancelled in onDestroy.
     */
    Timer timer = new Timer();

    /**
     * Static handle to the running main screen; init sets it and onDestroy clears it.
     */
    private static SimpleMainActivity simpleMainActivity;
    // 极光推送相关设置
    private static final int MSG_SET_ALIAS = 1001;

    // 融云
    private static final String token = "YOUR_RONG_CLOUD_TOKEN";
    /**
     * Id of the last group whose info arrived; onGroupMemberArrived uses it to remove that group's
     * conversation when the group has no members.
     */
    private int groupId;
    private int functionId;
    /**
     * Callback stored by getMemberList and answered by onGroupMemberArrived.
     */
    private RongCallKit.OnGroupMembersResult groupMemberCallback;
    private ImageView fastRunBtn;
    /**
     * Set by downLoadAPK; the update dialog reads its version name, size and notes.
     */
    private CheckVersionBean checkVersionBean;

    /**
     * Returns the instance stored by init; the value is null before init runs and after that
     * instance is destroyed.
     */
    public static BaseActivity getMainActivity() {
        return simpleMainActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for EventBus delivery to onEventMainThread; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // group must already be set by findViews at this point; checking the home button next
        // fires onCheckedChanged, which opens the default fragment.
        group.setOnCheckedChangeListener(this);
        //设置首页默认fragment
        group.check(R.id.id_rbHome);
    }

    @Override
    protected void findViews() {
        group = (RadioGroup) findViewById(R.id.id_group_main);
    }

    @Override
    protected void initDialog() {
        hyProgressDialog = new HYProgressDialog(this);
    }

    @Override
    protected void init() {
        // Resets the stored tab index to 0 (home); onCheckedChanged writes 0 or 3 as the tabs
        // change.
        SPTool.saveInt("homePage", 0);

        // unique() expects at most one stored User row; when there is none, RongIM, the providers
        // and the push alias are all skipped.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null) {
            Integer userId = user.getUserId();
            // 连接融云
            connectRongIM(this, user.getRongCloudToken());
            // These providers return null and fill RongIM's caches later through
            // refreshUserInfoCache and refreshGroupInfoCache.
            RongIM.setUserInfoProvider(SimpleMainActivity.this, true);
            RongIM.setGroupInfoProvider(SimpleMainActivity.this, true);
            RongIM.setGroupUserInfoProvider(SimpleMainActivity.this, true);
            RongCallKit.setGroupMemberProvider(SimpleMainActivity.this);
            //给设备设置别名 (userId)
            setAlias(String.valueOf(userId));
        }

        // Published after the RongIM setup, so from here on getMainActivity returns this activity.
        simpleMainActivity = this;
        //检查更新
        presenter.checkVersion();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setListeners() {
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {

        // Each tab writes its index to the homePage preference: home stores 0 and the me tab
        // stores 3, and other ids do nothing. Home passes a new MyFragment instance, while the me
        // tab passes the class to FragmentFactory.
        switch (checkedId) {
            case R.id.id_rbHome:
                FragmentFactory.startFragment(new MyFragment());
                SPTool.saveInt("homePage", 0);
                break;
            case R.id.id_rbMe:
                FragmentFactory.startFragment(MyFragment.class);
                SPTool.saveInt("homePage", 3);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_activty_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, so the view callbacks can call the
        // SimpleMainPresenter methods directly.
        presenter = new SimpleMainPresenter();
        return presenter;
    }

    /**
     * Only logs the outcome of the connect attempt; a wrong token and connect errors are not
     * retried here.
     */
    private void connectRongIM(Activity activity, String token) {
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
    }

    /**
     * Builds the update dialog from checkVersionBean, so that field must be set first, as
     * downLoadAPK does. The dialog is shown so its window can take the inflated view, and is then
     * dismissed at once; the caller shows it again. Touches outside the dialog do not close it.
     */
    private void initDownLoadDialog() {
        View DialogView = LayoutInflater.from(this).inflate(R.layout.dialog_check_version, null);
        assignDownLoadDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(this, R.style.Translucent_NoTitle).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        Window window = mCheckedDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mCheckedDialog.onWindowAttributesChanged(lp);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    Dialog mCheckedDialog;

    /**
     * Fills in the version name, size and notes and wires the two buttons; it also stores the
     * progress ring in progressBar, which the download interceptor updates.
     */
    private void assignDownLoadDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.bt_sure);
        progressBar = (RingProgressBar) dialogView.findViewById(R.id.progress);
        TextView text1 = (TextView) dialogView.findViewById(R.id.text1);
        TextView text2 = (TextView) dialogView.findViewById(R.id.text2);
        TextView text3 = (TextView) dialogView.findViewById(R.id.text3);

        View cancel = dialogView.findViewById(R.id.cancel_action);
        text1.setText("最新版本 :  " + checkVersionBean.getApkVersion().getVersionName());
        text2.setText("新版本大小 :  " + checkVersionBean.getApkVersion().getVersionSize());
        // Turns each two-character backslash-n sequence in the server text into a real line break,
        // so the notes show one item per line.
        String versionContent = checkVersionBean.getApkVersion().getVersionContent().replace("\\n", "\n");
        text3.setText("更新内容 :  " + versionContent);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCheckedDialog.dismiss();
            }
        });
        // Confirm hides the texts and the button, shows the progress ring and starts the download;
        // the dialog stays open until loadNewAPP dismisses it.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                text1.setVisibility(View.GONE);
                text2.setVisibility(View.GONE);
                text3.setVisibility(View.GONE);
                sure.setVisibility(View.GONE);
                loadNewAPP("/web/ApkAction/downloadApk");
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

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMsg() {

    }

    /**
     * Returns the installed versionCode as a decimal string; for example, versionCode 42 gives
     * "42".
     */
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


    /**
     * Schedules a wake-up alarm for the first list entry whose remindTime, in H:mm form, falls
     * later today; the return after am.set means at most one alarm is set per call. Every
     * PendingIntent uses request code 0 with FLAG_UPDATE_CURRENT, so a new alarm replaces the one
     * set earlier, and the receiver gets the entry's theme as "content".
     */
    @Override
    public void setNotify(MessageMaskBean bean) {

        if (!(bean.getBody().getList().size() == 0)) {

            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            for (int i = 0; i < bean.getBody().getList().size(); i++) {
                if (bean.getBody().getList().get(i).getRemindTime() != null) {
                    String time = bean.getBody().getList().get(i).getRemindTime();
                    int year = LocalDate.now().getYear();
                    // Calendar months are zero-based
                    int month = LocalDate.now().getMonthOfYear() - 1;
                    int day = LocalDate.now().getDayOfMonth();
                    // A remindTime of "14:30" gives hour 14 and minute 30; seconds and
                    // milliseconds keep the current values from Calendar.getInstance.
                    int hour = Integer.parseInt(time.split(":")[0]);
                    int minute = Integer.parseInt(time.split(":")[1]);
                    Calendar c = Calendar.getInstance();
                    //需要设置的闹钟时间
                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, month);
                    c.set(Calendar.DAY_OF_MONTH, day);
                    c.set(Calendar.HOUR_OF_DAY, hour);
                    c.set(Calendar.MINUTE, minute);
                    // This is the delay until the reminder. At 13:00 a "14:30" entry gives 5400000
                    // ms and is scheduled, while "09:00" gives a negative value and the loop moves
                    // on.
                    long time1 = c.getTimeInMillis() - System.currentTimeMillis();
                    if (time1 >= 0) {
                        Intent intent2 = new Intent(this, AlarmReceiver.class);
                        intent2.putExtra("content", bean.getBody().getList().get(i).getTheme());
                        PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm
                        // fires.
                        am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pi);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void downLoadAPK(CheckVersionBean bean) {
        // A null bean is ignored; the bean is kept for the dialog, and only a check value of "1"
        // opens it.
        if (bean != null){
            checkVersionBean = bean;
            if("1".equals(bean.getCheck())){
                initDownLoadDialog();
                mCheckedDialog.show();
            }
        }
    }

    /**
     * Ignores the body passed in and installs whatever hy.apk holds on disk.
     */
    @Override
    public void downComplete(ResponseBody bean) {
        //执行安装下载完成的APP
        installApk();
    }

    /**
     * Receives every posted event type; a RongGroupBean triggers a group info request, whose
     * answer arrives in onGroupInfoArrived.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        if (event != null) {
            if (event instanceof String && "showIndexFragment".equals(event)) {
            }
            if (event instanceof RongGroupBean) {
                RongGroupBean groupBean = (RongGroupBean) event;
                groupBean.getType();
                presenter.groupInfo(groupBean.getGroupId());
            }
        }
    }

    @Override
    public void dataArrived(DefaultProjectNameBean list) {
        // Copies the default project name, id, pricing code and industry type code onto the first
        // stored User row and writes it back, so later reads of the User see them.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        user.setDefaultProjectName(list.getBody().getProjectName());
        user.setDefaultProjectId(list.getBody().getId());
        user.setPricingCode(list.getPricingCode());
        user.setIndustryTypeCode(list.getIndustryTypeCode());
        HongYouApplication.getDaoSession().getUserDao().update(user);
    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        // Skips quietly when the body or the personal info is missing. Otherwise the head portrait
        // path is appended to the MANAGE_URL preference, or to HYConstant.DEFAULT_WEB when that is
        // unset, and RongIM's user cache is refreshed, answering an earlier getUserInfo call.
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
            // Stored before members are requested, because onGroupMemberArrived uses this field
            // when the group turns out to be empty. The group photo URL is built the same way as
            // the user one.
            groupId = body.getId();
            presenter.getGroupMembers(String.valueOf(groupId));
            String url = body.getUrl();
            String photoUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + url;
            RongIM.getInstance().refreshGroupInfoCache(new Group(String.valueOf(groupId), groupName, Uri.parse(photoUrl)));
        }
    }

    @Override
    public void onGroupMemberArrived(GroupMemberBean data) {
        // Only status "1" is handled. Member ids are turned into strings for the call kit. A
        // missing or empty member list removes the group conversation for the current groupId, and
        // an empty list still goes to the waiting callback if getMemberList stored one.
        if ("1".equals(data.getStatusCode())) {
            List<GroupMemberBean.BodyBean> body = data.getBody();
            ArrayList<String> userInfos = new ArrayList<>();
            if (body != null && body.size() > 0) {
                for (GroupMemberBean.BodyBean groupMember : body) {
                    String memberId = String.valueOf(groupMember.getId());
                    userInfos.add(memberId);
                }
            } else {
                //移除指定会话
                RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP,
                        String.valueOf(groupId));
            }
            if (groupMemberCallback != null) {
                groupMemberCallback.onGotMemberList(userInfos);
            }
        }
    }

    private RingProgressBar progressBar;

    /**
     * Reads hy.apk from the same folder loadNewAPP writes to; a file that is missing, or whose
     * signatures or package name differ from this app, is deleted and nothing is launched.
     */
    private void installApk() {
        File apk = new File(Build.VERSION.SDK_INT >= 24 ? getFilesDir() : Environment.getExternalStorageDirectory(), "hy.apk");
        if (!isSignedLikeThisApp(apk)) {
            apk.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The read grant lets the installer open the FileProvider URI used from API 24; older
        // versions get a plain file URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Build.VERSION.SDK_INT >= 24
                        ? FileProvider.getUriForFile(this, "com.fenvalix.projectmanager.FileProvider", apk) : Uri.fromFile(apk),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Returns true only when the archive parses, has this app's package name and has a signature
     * set equal to the installed one. Both arrays go into HashSets, so order does not matter:
     * signatures [A, B] match [B, A], but [A] does not match [A, B].
     */
    private boolean isSignedLikeThisApp(File apk) {
        if (!apk.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Downloads from the given path under HYConstant.BASE_URL, using its own client with 90-second
     * connect, read and write timeouts. Any earlier hy.apk is deleted before the request starts.
     */
    private void loadNewAPP(String url) {
        final boolean[] isSuccess = new boolean[1];
        // The same path (the app's own files folder, handed to the installer through the
        // FileProvider; external storage before Android 7, where the installer gets a file address)
        // is used for writing here and for reading in installApk, so the two must stay in step.
        final File file = new File(Build.VERSION.SDK_INT >= 24 ? getFilesDir() : Environment.getExternalStorageDirectory(), "hy.apk");
        if (file.exists()) {
            file.delete();
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(HYConstant.BASE_URL);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // Wraps the response body so that each read reports progress; the
                        // callbacks run on the network thread, so the ring is updated through
                        // runOnUiThread.
                        final okhttp3.Response orginalResponse = chain.proceed(chain.request());
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(final long progress, final long total, boolean done) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar.setMax(100);
                                                // Gives the percentage of bytes read: 512000 of
                                                // 2048000 gives 512000*100/2048000 = 25. The
                                                // multiplication is done in long before the cast.
                                                progressBar.setProgress((int) (progress * 100 / total));
                                            }
                                        });
                                    }
                                })).build();
                    }
                }).build();
        HYService api = builder.client(client).baseUrl(HYConstant.BASE_URL).build().create(HYService.class);
        // On Android, Retrofit delivers the enqueue callbacks on the main thread, which is why the
        // file write below moves to a new thread.
        Call<ResponseBody> call = api.upData(url);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 is written to disk; any other code leaves the dialog showing the
                // progress ring.
                if (response.code() == 200) {
                    // Writing the body is blocking I/O, so it runs on its own thread and stays off
                    // the UI thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink writes the file from its start, and writeAll copies
                                // the whole body source, which also drives the progress callbacks.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // On a write error the dialog closes and installApk is not called;
                                // the finally block still closes the sink.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCheckedDialog.dismiss();
                                        ToastUtil.showToast(SimpleMainActivity.this, "下载失败");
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
                                // The response body is closed on both the success path and the
                                // failure path.
                                response.body().close();
                            }
                            // Reached only after the write succeeds, since the catch block
                            // returns; the dismiss and the install both run on the UI thread.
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
                // A network failure closes the dialog and shows a download-failed toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCheckedDialog.dismiss();
                        ToastUtil.showToast(SimpleMainActivity.this, "下载失败");
                    }
                });
            }
        });
    }

    /**
     * Sends alias setting through mHandler, so the first attempt and the timeout retries from
     * mAliasCallback take the same path.
     */
    private void setAlias(String userId) {
        String alias = userId;
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * Code 0 logs success, and 6002 (timeout) posts the same alias again after 1000 * 30 = 30000
     * ms; any other code is dropped without a retry.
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
     * Created without a Looper argument, so it runs on the thread that builds the activity. It
     * acts only on MSG_SET_ALIAS, passing the alias from msg.obj and null tags to JPush.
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
        // Unregisters from EventBus and cancels the timer.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        timer.cancel();
        // Clears the static only if it still points here, so a newer instance that has already run
        // init keeps its reference.
        if (simpleMainActivity == this) {
            simpleMainActivity = null;
        }
    }

    /**
     * 融云相关操作
     */
    @Override
    public Group getGroupInfo(String s) {
        // Returns null at once; the answer reaches RongIM later through refreshGroupInfoCache in
        // onGroupInfoArrived.
        presenter.groupInfo(s);
        return null;
    }

    @Override
    public ArrayList<String> getMemberList(String groupId, RongCallKit.OnGroupMembersResult result) {
        // Stores the callback that onGroupMemberArrived will pass the id list to; because of the
        // null return, the list comes only through that callback.
        groupMemberCallback = result;
        presenter.getGroupMembers(groupId);
        return null;
    }

    @Override
    public GroupUserInfo getGroupUserInfo(String s, String s1) {
        // Group member info is only logged, and null is returned.
        Log.i("TAG", "s == " + s + " s1 == " + s1);
        return null;
    }

    @Override
    public UserInfo getUserInfo(String s) {
        // Returns null at once; dataPersonalMsg later refreshes RongIM's user cache with the
        // fetched name and photo.
        presenter.getPersonalMsg(s);
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Routes by the "from" extra. With no value it opens NewWorkFragment and returns before
        // super.onNewIntent. The rl_ values open list fragments tagged with their class names,
        // "notify" picks a screen by the "type" extra, and unknown values open nothing.
        if (intent != null) {
            String from = intent.getStringExtra("from");
            if (from == null) {
                FragmentFactory.startFragment(new NewWorkFragment(), "NewWorkFragment");
                return;
            }
            switch (from) {
                case "rl_inform":
                    NoticeListFragment noticeListFragment = new NoticeListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "MainActivity");
                    noticeListFragment.setArguments(bundle);
                    FragmentFactory.startFragment(noticeListFragment, "NoticeListFragment");
                    break;
                case "rl_task":
                    NewWorkTaskFragment newWorkTaskFragment = new NewWorkTaskFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("from", "MainActivity");
                    newWorkTaskFragment.setArguments(bundle1);
                    FragmentFactory.startFragment(newWorkTaskFragment, "NewWorkTaskFragment");
                    break;
                case "rl_read":
                    NewApproveListFragment newApproveListFragment = new NewApproveListFragment();
                    Bundle bundle2 = new Bundle();
                    // The approval list opened from rl_read gets from set to MainActivity_IM,
                    // while the notify path passes MainActivity.
                    bundle2.putString("from", "MainActivity_IM");
                    newApproveListFragment.setArguments(bundle2);
                    FragmentFactory.startFragment(newApproveListFragment, "NewApproveListFragment");
                    break;
                case "notify":
                    // Detail screens get the "id" extra, or 0 when it is absent; the approval and
                    // collection-approval types open list screens with from set to MainActivity
                    // instead.
                    switch (intent.getStringExtra("type")) {
                        case "任务":
                            MaskDetailsFragment maskDetailsFragment = new MaskDetailsFragment();
                            Bundle b1 = new Bundle();
                            b1.putInt("id", intent.getIntExtra("id", 0));
                            maskDetailsFragment.setArguments(b1);
                            FragmentFactory.startFragment(maskDetailsFragment, "MASK_DETAILS_FRAGMENT");
                            break;
                        case "日程":
                            ScheduleDetailsFragment scheduleDetailsFragment = new ScheduleDetailsFragment();
                            Bundle b2 = new Bundle();
                            b2.putInt("id", intent.getIntExtra("id", 0));
                            scheduleDetailsFragment.setArguments(b2);
                            FragmentFactory.startFragment(scheduleDetailsFragment, "27");
                            break;
                        case "合同计划":
                            BargainPlanDetailsFragment bargainPlanDetailsFragment = new BargainPlanDetailsFragment();
                            Bundle b3 = new Bundle();
                            b3.putInt("id", intent.getIntExtra("id", 0));
                            bargainPlanDetailsFragment.setArguments(b3);
                            FragmentFactory.startFragment(bargainPlanDetailsFragment, "BargainPlanDetailsFragment");
                            break;
                        case "公告":
                            NoticeDetailsFragment noticeDetailsFragment = new NoticeDetailsFragment();
                            Bundle b4 = new Bundle();
                            b4.putInt("id", intent.getIntExtra("id", 0));
                            noticeDetailsFragment.setArguments(b4);
                            FragmentFactory.startFragment(noticeDetailsFragment, "NoticeDetailsFragment");
                            break;
                        case "审批":
                            NewApproveListFragment approveListFragment = new NewApproveListFragment();
                            Bundle b5 = new Bundle();
                            b5.putString("from", "MainActivity");
                            approveListFragment.setArguments(b5);
                            FragmentFactory.startFragment(approveListFragment, "NewApproveListFragment");
                            break;
                        case "采集审批":
                            MessageFragment messageFragment = new MessageFragment();
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("from", "MainActivity");
                            messageFragment.setArguments(bundle3);
                            FragmentFactory.startFragment(messageFragment, "MessageFragment");
                            break;
                    }
                    break;
            }

        }
        super.onNewIntent(intent);
    }
}
