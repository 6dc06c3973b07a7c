/*
 * Drives two server actions for the project detail screen: uploading a file for a project and
 * deleting projects. Both read the tenant id from the first locally stored user and the stored
 * token, then post on an IO thread. On the main thread they hide the loading indicator and pass
 * the result to the fragment: the status code string after an upload, the whole response after a
 * delete.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.presenter.contract.ProjectMsgPictureContract;
import com.fenvalix.projectmanager.utils.HYConstant;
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

public class ProjectMsgPicturePresenter extends ProjectMsgPictureContract.Presenter {
    @Override
    public void getProjectMsgDetails() {
        final ProjectMsgDetailsFragment view = (ProjectMsgDetailsFragment) getView();
        view.showLoading();
        //参数
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, String> map = new HashMap<>();
        map.put("projectId", "" + view.getProjectId());
        map.put("tenantId", "" + tenantId);
        map.put("token", SPTool.getString("token", ""));

        //图片上传
        String personUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.UPDATE_PROJECT_FILES;
        // The upload URL just built joins the stored "MANAGE_URL" preference
        // (HYConstant.DEFAULT_WEB when unset) with HYConstant.UPDATE_PROJECT_FILES, and the whole
        // URL is passed to projectMsgPicture.
        File logoFile = view.getLogoFile();
        // OkHttp wraps the fragment's file as a request body labelled multipart/form-data; the
        // file contents are read when the request is written, so the file must still exist at that
        // point.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), logoFile);

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().projectMsgPicture(personUrl, map, imageBody)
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
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        if (backData!=null){
                            String add = backData.getStatusCode();
                            // Only a non-null response is passed on, and only as its status code
                            // string.
                            view.dataArrived(add);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Post:删除项目
     */
    @Override
    public void sendDeleteRequest() {
        final ProjectMsgDetailsFragment view = (ProjectMsgDetailsFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Sends whatever id list the fragment returns under "list", along with the tenant id as an
        // int.
        map.put("list", view.getListId());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteProjectMsg(map)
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
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        if (backData!=null){
                            // A null response only hides the indicator; otherwise the whole
                            // BackData goes to deleteResponse.
                            view.deleteResponse(backData);
                        }
                    }
                });
        addSubscribe(subscription);

    }

}
