package com.fenvalix.projectmanager.qualitysafety.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionImageBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckedTypeBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.qualitysafety.presenter.contract.AddQualityOrSafetyContract;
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
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 新建、编辑质量检查和安全检查。
 * Saving goes in two steps: the pictures are uploaded first, and the upload callback on the view
 * then asks for the form to be saved with the returned file names. Every request shows the loading
 * circle and hides it when it ends.
 */
public class AddQualityOrSafetyPresenter extends AddQualityOrSafetyContract.Presenter {

    private static final String QUALITY_FILES = "mobile/qualityCheckedAction/saveFiles";
    private static final String SAFETY_FILES = "mobile/safetyCheckedAction/saveFiles";

    private AddQualityOrSafetyContract.View view() {
        return (AddQualityOrSafetyContract.View) getView();
    }

    private int tenantId() {
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
    }

    /**
     * Runs the request on the io thread and hands a non-null result to onNext on the main thread.
     */
    private <T> void request(Observable<T> observable, final Action1<T> onNext) {
        final AddQualityOrSafetyContract.View view = view();
        view.showLoading();
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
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
                    public void onNext(T t) {
                        view.hideLoading();
                        if (t != null) {
                            onNext.call(t);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * The form's values; an edit also sends the record id.
     */
    private Map<String, Object> formMap(boolean edit) {
        AddQualityOrSafetyContract.View view = view();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId());
        if (edit) {
            map.put("id", view.getItemId());
        }
        map.put("projectId", view.getProjectId());
        map.put("date", view.getDate());
        map.put("checkedType", view.getCheckedTypeId());
        map.put("checkedContent", view.getCheckContent());
        map.put("checkedResult", view.getCheckResult());
        map.put("checkedStatus", view.getCheckedStatus());
        map.put("files", view.getFiles());
        map.put("token", SPTool.getString("token", ""));
        return map;
    }

    /**
     * Local pictures go as file parts; names of pictures already on the server go in the query as
     * "oldFiles", so the answer lists all of them.
     */
    private Map<String, RequestBody> fileParts(Map<String, Object> query) {
        Map<String, RequestBody> fields = new LinkedHashMap<>();
        List<String> oldFiles = new ArrayList<>();
        List<String> feeFiles = view().getFeeFiles();
        if (feeFiles != null) {
            for (String path : feeFiles) {
                File file = new File(path);
                if (file.exists()) {
                    fields.put("files\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                } else {
                    oldFiles.add(path);
                }
            }
        }
        if (!oldFiles.isEmpty()) {
            query.put("oldFiles", TextUtils.join(",", oldFiles));
        }
        return fields;
    }

    private Map<String, Object> fileQuery() {
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId());
        map.put("token", SPTool.getString("token", ""));
        return map;
    }

    private String url(String path) {
        return SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + path;
    }

    @Override
    public void addPicture() {
        Map<String, Object> query = fileQuery();
        request(HttpRestService.getInstance().getRetrofitService().saveQualityFiles(url(QUALITY_FILES), query, fileParts(query)),
                new Action1<AddBuilderDiaryActionImageBean>() {
                    @Override
                    public void call(AddBuilderDiaryActionImageBean bean) {
                        view().draftFilesSucceed(bean);
                    }
                });
    }

    @Override
    public void addSafetyPicture() {
        Map<String, Object> query = fileQuery();
        request(HttpRestService.getInstance().getRetrofitService().saveSafetyFiles(url(SAFETY_FILES), query, fileParts(query)),
                new Action1<AddBuilderDiaryActionImageBean>() {
                    @Override
                    public void call(AddBuilderDiaryActionImageBean bean) {
                        view().safetyFilesSucceed(bean);
                    }
                });
    }

    @Override
    public void editPicture() {
        Map<String, Object> query = fileQuery();
        request(HttpRestService.getInstance().getRetrofitService().editQualityFiles(url(QUALITY_FILES), query, fileParts(query)),
                new Action1<AddBuilderDiaryActionImageBean>() {
                    @Override
                    public void call(AddBuilderDiaryActionImageBean bean) {
                        view().editFilesSucceed(bean);
                    }
                });
    }

    @Override
    public void editSafetyPicture() {
        Map<String, Object> query = fileQuery();
        request(HttpRestService.getInstance().getRetrofitService().editSafetyFiles(url(SAFETY_FILES), query, fileParts(query)),
                new Action1<AddBuilderDiaryActionImageBean>() {
                    @Override
                    public void call(AddBuilderDiaryActionImageBean bean) {
                        view().editSafetyFilesSucceed(bean);
                    }
                });
    }

    //保存质量检查
    @Override
    public void saveWords() {
        request(HttpRestService.getInstance().getRetrofitService().saveQualityCheck(formMap(false)),
                new Action1<AddBuilderDiaryActionBean>() {
                    @Override
                    public void call(AddBuilderDiaryActionBean bean) {
                        view().dataAddQualityArrived(bean);
                    }
                });
    }

    //保存安全检查
    @Override
    public void saveSafetyWords() {
        request(HttpRestService.getInstance().getRetrofitService().saveSafetyCheck(formMap(false)),
                new Action1<BackData>() {
                    @Override
                    public void call(BackData bean) {
                        view().dataAddSafetyArrived(bean);
                    }
                });
    }

    @Override
    public void editWords() {
        request(HttpRestService.getInstance().getRetrofitService().editQualityCheck(formMap(true)),
                new Action1<BackData>() {
                    @Override
                    public void call(BackData bean) {
                        view().dataEditQualityArrived(bean);
                    }
                });
    }

    @Override
    public void editSafetyWords() {
        request(HttpRestService.getInstance().getRetrofitService().editSafetyCheck(formMap(true)),
                new Action1<BackData>() {
                    @Override
                    public void call(BackData bean) {
                        view().dataEditSafetyArrived(bean);
                    }
                });
    }

    @Override
    public void selectProjectName() {
        request(HttpRestService.getInstance().getRetrofitService().selectProjectName(fileQuery()),
                new Action1<SelectProjectNameData>() {
                    @Override
                    public void call(SelectProjectNameData data) {
                        if (data.getBody() != null) {
                            view().dataArrived(data.getBody().getProjectInfoModels());
                        }
                    }
                });
    }

    //获取安全检查类型
    @Override
    public void checkType() {
        request(HttpRestService.getInstance().getRetrofitService().getSafetyCheckType(fileQuery()),
                new Action1<CheckedTypeBean>() {
                    @Override
                    public void call(CheckedTypeBean bean) {
                        view().dataSafetyCheckType(bean);
                    }
                });
    }
}
