/*
 * Uploads a project cover image and saves the project's image reference for MonitorFullActivity.
 * uploadFile sends the file as multipart data with a fixed path of projectImg and reports the
 * returned UploadFileBean through uploadSuccess. update posts the project id, the value from
 * getProImg and the tenant id, and reports the BackData through updateRes. Neither method calls
 * the other, so update sends whatever getProImg holds when it runs. Both read the tenant id and
 * token from SPTool and register their Subscription through addSubscribe.
 */
package com.fenvalix.projectmanager.smartsite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.UploadFileBean;
import com.fenvalix.projectmanager.smartsite.MonitorFullActivity;
import com.fenvalix.projectmanager.smartsite.contract.MonitorFullContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 项目封面图片上传与更新
 */
public class MonitorFullPresenter extends MonitorFullContract.Presenter {
    @Override
    public void update() {
        // The tenant id falls back to 0 when TENANTID is not stored.
        int id = SPTool.getInt("TENANTID", 0);
        final MonitorFullActivity view = (MonitorFullActivity) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", view.getProjectId());
        // proImg is read from the activity at call time; this presenter keeps no copy of the last
        // upload result.
        params.put("proImg", view.getProImg());
        params.put("tenantId", id);
        params.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().
                getRetrofitService().
                updateProImg(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        if (backData != null) {
                            view.updateRes(backData);
                        }
                    }
                });
        addSubscribe(s);
    }

    @Override
    public void uploadFile(File logoFile) {
        final MonitorFullActivity view = (MonitorFullActivity) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        // The path parameter is fixed as projectImg for every upload from this screen.
        params.put("path", "projectImg");
        params.put("tenantId", SPTool.getInt("TENANTID", 0));
        params.put("token", SPTool.getString("token", ""));
        // RequestBody.create with a File reads the file when OkHttp writes the request body, not
        // at this point. The file must therefore still exist and be readable when the IO thread
        // sends it.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), logoFile);
        Subscription s = HttpRestService.getInstance().
                getRetrofitService().
                uploadMonitorFile(params, photoRequestBody).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<UploadFileBean>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(UploadFileBean backData) {
                        // Loading is hidden before the null check, so a null result ends without
                        // calling uploadSuccess and without any error shown.
                        view.hideLoading();
                        if (backData != null) {
                            view.uploadSuccess(backData);
                        }
                    }
                });
        addSubscribe(s);
    }
}
