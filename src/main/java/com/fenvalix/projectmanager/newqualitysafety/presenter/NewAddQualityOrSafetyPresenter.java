/*
 * Backs the create/edit screen for a quality or safety record. It loads the tenant's project
 * names, uploads local files as multipart, creates or updates a record from the form fields,
 * fetches one record's details and deletes a record. Every method reads its input from
 * NewAddQualityOrSafetyFragment and shows its loading indicator. The call runs on the io
 * scheduler, the callbacks arrive on the main thread, and the subscription goes to addSubscribe.
 * All methods except postFileList take tenantId from the first row of the local user table, so
 * they need at least one stored user.
 */
package com.fenvalix.projectmanager.newqualitysafety.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.UrlsStringListBean;
import com.fenvalix.projectmanager.newqualitysafety.bean.NewQualitySafetyDetailsBean;
import com.fenvalix.projectmanager.newqualitysafety.fragment.NewAddQualityOrSafetyFragment;
import com.fenvalix.projectmanager.newqualitysafety.presenter.contract.NewAddQualityOrSafetyContract;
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

public class NewAddQualityOrSafetyPresenter extends NewAddQualityOrSafetyContract.Presenter {

    @Override
    public void selectProjectName() {
        NewAddQualityOrSafetyFragment view = getView();
        // get(0) throws on an empty user table. This happens before showLoading, so no loading
        // indicator is left visible.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        // onNext here never hides the loading indicator; that happens only on
                        // completion or error.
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
                        // A null response or a missing body skips dataArrived, so the view keeps
                        // whatever list it had.
                        boolean hasDatas = (selectProjectNameData != null) && (selectProjectNameData.getBody() != null);
                        if (hasDatas) {
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName =
                                    selectProjectNameData.getBody().getProjectInfoModels();
                            // getProjectInfoModels() is passed through unchecked, so the view may
                            // receive a null list.
                            view.dataArrived(projectName);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void postFileList() {
        NewAddQualityOrSafetyFragment view = getView();
        view.showLoading();
        String url = SPTool.getString("MANAGE_URL",HYConstant.DEFAULT_WEB)
                +"qualitySafetyCheckedFileAction/uploadFiles";
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        Map<String, RequestBody> params = new HashMap<>();
        // Uses the same upload steps as the discussion screen: a null list only hides the loading
        // indicator, and an empty list still posts the token.
        List<String> list = view.getFilePathList();
        if (list != null) {
            for (String path : list) {
                File file = new File(path);
                String fileName = file.getName();
                // dots in the base name become underscores, the extension is kept
                int lastIndex = fileName.lastIndexOf(".");
                // Example: "photo.v2.png" becomes "photo_v2.png". Only the last dot survives, so
                // the extension stays intact.
                if (lastIndex >= 0) {
                    String front = fileName.substring(0, lastIndex);
                    String behind = fileName.substring(lastIndex, fileName.length());
                    front = front.replace(".", "_");
                    fileName = front + behind;
                }
                // The file name rides inside the key, so two files with the same final name
                // collapse into one map entry and only the later one is uploaded.
                params.put("files" + "\"; filename=" + "\"" + fileName,
                        RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            Subscription rxSubscription = HttpRestService.getInstance()
                    .getRetrofitService()
                    .postFileList(url, map, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UrlsStringListBean>() {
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
                        public void onNext(UrlsStringListBean postFileListResponse) {
                            view.hideLoading();
                            if (postFileListResponse != null){
                                // Success is reported only when statusCode is "1". Any other reply
                                // ends quietly with the loading indicator hidden.
                                if ("1".equals(postFileListResponse.getStatusCode())) {
                                    view.postFileListSuccess(postFileListResponse);
                                }
                            }
                        }
                    });
            addSubscribe(rxSubscription);
        } else {
            view.hideLoading();
        }
    }

    @Override
    public void addQualitySafety() {
        NewAddQualityOrSafetyFragment view = getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        SPTool.getInt("USER_ID", -1);
        view.showLoading();
        final Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("projectId",view.getProjectId());
        map.put("type",view.getType());
        map.put("findDate",view.getFindDate());
        map.put("questionLevel",view.getQuestionLevel());
        map.put("questionType",view.getQuestionType());
        map.put("checkedType",view.getCheckedType());
        map.put("description",view.getDescription());
        map.put("address",view.getAddress());
        map.put("rectificationLimit",view.getRectificationLimit());
        map.put("responsibleUnit",view.getResponsibleUnit());
        // responsibleUnitTag is sent only for type 1. For any other type the key is absent, not
        // null.
        if (view.getType() == 1){
            map.put("responsibleUnitTag",view.getResponsibleUnitTag());
        }
        map.put("rectificationPeople",view.getRectificationPeople());
        map.put("acceptor",view.getAcceptor());
        map.put("participants",view.getParticipants());
        map.put("remark",view.getRemark());
        map.put("status", view.getStatus());
        // Null values from the view getters go into the HashMap as they are. Unlike the details
        // screen's update, nothing strips them before sending.
        map.put("file",view.getFile());
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .addQualitySafety(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean >() {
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
                    public void onNext(BaseBean baseBean) {
                        // No status code is checked here: any non-null reply goes to
                        // addQualitySafetySuccess, so the view must inspect the result itself.
                        if (baseBean != null){
                            view.addQualitySafetySuccess(baseBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void updateQualitySafety() {
        NewAddQualityOrSafetyFragment view = getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        SPTool.getInt("USER_ID", -1);
        view.showLoading();
        final Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("projectId",view.getProjectId());
        // The only payload difference from addQualitySafety is this "id" key, which tells the
        // server which existing record to overwrite.
        map.put("id",view.getItemId());
        map.put("type",view.getType());
        map.put("findDate",view.getFindDate());
        map.put("questionLevel",view.getQuestionLevel());
        map.put("questionType",view.getQuestionType());
        map.put("checkedType",view.getCheckedType());
        map.put("description",view.getDescription());
        map.put("address",view.getAddress());
        map.put("rectificationLimit",view.getRectificationLimit());
        map.put("responsibleUnit",view.getResponsibleUnit());
        if (view.getType() == 1){
            map.put("responsibleUnitTag",view.getResponsibleUnitTag());
        }
        map.put("rectificationPeople",view.getRectificationPeople());
        map.put("acceptor",view.getAcceptor());
        map.put("participants",view.getParticipants());
        map.put("remark",view.getRemark());
        map.put("status", view.getStatus());
        map.put("file",view.getFile());
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .updateQualitySafety(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean >() {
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
                    public void onNext(BaseBean baseBean) {
                        if (baseBean != null){
                            // As with add, any non-null BaseBean is forwarded. The loading
                            // indicator is hidden by onCompleted or onError, not here.
                            view.updateQualitySafety(baseBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getDetails() {
        NewAddQualityOrSafetyFragment view = getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        final Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The record to load is chosen only by getItemId(), within the current tenant.
        map.put("id",view.getItemId());
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getQualitySafetyDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewQualitySafetyDetailsBean >() {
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
                    public void onNext(NewQualitySafetyDetailsBean baseBean) {
                        // The details reply hides the loading indicator itself before the null
                        // check, so even a null reply clears it.
                        view.hideLoading();
                        if (baseBean != null){
                            view.getDetailsSuccess(baseBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void delete() {
        NewAddQualityOrSafetyFragment view = getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        final Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // Delete sends only tenantId, id and token. The view's other form fields play no part.
        map.put("id",view.getItemId());
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .deleteQualitySafety(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData >() {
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
                        // A null BackData is ignored, so deleteArrived never sees null.
                        if (bean != null){
                            view.deleteArrived(bean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

}
