/*
 * Implements the add and edit presenter. Each method casts the attached view to
 * AddQualityAssessmentFragment, shows loading, and builds a parameter map with the tenant ID and
 * the token. It then calls the Retrofit service on the io scheduler, delivers results on the
 * Android main thread and registers the subscription through addSubscribe. Most methods read the
 * tenant ID from SPTool, but the unit and part list methods read it from the first locally stored
 * User. The part list request uses the unit the view reports, so it follows a unit list request.
 */
package com.fenvalix.projectmanager.qualityassessment.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.QualityEvaluationByIdBean;
import com.fenvalix.projectmanager.model.bean.QualityEvaluationFileBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.UnitProjectListBean;
import com.fenvalix.projectmanager.qualityassessment.AddQualityAssessmentFragment;
import com.fenvalix.projectmanager.qualityassessment.contract.AddQualityAssessmentContract;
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
 * Description:质量安全评估
 */
public class AddQualityAssessmentPresenter extends AddQualityAssessmentContract.Presenter {

    @Override
    public void selectProjectName() {//项目的所有名称
        // The cast throws ClassCastException if the attached view is any other implementation of
        // the contract's View.
        final AddQualityAssessmentFragment view = (AddQualityAssessmentFragment) getView();
        view.showLoading();
        //添加参数
        Map<String, Object> map = new HashMap<>();
        // When nothing is stored, the tenant ID defaults to -1 and the token to an empty string,
        // and the request is still sent with those values.
        map.put("tenantId", SPTool.getInt("TENANTID", -1));//租户ID
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    // RxJava ends a stream with either onCompleted or onError, so both callbacks
                    // hide the loading indicator to cover either outcome.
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
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        // Both a null response and a response without a body are ignored, so in
                        // those cases the view's project list is left as it was and no callback
                        // fires.
                        boolean hasBody=(selectProjectNameData!=null) && (selectProjectNameData.getBody()== null ?false:true);
                        if(hasBody) {
                            // The list itself is not checked and may reach the view as null.
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>projectName = selectProjectNameData.getBody().getProjectInfoModels();
                            view.dataArrived(projectName);
                        }
                    }
                });
        // Registers the subscription with the base presenter, as every request method here does.
        addSubscribe(subscription);
    }

    @Override
    public void getDetails() {//质量评估的详情页
        final AddQualityAssessmentFragment view = (AddQualityAssessmentFragment) getView();
        view.showLoading();
        //添加参数
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", SPTool.getInt("TENANTID", -1));//租户ID
        // The record to load is whatever ID the view currently holds; this matches the key that
        // update and delete send.
        map.put("evaluationId", view.getItemId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getQualityEvaluationById(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityEvaluationByIdBean>() {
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
                    public void onNext(QualityEvaluationByIdBean result) {
                        // Loading is also hidden here, so the view's hideLoading is called again
                        // by onCompleted and must tolerate repeated calls.
                        view.hideLoading();
                        if (result != null) {
                            view.getDetailsSuccess(result);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void postFileList() {//批量上传质量评估的图片
        final AddQualityAssessmentFragment view = (AddQualityAssessmentFragment) getView();
        view.showLoading();
        //添加参数
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("tenantId", SPTool.getInt("TENANTID", -1));
        // Sent as the fixed path value for every upload from this screen.
        map.put("path", "qualityevaluation");
        Map<String, RequestBody> requestBody = new HashMap<>();
        List<String> filePathList = view.getFilePathList();
        // A null list sends no request; the loading shown above is hidden again.
        if (filePathList == null) {
            view.hideLoading();
            return;
        }
        // Each path becomes one multipart entry keyed by its adjusted file name.
        for (String path : filePathList) {
            File file = new File(path);
            String fileName = file.getName();
            // A file name without a dot is treated as having no extension and is kept whole.
            int index = fileName.lastIndexOf(".");
            if (index < 0) {
                index = fileName.length();
            }
            // For example, "site.photo.v2.jpg" has its last dot at index 13, giving startStr
            // "site.photo.v2" and endStr ".jpg"; a name such as "scan" gives startStr "scan" and
            // endStr "".
            String startStr = fileName.substring(0, index);
            String endStr = fileName.substring(index, fileName.length());
            // Inner dots become underscores so that only the extension dot remains, turning
            // "site.photo.v2.jpg" into "site_photo_v2.jpg".
            startStr = startStr.replace(".", "_");
            fileName = startStr + endStr;
            // The key closes the quoted part name and appends a filename attribute. Two paths that
            // produce the same adjusted name therefore share one key, and the later file replaces
            // the earlier one in the map.
            String url = "files\"; filename=\"" + fileName;
            // The body streams the file from disk when the request is written, so each path must
            // still point to a readable file when the upload runs.
            requestBody.put(url, RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().postQualityEvaluationFile(map, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityEvaluationFileBean>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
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
                    public void onNext(QualityEvaluationFileBean urlsStringListBean) {
                        view.hideLoading();
                        // Only a reply whose status code is exactly "1" counts as success; any
                        // other code or a null reply hides loading without calling the view.
                        if (urlsStringListBean != null && "1".equals(urlsStringListBean.getStatusCode())) {
                            view.postFileListSuccess(urlsStringListBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void addQualitySafety() {//质量评估添加
        final AddQualityAssessmentFragment view = (AddQualityAssessmentFragment) getView();
        SPTool.getInt("USER_ID", -1);
        view.showLoading();
        //添加参数
        Map<String, Object> map = new HashMap<>();
        // Add and update send the same fields, all read from the view at call time; only update
        // adds evaluationId.
        map.put("tenantId", SPTool.getInt("TENANTID", -1));
        map.put("projectId", view.getProjectId());
        map.put("createBy", view.getCreateBy());
        map.put("departId", view.getDepartId());
        map.put("state", view.getState());
        map.put("unitProjectId", view.getUnit());
        map.put("partProjectId", view.getFenbu());
        // The location, evaluator, result, date, remark and attachment values are passed through
        // without checks, so the view must return them in the form the server expects.
        map.put("evaluationOfParts", view.getBuwei());//部位
        map.put("evaluationUserId", view.getProvideId());
        map.put("evaluationResult", view.getResult());
        map.put("evaluationDate", view.getTime());
        map.put("remark", view.getRemark());
        map.put("fileUrl", view.getFile());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().addQualityEvaluation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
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
                    public void onNext(BaseBean result) {
                        // Any non-null reply is passed on without checking its status, so the view
                        // decides whether the save succeeded.
                        if (result != null) {
                            view.addQualitySafetySuccess(result);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void updateQualitySafety() {//质量评估修改
        final AddQualityAssessmentFragment view = (AddQualityAssessmentFragment) getView();
        SPTool.getInt("USER_ID", -1);

        view.showLoading();
        //添加参数
        Map<String, Object> map = new HashMap<>();
        // The evaluationId is what makes this an edit of an existing record rather than a new one.
        map.put("evaluationId", view.getItemId());
        map.put("tenantId", SPTool.getInt("TENANTID", -1));
        map.put("projectId", view.getProjectId());
        map.put("createBy", view.getCreateBy());
        map.put("departId", view.getDepartId());
        map.put("state", view.getState());
        map.put("unitProjectId", view.getUnit());
        map.put("partProjectId", view.getFenbu());
        map.put("evaluationOfParts", view.getBuwei());//部位
        map.put("evaluationUserId", view.getProvideId());
        map.put("evaluationResult", view.getResult());
        map.put("evaluationDate", view.getTime());
        map.put("remark", view.getRemark());
        map.put("fileUrl", view.getFile());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateQualityEvaluation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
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
                    public void onNext(BaseBean result) {
                        if (result != null) {
                            // This is the view's success callback for edits, not a recursive call
                            // to this presenter's method.
                            view.updateQualitySafety(result);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void delete() {//删除质量评估
        final AddQualityAssessmentFragment view = (AddQualityAssessmentFragment) getView();
        view.showLoading();
        //添加参数
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", SPTool.getInt("TENANTID", -1));//租户ID
        // Deletes the record whose ID the view reports, which is the same key used by getDetails
        // and updateQualitySafety.
        map.put("evaluationId", view.getItemId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteQualityEvaluation(map)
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
                    public void onNext(BackData bean) {
                        if (bean != null) {
                            view.deleteArrived(bean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getUnitProjectList() {//根据项目获取单位工程列表（用于做查询条件）：
        final AddQualityAssessmentFragment view = (AddQualityAssessmentFragment) getView();
        // Requires at least one User in the local database; with an empty table, get(0) throws
        // before any loading is shown.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        // Loading is shown only after the tenant lookup, so a failed lookup never leaves the
        // indicator visible.
        view.showLoading();
        //添加参数
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);//租户ID
        // The unit list is scoped to the project the view currently reports.
        map.put("projectId", view.getProjectId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getUnitProjectList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnitProjectListBean>() {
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
                    public void onNext(UnitProjectListBean result) {
                        view.hideLoading();
                        // Unlike the other callbacks, the result is passed on even when it is
                        // null.
                        view.dataUnitProjectList(result);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getPartProjectList() {//根据单位工程获取分部工程列表：
        final AddQualityAssessmentFragment view = (AddQualityAssessmentFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Uses the same first-stored-User lookup as getUnitProjectList, with the same requirement
        // of a non-empty table.
        int tenantId = users.get(0).getTenantId();
        view.showLoading();
        //添加参数
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);//租户ID
        // The part list depends on the unit the view reports, so the view should hold a unit
        // chosen from the unit list before this is called.
        map.put("unitProjectId", view.getUnit());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPartProjectList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnitProjectListBean>() {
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
                    public void onNext(UnitProjectListBean result) {
                        view.hideLoading();
                        // As with the unit list, a null result reaches the view unchecked.
                        view.dataPartProjectList(result);
                    }
                });
        addSubscribe(subscription);
    }
}
