/*
 * Issues the network requests behind the add and edit measure-project screen and hands each result
 * back to AddMeasureProjectFragment. Every method casts getView() to that fragment, builds a
 * parameter map and runs a Retrofit call on the io scheduler, with results delivered on the
 * Android main thread; each Subscription then goes to addSubscribe. All methods except uploadPic
 * read the tenant, user or department from locally stored User rows and the token from SPTool.
 * uploadPic posts the chosen image files as multipart parts and reports through dataSuccess.
 * addFeeRequest and editFeeRequest take a file-URL string as their image argument and send it
 * along with the form values.
 */
package com.fenvalix.projectmanager.dataacquisition.measureproject.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.dataacquisition.measureproject.AddMeasureProjectFragment;
import com.fenvalix.projectmanager.dataacquisition.measureproject.presenter.contract.AddMeasureProjectContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddMeasureProjectBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationChoseTypeBean;
import com.fenvalix.projectmanager.model.bean.MeasureProjectTypeBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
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

public class AddMeasureProjectPresenter extends AddMeasureProjectContract.Presenter {

    @Override
    public void getMeasureType() {

        final AddMeasureProjectFragment view = (AddMeasureProjectFragment) getView();
        // Needs at least one User row in the local database: list().get(0) takes the first row and
        // throws when the table is empty. The same rule holds wherever this lookup repeats below.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        // tenantId is sent as a string here, whereas addFeeRequest and getGeneralConfigurationType
        // put the raw int.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getMeasureType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MeasureProjectTypeBean>() {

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
                    public void onNext(MeasureProjectTypeBean datas) {
                        view.hideLoading();
                        view.addMeasureType(datas);
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void addFeeRequest(String image) {

        final AddMeasureProjectFragment view = (AddMeasureProjectFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();

        User user1 = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int userId = user1.getUserId();

        // The department id comes from unique(), which expects exactly one User row, while the
        // tenant and user ids come from the first row of list().
        User user2 = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        int dimDepart = user2.getDepartId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        map.put("dimDepart", dimDepart);
        map.put("name", view.getProjectName());
        map.put("industryType", view.getIndustryName());
        map.put("itemMeasureDetails.money", view.getMoney());
        map.put("itemMeasureDetails.userId", userId);
        map.put("itemMeasureDetails.remark", view.getRemark());
        map.put("itemMeasureDetails.fileUrls", image);

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .addMeasureProject(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddMeasureProjectBean>() {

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
                    public void onNext(AddMeasureProjectBean cooks) {
                        view.hideLoading();
                        view.addDataResponse(cooks);
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void editFeeRequest(String image) {

        final AddMeasureProjectFragment view = (AddMeasureProjectFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();

        User user1 = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int userId = user1.getUserId();

        User user2 = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        int dimDepart = user2.getDepartId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.getProjectId());
        map.put("id", view.getid());
        map.put("money", view.getMoney());
        map.put("userId", userId);
        map.put("remark", view.getRemark());
        map.put("fileUrls", image);

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .editMeasureProject(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddMeasureProjectBean>() {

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
                    public void onNext(AddMeasureProjectBean cooks) {
                        view.hideLoading();
                        view.addDataResponse(cooks);
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void doGetServerTimer() {

        final AddMeasureProjectFragment view = (AddMeasureProjectFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription =
                HttpRestService.getInstance()
                        .getRetrofitService()
                        .getServerTime(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ServerTime>() {
                            @Override
                            public void onCompleted() {
                                Log.i("TAG", "onCompleted");
                                view.hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.onFailed(e.getMessage());
                                Log.i("TAG", "onError");
                                view.onFailed("网络不通畅，请检查网络");
                                view.hideLoading();
                            }

                            @Override
                            public void onNext(ServerTime serverTime) {
                                view.hideLoading();
                                if (null != serverTime) {
                                    String statusCode = serverTime.getStatusCode();
                                    if ("1".equals(statusCode)) {
                                        view.onServerTimeArrived(serverTime.getBody());
                                    }
                                }

                            }
                        });
        addSubscribe(subscription);
    }

    @Override
    public void uploadPic(boolean isAdd) {

        final AddMeasureProjectFragment view = (AddMeasureProjectFragment) getView();
        view.showLoading();

        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)
                + HYConstant.UPLOAD_MEASURE_PROJECT_IMAGE;

        Map<String, Object> fields = new HashMap<>();
        // LinkedHashMap keeps the parts in the same order as the paths list.
        Map<String, RequestBody> params = new LinkedHashMap<>();

        List<String> mImagePaths = view.getPath();
        // With at least one path, each file becomes one part. An empty list takes the else branch,
        // which calls the endpoint without pictures using only the URL and the empty field map.
        if (mImagePaths.size() != 0) {
            for (String path : mImagePaths) {
                File file = new File(path);
                String name1 = file.getName();
                // Dots inside the base name are replaced with underscores and the last extension
                // is kept. For img.v2.jpg, lastIndexOf gives 6, the base img.v2 becomes img_v2,
                // and the result is img_v2.jpg. A name with no dot sets start to its length, so
                // the extension part is empty and the name passes through unchanged.
                int start = name1.lastIndexOf(".");
                if (start < 0) {
                    start = name1.length();
                }

                String substring1 = name1.substring(0, start);
                String substring2 = name1.substring(start, name1.length());
                substring1 = substring1.replace(".", "_");
                name1 = substring1 + substring2;
                // The key ends with "; filename=" plus the name, so the multipart
                // Content-Disposition header carries field "files" with this file name. Every
                // image is sent under the same field name; a repeated name gets extra spaces
                // before filename=, so each file keeps its own part and its name.
                String keyPrefix = "files" + "\";";
                // Example: two files both named a.jpg produce the key with one space and then the
                // same key with two spaces, so the second part does not overwrite the first in the
                // map.
                while (params.containsKey(keyPrefix + " filename=\"" + name1)) {
                    keyPrefix += " ";
                }
                String key = keyPrefix + " filename=\"" + name1;
                // Each part's body is the file's contents, sent with media type
                // multipart/form-data.
                params.put(key, RequestBody.create
                        (MediaType.parse("multipart/form-data"), file));
            }
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .saveReimbursementDraftFiles(url, fields, params)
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
                            if (null != data) {
                                view.dataSuccess(data);
                            }
                        }
                    });

            addSubscribe(subscription);

        } else {
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .saveReimbursementDraftFilesWithOutPic(url, fields)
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
                            if (null != data) {
                                view.dataSuccess(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }

    @Override
    public void getProName() {

        final AddMeasureProjectFragment view = (AddMeasureProjectFragment) getView();

        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {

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
                    public void onNext(SelectProjectNameData cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (null != cooks) {
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ("1".equals(statusCode)) {
                                List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectinfoModels = cooks.getBody().getProjectInfoModels();
                                view.onProNamesArrived(projectinfoModels);
                            } else {
                                view.onFailed(msg);
                            }

                        }
                    }
                });

        addSubscribe(subscription);

    }

    // 获取全局配置
    @Override
    public void getGeneralConfigurationType() {
        final AddMeasureProjectFragment view = (AddMeasureProjectFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();

        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getGeneralConfigurationChoseType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GeneralConfigurationChoseTypeBean>() {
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
                    public void onNext(GeneralConfigurationChoseTypeBean generalConfigurationBean) {
                        view.dataArrived(generalConfigurationBean);
                    }
                });
        addSubscribe(subscription);
    }


}
