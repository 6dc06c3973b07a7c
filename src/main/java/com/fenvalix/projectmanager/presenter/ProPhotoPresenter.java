/*
 * Drives the project photo screen of a follow-up records fragment: it uploads one image file,
 * lists the project's scene files and deletes selected ones. Each method reads its inputs from the
 * fragment and adds the tenant id of the first locally stored user and the saved token. It then
 * sends one request through the shared Retrofit service on an IO thread. Results return on the
 * main thread, where status code "1" counts as success and anything else becomes a failure
 * callback or is ignored.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ProjectFollowUpRecordsFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProSceneFiles;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.presenter.contract.ProPhotosContract;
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

/**
 * 项目照片
 */
public class ProPhotoPresenter extends ProPhotosContract.Presenter {


    @Override
    public void uploadProPhoto() {
        // The attached view must be a ProjectFollowUpRecordsFragment; any other view type makes
        // this cast throw ClassCastException before the loading indicator appears.
        final ProjectFollowUpRecordsFragment view = (ProjectFollowUpRecordsFragment) getView();
        view.showLoading();
        // Needs at least one row in the local user table; with none, get(0) throws
        // IndexOutOfBoundsException after showLoading has already run, and no request is sent.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();

        Map<String, String> map = new HashMap<String, String>();
        map.put("projectId", String.valueOf(view.projectId()));
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        // The base address comes from the saved MANAGE_URL setting, falling back to DEFAULT_WEB,
        // and all three calls here follow it.
        String path = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.UPDATE_PROJECT_FILE;

        File imagefile = view.getFile();
        // The whole file becomes the request body with a multipart/form-data media type, while the
        // form fields travel separately in the map.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), imagefile);
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .projectNinePicture(path, map, fileBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SimpleRes>() {
                    // On success both onNext and onCompleted call hideLoading, so the view
                    // receives it twice and must tolerate repeated calls.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Errors reach the view with the raw exception message, whereas the other
                        // two methods here show a fixed network message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();

                    }

                    @Override
                    public void onNext(SimpleRes backData) {
                        view.hideLoading();
                        // A null body or any status other than the string "1", for example "0" or
                        // null, is reported as an upload failure.
                        if (backData == null || !"1".equals(backData.getStatusCode())) {
                            view.onFailed("上传失败");
                            return;
                        }
                        view.uploadSucceed();

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getSceneFiles() {
        final ProjectFollowUpRecordsFragment view = (ProjectFollowUpRecordsFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("projectId", String.valueOf(view.projectId()));
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        final String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.FIND_PRO_FILES;
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getProSceneFiles(url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProSceneFiles>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();

                    }

                    @Override
                    public void onNext(ProSceneFiles data) {
                        view.hideLoading();
                        Log.i("TAG", "ok, succeed!");
                        // A null body or a non-"1" status ends quietly: the loading indicator is
                        // hidden but no failure is reported and onFilesArrived is not called.
                        if (data == null || data.getBody() == null || !"1".equals(data.getStatusCode())) {
                            return;
                        }
                        view.onFilesArrived(data.getBody());
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void delSceneFile() {
        final ProjectFollowUpRecordsFragment view = (ProjectFollowUpRecordsFragment) getView();
        // Here the user lookup runs before showLoading, so an empty user table throws before any
        // loading indicator is shown.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        // The paths to delete come straight from the fragment under urlList, and no projectId is
        // sent with this request.
        map.put("urlList", view.forDelPath());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        final String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.DEL_PRO_FILE;
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .delProSceneFile(url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SimpleRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();

                    }

                    @Override
                    public void onNext(SimpleRes data) {
                        view.hideLoading();
                        Log.i("TAG", "ok, succeed!");
                        // Only a "1" status reaches onDelFileSucceed, and every other result is
                        // reported as a deletion failure.
                        if (data == null || !"1".equals(data.getStatusCode())) {
                            view.onFailed("删除失败");
                            return;
                        }
                        view.onDelFileSucceed();
                    }
                });
        addSubscribe(subscription);
    }
}
