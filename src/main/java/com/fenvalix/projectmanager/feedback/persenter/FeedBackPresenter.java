/*
 * Sends a feedback submission and loads the user's profile for FeedBackActivity. postPhotos
 * gathers the suggestion text, phone number, tenant, user id and token into form fields, turns
 * each selected file path into a multipart part, and posts to an upload address built from the
 * stored server base. Without a file list it uses the overload that takes no parts. getPersonalMsg
 * requests profile data for the same user and tenant and hands a result that has a body to the
 * activity. Both run their call on the io scheduler, deliver on the main thread and hide the
 * loading indicator when the stream ends either way.
 */
package com.fenvalix.projectmanager.feedback.persenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.feedback.activity.FeedBackActivity;
import com.fenvalix.projectmanager.feedback.persenter.contract.FeedBackCommitContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class FeedBackPresenter extends FeedBackCommitContract.Presenter {
    public static final String TAG = "TAG";

    @Override
    public void postPhotos() {
        // Casting getView() means this presenter must be attached to a FeedBackActivity. The first
        // stored User row supplies the tenant, so an empty user table throws here.
        final FeedBackActivity view = (FeedBackActivity) getView();
        List<User> mTenList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = mTenList.get(0).getTenantId();
        // USER_ID falls back to -1 and is sent as both creator and updater.
        int createbyId = SPTool.getInt("USER_ID", -1);
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("suggestion", view.suggestion());
        map.put("telephone", view.phoneNumber());
        map.put("createBy", createbyId);
        map.put("updateBy", createbyId);
        map.put("token", SPTool.getString("token", ""));

        Map<String, RequestBody> body = new HashMap<>();
        List<String> filePaths = view.getFiles();
        // The upload address is the MANAGE_URL preference, or HYConstant.DEFAULT_WEB when it is
        // unset, joined directly with HYConstant.UPLOAD_MULTI_FILES.
        String feedbackUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.UPLOAD_MULTI_FILES;

        // A null list selects the two-argument call. An empty but non-null list still takes this
        // branch and sends an empty part map.
        if (filePaths != null) {
            for (String s : filePaths) {
                File file = new File(s);
                String fileName = file.getName();
                // Only the last dot is kept as the extension separator, and earlier dots become
                // underscores. For "a.b.png", lastIndexOf gives 3, pre is "a.b", last is ".png",
                // and the name becomes "a_b.png". A name with no dot, such as "photo", sets i to
                // its length and stays unchanged.
                int i=fileName.lastIndexOf(".");
                if (i < 0) i = fileName.length();
                String pre = fileName.substring(0,i);
                String last = fileName.substring(i,fileName.length());
                pre= pre.replace(".","_");
                fileName = pre + last;
                // The key closes the part name and opens a filename attribute inside the
                // Content-Disposition header, so every part is named files with its own filename.
                // Two paths ending in the same name share one key, and only the last is sent.
                body.put("files\"; filename=\"" + fileName, RequestBody.create(
                        MediaType.parse("multipart/form-data"), file));
            }


            Subscription subscription = HttpRestService.getInstance()
                    .getRetrofitService()
                    .postPhotos(feedbackUrl, map, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FeedBackRes>() {
                        @Override
                        public void onCompleted() {
                            Log.i(TAG, "onCompleted");
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFailed(e.getMessage());
                            Log.i(TAG, "onError");
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(FeedBackRes data) {
                            // Any non-null response is passed to dataSuccess; its contents are not
                            // checked here.
                            Log.d(TAG, "onNext() called with: data = [" + data + "]");
                            if (data != null) {
                                view.dataSuccess(data);
                            }
                        }
                    });

            addSubscribe(subscription);
        } else {
            Subscription subscription = HttpRestService.getInstance()
                    .getRetrofitService()
                    .postPhotos(feedbackUrl, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FeedBackRes>() {
                        @Override
                        public void onCompleted() {
                            Log.i(TAG, "onCompleted");
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFailed(e.getMessage());
                            Log.i(TAG, "onError");
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(FeedBackRes data) {
                            Log.d(TAG, "onNext() called with: data = [" + data + "]");
                            if (data != null) {
                                view.dataSuccess(data);
                            }
                        }
                    });

            addSubscribe(subscription);
        }

    }

    @Override
    public void getPersonalMsg() {
        final FeedBackActivity view = (FeedBackActivity) getView();
        List<User> mTenList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = mTenList.get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        // showLoading runs after the user lookup, so an empty user table throws before the
        // indicator appears.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // tenantId is sent as a string here, unlike the integer used in the other requests.
        map.put("tenantId", String.valueOf(tenantId));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getPersonalInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i(TAG, "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        // Only responses that have a body reach dataPersonalMsg.
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(subscription);

    }
}
