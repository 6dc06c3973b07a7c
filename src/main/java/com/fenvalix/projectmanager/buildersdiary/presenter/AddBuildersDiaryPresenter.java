/*
 * Talks to the server for the add/edit construction diary screen: it loads the tenant's project
 * names, uploads attachment files, and submits a new or edited diary. Each method casts the
 * attached view to AddBuildersDiaryFragment, reads the tenant id from the first locally stored
 * User row, and builds a parameter map from the view's getters. It then subscribes to a Retrofit
 * call that runs on the IO thread and delivers its callbacks on the main thread. Results return
 * through the view's callbacks, and each subscription is passed to addSubscribe.
 */
package com.fenvalix.projectmanager.buildersdiary.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.buildersdiary.AddBuildersDiaryFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionImageBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class AddBuildersDiaryPresenter extends AddBuildersDiaryContract.Presenter {

    @Override
    public void selectProjectName() {
        // The cast requires the attached view to be an AddBuildersDiaryFragment; any other View
        // implementation throws ClassCastException.
        final AddBuildersDiaryFragment view = (AddBuildersDiaryFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Requires at least one stored User. With an empty table, get(0) throws before any request
        // is made.
        User user = list.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // A missing token is sent as an empty string rather than omitted.
        map.put("token", SPTool.getString("token", ""));
        // Runs the request on an IO thread and delivers the callbacks on the main thread, so they
        // can update the view directly.
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // onCompleted and onError are mutually exclusive, so hideLoading runs
                        // exactly once on either success or failure.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //展示错误信息提示
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        // A null response or body is dropped silently; onCompleted still hides the
                        // loading indicator.
                        boolean b = selectProjectNameData != null && selectProjectNameData.getBody() != null;
                        if (b) {
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName = selectProjectNameData.getBody().getProjectInfoModels();
                            view.dataArrived(projectName);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void addBuildersDiary(String imageUrl) {
        final AddBuildersDiaryFragment view = (AddBuildersDiaryFragment) getView();
        view.showLoading();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = list.get(0);
        int tenantId = user.getTenantId();
        // A missing USER_ID is sent as -1.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.buildersProjectId());
        map.put("tenantId", tenantId);
        map.put("diaryDate", view.buildersDate());
        map.put("weather", view.buildersWeather());
        map.put("content", view.buildersContent());
        map.put("createBy", userId);
        // An empty imageUrl leaves imageUrls out of the map. The argument must not be null,
        // because equals is called on it.
        if (!imageUrl.equals("")) {
            map.put("imageUrls", imageUrl);
        }
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .builderDiaryAction(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddBuilderDiaryActionBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //展示错误信息提示
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(AddBuilderDiaryActionBean banZuDetails) {
                        // Loading is hidden here and again in onCompleted, so hideLoading must
                        // tolerate being called twice.
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.dataAddNoticeArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void addBuildersDiaryFiles() {
        // Collects paths that already point to the server. It is final so that the callback can
        // pass it to draftFilesSucceed.
        final List<String> urlPath = new ArrayList<>();
        final AddBuildersDiaryFragment view = (AddBuildersDiaryFragment) getView();
        view.showLoading();
        // The upload URL is the stored MANAGE_URL (or DEFAULT_WEB when unset) followed by
        // BUILDERDIATYIMAGE.
        String builderDiariesUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.BUILDERDIATYIMAGE;
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = list.get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);

        // LinkedHashMap keeps the parts in the order the files were listed.
        Map<String, RequestBody> fields = new LinkedHashMap<>();

        List<String> mfeeFiles = view.getFeeFiles();
        // With a null list, no request is made and none of the subscriber callbacks run.
        if (mfeeFiles != null) {
            for (String filepath : mfeeFiles) {
                //表示是网络parts
                if (filepath.contains("builderDiaryImage")) {
                    urlPath.add(filepath);
                } else {
                    //表示本地的
                    File file = new File(filepath);
                    String name = file.getName();
                    // Replaces every dot except the last one in the file name with an underscore,
                    // so "a.b.jpg" becomes "a_b.jpg". A name with no dot makes substring throw,
                    // because index is -1.
                    int index = name.lastIndexOf(".");
                    String fileLeftName = name.substring(0, index);
                    String suffix = name.substring(index, name.length());
                    fileLeftName = fileLeftName.replace(".", "_");
                    name = fileLeftName + suffix;
                    // The key closes the part name's quote and appends a filename, so the part
                    // header carries the field name "files" with this file's name. Every file
                    // shares that same field name.
                    fields.put("files\"; filename=\"" + name, RequestBody.create(MediaType.parse("multipart/form-data"), file));
                }
            }
            // The request is sent even when every path was remote and fields is empty.
            Subscription subscription = HttpRestService.getInstance()
                    .getRetrofitService()
                    .saveBuilderDiaryFiles(builderDiariesUrl, map, fields)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AddBuilderDiaryActionImageBean>() {
                        @Override
                        public void onCompleted() {
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFailed(e.getMessage());
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(AddBuilderDiaryActionImageBean data) {
                            view.hideLoading();
                            // draftFilesSucceed receives both the server response and the remote
                            // paths collected above.
                            if (data != null)
                                view.draftFilesSucceed(data, urlPath);
                        }
                    });
            addSubscribe(subscription);
        }
    }

    @Override
    public void editBuildersDiary(String imageUrl) {
        final AddBuildersDiaryFragment view = (AddBuildersDiaryFragment) getView();
        view.showLoading();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = list.get(0);
        int tenantId = user.getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // Mirrors addBuildersDiary, but sends the diary id and updateBy instead of createBy, and
        // calls the edit endpoint.
        map.put("id", view.buildersId());
        map.put("projectId", view.buildersProjectId());
        map.put("tenantId", tenantId);
        map.put("diaryDate", view.buildersDate());
        map.put("weather", view.buildersWeather());
        map.put("content", view.buildersContent());
        map.put("updateBy", userId);
        // As in the add call, an empty imageUrl omits imageUrls.
        if (!imageUrl.equals("")) {
            map.put("imageUrls", imageUrl);
        }
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .editBuilderDiaryAction(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddBuilderDiaryActionBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //展示错误信息提示
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(AddBuilderDiaryActionBean banZuDetails) {
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.dataAddNoticeArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
