/*
 * Runs the main screen's server calls: most methods read the tenant and user ids from the local
 * user table and the token from SPTool, put them into a parameter map, and call one Retrofit
 * endpoint as an RxJava Observable. Every request runs on the io scheduler and delivers on the
 * Android main thread. There the subscriber hands the parsed bean to a MainActivity callback, or
 * in most methods passes the error message to onFailed. Each Subscription that is created is
 * passed to addSubscribe. The methods keep no state of their own, so they can be called in any
 * order; downLoadAPK is the only one that writes to disk.
 */
package com.fenvalix.projectmanager.presenter;

import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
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
import com.fenvalix.projectmanager.presenter.contract.MainContract;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.joda.time.LocalDate;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * The view is fetched once per call and captured by the subscriber, so callbacks go to the
 * activity that was attached when the request started.
 */
public class MainPresenter extends MainContract.Presenter {
    @Override
    public void saveCheckAlarmInfoSatus() {
        final MainActivity view = getView();
        // Tenant and user ids come from the first row of the stored user list; if that table is
        // empty, get(0) throws IndexOutOfBoundsException before any request is made.
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = user.get(0).getTenantId();
        int userId = user.get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("tenantId", tenantId);
        // projectId is read from the activity at call time, so the status is saved for whichever
        // project the activity reports at that moment.
        map.put("projectId", view.getProjectId());
        map.put("token", SPTool.getString("token", ""));
        // The request runs on the io scheduler and results come back on the Android main thread,
        // so the view callbacks below can touch the UI.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .saveCheckAlarmInfoStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(BackData data) {
                        // The BackData is handed to the activity without a null check, unlike most
                        // other callbacks in this class.
                        view.setCheckAlarmInfoStarus(data);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getCheckAlarmInfo() {
        final MainActivity view = getView();
        // Same identity lookup as saveCheckAlarmInfoSatus; both send the same userId, tenantId,
        // projectId and token keys and differ only in the endpoint and the bean type.
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = user.get(0).getTenantId();
        int userId = user.get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getCheckAlarmInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckAlarmInfoBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(CheckAlarmInfoBean data) {
                        view.setCheckAlarmInfo(data);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void checkVersion() {
        final MainActivity view = getView();
        // unique() returns null for an empty user table, which here only leaves tenantId out
        // instead of failing; greenDAO throws if more than one user row is stored.
        User user = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().unique();

        Map map = new HashMap();
        if (user != null) {
            map.put("tenantId", String.valueOf(user.getTenantId()));
        }
        map.put("version", String.valueOf(view.getVersionCode()));
        map.put("token", SPTool.getString("token", ""));
        // The stored "URL" value only decides whether the check runs: an empty value skips the
        // request silently. The endpoint itself is rebuilt from "MANAGE_URL", falling back to
        // DEFAULT_WEB, with CHECK_VERSION appended.
        String url = SPTool.getString("URL", HYConstant.BASE_URL);
        if (url != null&&url.length()>0) {
            url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.CHECK_VERSION;
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .checkVersion(url, view.getVersionCode())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CheckVersionBean>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                        }

                        @Override
                        public void onNext(CheckVersionBean backData) {
                            // No version comparison happens in this presenter; any non-null bean
                            // goes whole to the activity's downLoadAPK.
                            if (backData != null) {
                                view.downLoadAPK(backData);
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }

    @Override
    public void downLoadAPK() {
        final MainActivity view = getView();

        // The download address is the configured manage URL, or DEFAULT_WEB when none is stored,
        // with APK_URL appended.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.APK_URL;

        //储存下载文件的目录
        String fileName = "b53e7735-4a9e-4ffa-b8a1-8308e5633c2e20170914.apk";
        // The file goes into a hongyou folder at the external storage root under a fixed name, so
        // each download overwrites the previous file.
        String path = Environment.getExternalStorageDirectory() +
                "/hongyou/";
        File dir = new File(path);
        // mkdirs also creates any missing parent folders; its result is not checked, so a failure
        // only surfaces as an IOException when the sink is opened.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Declared final so the anonymous subscriber can write to it.
        final File file = new File(path, fileName);

        // This endpoint yields the raw ResponseBody instead of a parsed bean, so onNext receives
        // the bytes to copy to disk.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .downLoadAPK(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(ResponseBody data) {

                        BufferedSink sink ;
                        try {
                            // Because of observeOn, this copy runs on the main thread; writeAll
                            // drains the whole body source into the buffered file sink.
                            sink = Okio.buffer(Okio.sink(file));
                            try {
                                sink.writeAll(data.source());
                            } finally {
                                // The inner finally closes the sink even when writeAll fails,
                                // flushing buffered bytes and releasing the file before the
                                // IOException reaches the outer catch.
                                sink.close();
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            view.onFailed(e.getMessage());
                            // Returning here keeps downComplete from running after a failed write,
                            // so the activity gets either onFailed or downComplete for a response,
                            // never both.
                            return;
                        } finally {
                            // The response body is closed on every path, success or failure, which
                            // releases the underlying connection.
                            data.close();
                        }

                        view.downComplete(data);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getScheduleNotify() {
        final MainActivity view = getView();
        // Only the user id is used, sent as managerId; tenantId goes as a string here, while the
        // alarm calls send it as an integer.
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = user.get(0).getTenantId();
        int userId = user.get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("managerId", userId);
        // limitStart 0 and limitEnd 10 ask for the first page of results, and both search bounds
        // are today's LocalDate, so the query covers a single day.
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        map.put("searchStartTime", LocalDate.now());
        map.put("searchEndTime", LocalDate.now());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getMessageMask(
                        map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageMaskBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(MessageMaskBean selectProjectNameData) {
                        if (selectProjectNameData != null) {
                            view.setNotify(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void checkDefaultProjectName() {
        final MainActivity view = getView();
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = user.get(0).getTenantId();
        int departId = user.get(0).getDepartId();
        // userId comes from the USER_ID preference rather than the user row, while tenant and
        // department come from the row; if the preference is missing, -1 is sent.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("tenantId", tenantId);
        map.put("dimDepart", departId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .checkDefaultProjectName(
                        map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DefaultProjectNameBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(DefaultProjectNameBean defaultProjectNameBean) {
                        // dataArrived fires only when both the bean and its body are present;
                        // otherwise the response is dropped without notifying the view.
                        if (defaultProjectNameBean != null && defaultProjectNameBean.getBody() != null)
                            view.dataArrived(defaultProjectNameBean);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getPersonalMsg(String userId) {
        final MainActivity view = getView();
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = user.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // The userId argument is sent as given, so info can be asked for any user; only the tenant
        // comes from the local row.
        map.put("userId", userId);
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getPersonalInfo(
                        map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError: " + e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        // hideLoading runs here and again in onCompleted, so a success calls it
                        // twice and an error once from onError; this method does not call
                        // showLoading itself.
                        view.hideLoading();
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void groupInfo(String id) {
        final MainActivity view = getView();
        Map<String, Object> map = new HashMap<>();
        // Needs no local user data: only the group id and the token are sent.
        map.put("id", id);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getGroupInfo(
                        map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupInfoBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged here; the activity gets neither a result nor an
                        // onFailed call.
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(GroupInfoBean backData) {
                        if (backData != null) {
                            view.onGroupInfoArrived(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getGroupMembers(String id) {
        final MainActivity view = getView();
        Map<String, Object> map = new HashMap<>();
        // The id argument is sent under the key groupId for this endpoint.
        map.put("groupId", id);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .groupMember(
                        map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupMemberBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(GroupMemberBean backData) {
                        if (backData != null) {
                            view.onGroupMemberArrived(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApprovalSwitch() {
        final MainActivity view = getView();
        // Same unique() lookup as checkVersion: an empty user table leaves tenantId out of the
        // request rather than failing.
        User user = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().unique();

        Map<String, Object> map = new HashMap<>();
        if (user != null) {
            map.put("tenantId", String.valueOf(user.getTenantId()));
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getApprovalSwitch(
                        map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalSwitchBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(ApprovalSwitchBean backData) {
                        if (backData != null) {

                            view.onApprovalSwitch(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final MainActivity view = getView();
        // The loading indicator is shown before the user lookup, and hideLoading runs in onNext
        // and in both terminal callbacks, so a success hides it twice.
        view.showLoading();
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = user.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // args carries a fixed string and tenantId goes as an integer; the resulting bean reaches
        // dataFuctionFlag without a null check.
        map.put("args", "智慧工地");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getGeneralFunction(
                        map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GeneralFunctionBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(GeneralFunctionBean fuctionBean) {
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }

}
