/*
 * Posts a new notice and uploads files attached to it, each through a call from the
 * HttpRestService service run on the io scheduler, with results delivered on the Android main
 * thread. Each call takes the tenant id from the first stored user row, the user id and token from
 * SPTool, and form values from the attached view, which must be an AddNoticeFragment. Loading is
 * shown before each request and hidden in every callback. Each subscription is handed to
 * addSubscribe.
 */
package com.fenvalix.projectmanager.notice.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.notice.AddNoticeFragment;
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

public class AddNoticePresenter extends AddNoticeContract.Presenter {

    /**
     * 添加公告
     */
    public void getAddNotice() {
        // The cast throws if the attached view is not an AddNoticeFragment.
        final AddNoticeFragment view = (AddNoticeFragment) getView();
        view.showLoading();

        // get(0) throws when no user row is stored, so a user must be saved before this runs.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // -1 is sent as createBy when no USER_ID is saved, and the token falls back to an empty
        // string in the same way.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        map.put("createBy",userId);
        map.put("dimDepartIds",view.dimDepartId());
        map.put("title",view.noticeTitle());
        map.put("author",view.author());
        map.put("details",view.noticeDetails());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().addNotice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData banZuDetails) {
                        view.hideLoading();
                        // A null result is ignored, so the view gets no arrival call for it.
                        if(banZuDetails!=null){
                            view.dataAddNoticeArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void addDraftFiles() {
        final AddNoticeFragment view = (AddNoticeFragment) getView();
        view.showLoading();

        // The stored MANAGE_URL, or HYConstant.DEFAULT_WEB when none is saved, is joined with the
        // notice file path to form the full upload URL.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)+ HYConstant.NOTICE_PICTURE_FILES;
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String,Object> partMap = new HashMap<>();
        partMap.put("id",view.noticeFilesId());
        partMap.put("tenantId",tenantId);
        partMap.put("createBy",userId);
        partMap.put("token", SPTool.getString("token", ""));
        Map<String, RequestBody> partinfoMap = new HashMap<>();
        List<String> strings = view.getFeeFiles();
        // With a null path list, no request is sent and hideLoading is not called here. An empty
        // list still sends the form fields, with no file parts.
        if(strings!=null){
            for (String path:strings        ) {
                final File file = new File(path);
                String s = file.getName();
                // Only the last dot splits the name from the extension. For example, "a.b.jpg"
                // gives prefix "a.b", which becomes "a_b", and suffix ".jpg", so the result is
                // "a_b.jpg". A name with no dot makes i equal -1, and substring throws.
                int i = s.lastIndexOf(".");
                String prefix = s.substring(0,i);
                String suffix = s.substring(i,s.length());
                prefix = prefix.replace(".","_");
                s = prefix+suffix;
                // The key closes the quoted part name after files and appends a filename
                // attribute, so each part goes out as files with the renamed file name. Files
                // whose renamed names match share a key, and only the last one is kept.
                String formDataKey = "files\"; filename=\""+s;
                partinfoMap.put(formDataKey, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveNoticeFiles(url,partMap,partinfoMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FeedBackRes>() {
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
                        public void onNext(FeedBackRes data) {
                            view.hideLoading();
                            if (data!=null){
                                view.draftFilesSucceed();
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }
}
