/*
 * Presenter for the main activity that sends its network requests: version check, APK download,
 * today's schedule notices, default project name, personal info, group info and group members.
 * Each method casts getView() to SimpleMainActivity and builds parameters from the stored User
 * row, SPTool preferences (token, user id, base URLs) and the view. It then subscribes to a
 * Retrofit Observable, with the request on Schedulers.io() and the callbacks on the Android main
 * thread. Results go to a matching view method, failures in most methods to onFailed, and each
 * Subscription is passed to the base class through addSubscribe. The methods share no fields and
 * can be called in any order, but several need at least one User row in the DAO session.
 */
package com.fenvalix.projectmanager.presenter;

import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.activity.SimpleMainActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CheckVersionBean;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.model.bean.GroupInfoBean;
import com.fenvalix.projectmanager.model.bean.GroupMemberBean;
import com.fenvalix.projectmanager.model.bean.MessageMaskBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.presenter.contract.SimpleMainContract;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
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

public class SimpleMainPresenter extends SimpleMainContract.Presenter {

    @Override
    public void checkVersion() {

        // The cast requires the attached view to be a SimpleMainActivity; any other view type
        // throws ClassCastException here, before any request is built.
        final SimpleMainActivity view = (SimpleMainActivity) getView();

        // greenDAO's unique() gives null when no user is stored, so tenantId is only added when a
        // row exists.
        User userInfo = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();

        Map<String, String> map = new HashMap<>();

        if (userInfo != null) {
            map.put("tenantId", String.valueOf(userInfo.getTenantId()));
        }
        map.put("version", String.valueOf(view.getVersionCode()));
        map.put("token", SPTool.getString("token", ""));
        String url = SPTool.getString("URL", HYConstant.BASE_URL);
        // The request is only sent when the "URL" preference (default HYConstant.BASE_URL) is
        // non-empty. The address actually called is then rebuilt from the "MANAGE_URL" preference
        // (default HYConstant.DEFAULT_WEB) plus HYConstant.CHECK_VERSION. For example, a stored
        // empty URL skips the check entirely, and no callback reaches the view.
        if (url != null && url.length() > 0) {
            url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.CHECK_VERSION;
            // The service receives the full URL and the installed version code. The call runs on
            // the IO scheduler and the Subscriber's callbacks run on the main thread, so they may
            // touch the view directly.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().checkVersion(url, view.getVersionCode())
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
                            // A null result is ignored silently; a non-null bean is handed to the
                            // activity's downLoadAPK(CheckVersionBean).
                            if (null == backData) {
                                return;
                            }
                            view.downLoadAPK(backData);
                        }
                    });
            addSubscribe(subscription);
        }


    }

    @Override
    public void downLoadAPK() {

        final SimpleMainActivity view = (SimpleMainActivity) getView();

        // The download address is the "MANAGE_URL" preference (default HYConstant.DEFAULT_WEB)
        // with HYConstant.APK_URL appended.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.APK_URL;

        // The target file name is fixed, and Okio.sink truncates an existing file, so each
        // download replaces the same file in the folder below.
        String name = "b53e7735-4a9e-4ffa-b8a1-8308e5633c2e20170914.apk";

        //创建地址，存放下载下来的apk
        String url_s = Environment.getExternalStorageDirectory() + "/hongyou/";
        // The folder is the external storage root followed by /hongyou/. For example, a root of
        // /storage/emulated/0 gives /storage/emulated/0/hongyou/. Missing parent folders are
        // created before the file is opened.
        File file_apk = new File(url_s);
        if (!file_apk.exists()) {
            file_apk.mkdirs();
        }

        final File file = new File(url_s,name);

        //创建订阅
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().downLoadAPK(url)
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

                        // The write happens in onNext, which observeOn places on the main thread.
                        // The inner finally closes the sink even when writeAll fails, and the
                        // outer finally closes the response body on both success and failure. An
                        // IOException reports onFailed and returns, so downComplete is skipped.
                        try {
                            BufferedSink bufferedSink = Okio.buffer(Okio.sink(file));
                            try {
                                // writeAll copies the body stream into the file until the stream
                                // is exhausted.
                                bufferedSink.writeAll(data.source());
                            } finally {
                                bufferedSink.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.onFailed(e.getMessage());
                            return;
                        } finally {
                            data.close();
                        }

                        // This is reached only when the whole body was written without an
                        // IOException.
                        view.downComplete(data);

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getScheduleNotify() {

        final SimpleMainActivity view = (SimpleMainActivity) getView();

        // Each get(0) runs its own query over all User rows and takes the first. An empty table
        // throws IndexOutOfBoundsException before any request is made.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();

        Map<String, Object> map = new HashMap<>();

        // managerId is the stored user's id, not the "USER_ID" preference that
        // checkDefaultProjectName uses.
        map.put("managerId", userId);
        // The paging bounds 0 and 10 are fixed, so only that first window of results is requested.
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        // Both time bounds are today's date from the device clock in the default time zone, so the
        // search spans one day. The values go into the map as LocalDate objects, not strings.
        map.put("searchStartTime", LocalDate.now());
        map.put("searchEndTime", LocalDate.now());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        // getMessageMask receives the whole map. A non-null MessageMaskBean goes to setNotify;
        // null results are dropped.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMessageMask(map)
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
                        if (null == selectProjectNameData) {
                            return;
                        }
                        view.setNotify(selectProjectNameData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void checkDefaultProjectName() {

        final SimpleMainActivity view = (SimpleMainActivity) getView();

        // Tenant and department come from the first stored User. userId comes from the "USER_ID"
        // preference and is -1 when that preference is unset.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int dimDepart = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();

        map.put("userId", userId);
        // tenantId is put as an int here, whereas checkVersion, getScheduleNotify and
        // getPersonalMsg send it as a String.
        map.put("tenantId", tenantId);
        map.put("dimDepart", dimDepart);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().checkDefaultProjectName(map)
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
                        // Both a null bean and a bean with a null body are dropped, so dataArrived
                        // only sees responses that carry a body.
                        if (defaultProjectNameBean == null || defaultProjectNameBean.getBody() == null) {
                            return;
                        }
                        view.dataArrived(defaultProjectNameBean);
                    }
                });
        addSubscribe(subscription);

    }

    @Override
    public void getPersonalMsg(String userId) {
        final SimpleMainActivity view = (SimpleMainActivity) getView();
        // hideLoading is called from onNext and again from onCompleted or onError, so whichever
        // callback ends the stream clears the indicator.
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // The userId argument is sent as given, so the caller chooses whose profile is fetched.
        // The tenant still comes from the first stored User.
        map.put("userId", userId);
        map.put("tenantId", String.valueOf(tenantId));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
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
                        view.hideLoading();
                        // A null bean or a null body is ignored, after the indicator has already
                        // been hidden.
                        if (personalMsgBean == null || personalMsgBean.getBody() == null) {
                            return;
                        }
                        view.dataPersonalMsg(personalMsgBean);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void groupInfo(String id) {

        // This request needs only the id argument and the token; no User row or loading indicator
        // is involved.
        final SimpleMainActivity view = (SimpleMainActivity) getView();

        Map<String, Object> map = new HashMap<>();

        map.put("id",id);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getGroupInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupInfoBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    // Errors are only logged here. onFailed is not called, so the view gets no
                    // callback when this request fails.
                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(GroupInfoBean backData) {
                        if (backData == null) {
                            return;
                        }
                        view.onGroupInfoArrived(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getGroupMembers(String id) {

        final SimpleMainActivity view = (SimpleMainActivity) getView();

        Map<String, Object> map = new HashMap<>();

        // The same kind of id is sent under the key groupId for the member list. As in groupInfo,
        // failures are only logged.
        map.put("groupId",id);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().groupMember(map)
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
                        // Only a null bean is filtered; its contents go to onGroupMemberArrived
                        // unchecked.
                        if (backData == null) {
                            return;
                        }
                        view.onGroupMemberArrived(backData);
                    }
                });
        addSubscribe(subscription);
    }

}
