/*
 * Presenter for the screen that adds a work report. Each public method reads the first locally
 * stored user (for tenant and department ids), the saved user id and the token from SPTool, and
 * form values from the AddWorkReportFragment view. It builds a parameter map and runs a
 * Retrofit/RxJava request on the IO scheduler, with results observed on the main thread. Loading
 * is shown before each request and hidden on next, error or completion. Results go back to the
 * view through its own callbacks and errors through onFailed. File uploads and the report
 * submission are separate calls: sendAddReport only sends the file fields the view already holds.
 */
package com.fenvalix.projectmanager.work.workreport.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.LatestReportBean;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.ReportBean;
import com.fenvalix.projectmanager.model.bean.ReportFileBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.workreport.AddWorkReportFragment;
import com.fenvalix.projectmanager.work.workreport.presenter.contract.WorkReportAddContract;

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

public class WorkReportAddPresenter extends WorkReportAddContract.Presenter {

    @Override
    public void getLatestReport() {
        // The view must be an AddWorkReportFragment or the cast throws; it is final so the
        // anonymous subscriber below can reach it.
        final AddWorkReportFragment view = (AddWorkReportFragment) getView();

        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Only the first stored User row is used, and get(0) throws IndexOutOfBoundsException if
        // none has been saved yet.
        User user = users.get(0);
        int tenantId = user.getTenantId();
        // Falls back to -1 when no user id was saved, and that value is sent as the submitter id
        // unchanged.
        int id = SPTool.getInt("USER_ID" , -1);
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("type" , view.getType());
        map.put("searchStartTime" , view.getStartTime());
        map.put("searchEndTime" , view.getEndTime());
        map.put("submitId" , id);
        map.put("tenantId" , tenantId);
        map.put("token" , SPTool.getString("token",""));
        // Subscribing on IO keeps the network call off the main thread; observing on the main
        // thread lets the callbacks update the view directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getLatestReport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LatestReportBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG" , "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG" , "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(LatestReportBean latestReportBean) {
                        // Loading is also hidden in onCompleted and onError, so the indicator ends
                        // even when no item is emitted.
                        view.hideLoading();

                        // Any non-null result is forwarded; unlike getReferNames, no status code
                        // is checked here.
                        if (latestReportBean != null) {
                                view.dataArrived(latestReportBean);
                            }
                    }

                });
        // Registers the subscription with the base presenter rather than keeping it in a field.
        addSubscribe(subscription);

    }

    @Override
    public void sendAddReport() {
        final AddWorkReportFragment view = (AddWorkReportFragment) getView();

        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        int tenantId = user.getTenantId();
        int departId = user.getDepartId();
        int id = SPTool.getInt("USER_ID" , -1);
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("type" , view.getType());
        map.put("status" , view.getStatus());
        // Sends the id of the previous report the view holds alongside the new content.
        map.put("lastreportid" , view.getLastReportId());
        map.put("report" , view.getReportContent());
        map.put("problem" , view.getProblem());
        map.put("startdate" , view.getStartTime());
        map.put("enddate" , view.getEndTime());
        map.put("submitId" , id);
        map.put("reviewId" , view.getChargeId());
        // The department comes from the stored user, while ownerId and submitId both use the saved
        // user id.
        map.put("dimDepart" , departId);
        map.put("ownerId" , id);
        map.put("copyToIds" , view.partInId());
        map.put("tenantId" , tenantId);
        map.put("nextPlan" , view.getPlan());
        // TextUtils.isEmpty is true for null and for "", so in either case both file fields are
        // left out; the URL value itself is not checked.
        if (!TextUtils.isEmpty(view.getSendFileName())) {
            map.put("fileUrls", view.getSendFileUrl());
            map.put("fileNames", view.getSendFileName());
        }

        map.put("token" , SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorkReportAdd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG" , "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG" , "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData latestReportBean) {
                        view.hideLoading();

                        if (latestReportBean != null) {
                            // The BackData is passed on whatever its status code, leaving the view
                            // to interpret it.
                            view.setAddReport(latestReportBean);
                        }
                    }

                });
        addSubscribe(subscription);

    }

    @Override
    public void getReferNames() {
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        int tenantId = user.getTenantId();
        final AddWorkReportFragment view = (AddWorkReportFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Sends the view's participant ids so the server can return the matching names.
        map.put("copyToIds" , view.partInId());
        map.put("tenantId" , tenantId);
        map.put("token" , SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCopyTo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReferNamesRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG" , "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG" , "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ReferNamesRes backData) {
                        view.hideLoading();

                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only status code "1" reaches the view; any other code just ends the
                            // loading state with no callback.
                            if ("1".equals(code)) {
                                view.refersArrived(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);

    }

    @Override
    public void addApprovePictureFiles() {
        final AddWorkReportFragment view = (AddWorkReportFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        int tenantId = user.getTenantId();
        int id = SPTool.getInt("USER_ID" , -1);
        view.showLoading();
        // The full upload URL is the saved MANAGE_URL (or HYConstant.DEFAULT_WEB if unset) with
        // the WORK_REPORT path appended, and it is passed to the service call as a whole URL.
        String url = SPTool.getString("MANAGE_URL" , HYConstant.DEFAULT_WEB) + HYConstant.WORK_REPORT;
        // map1 carries the plain form fields; map below carries one multipart body per file.
        Map<String, Object> map1 = new HashMap<>();
        map1.put("userId", id);
        map1.put("tenantId" , tenantId);
        map1.put("reportId", view.getWorkReportId());
        map1.put("token" , SPTool.getString("token",""));
        Map<String, RequestBody> map = new HashMap<>();
        List<String> filePaths = view.getFeeFiles();
        // The request is made only when the view returns a non-null list; an empty list still
        // sends a request with no file parts.
        if(filePaths != null) {
            for (String filePath : filePaths) {
                File file = new File(filePath);
                String name = file.getName();
                int index = name.lastIndexOf(".");
                // no extension: keep the whole name as head
                if (index < 0) {
                    index = name.length();
                }
                // Dots in the base name become underscores and the extension is kept. For example,
                // "photo.v2.jpg" splits at the last dot into "photo.v2" and ".jpg", giving
                // "photo_v2.jpg"; "scan" gives head "scan" and tail "".
                String fileType = name.substring(0, index);
                String isVideoPic = name.substring(index, name.length());
                fileType = fileType.replace(".", "_");
                name = fileType + isVideoPic;
                // The key is spliced into Retrofit's Content-Disposition name="…" value, so the
                // part ends up named "files" with the file name attached. Because it is a HashMap
                // key, two files with the same rewritten name keep only the last one.
                map.put("files\"; filename=\"" + name, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }

            Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveWorkReportPictureFiles(url, map1, map)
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
                            if (data != null) {
                                // Only success is signalled; the FeedBackRes contents are not
                                // passed on.
                                view.draftFilesSucceed();
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }

    @Override
    public void addFiles() {
        final AddWorkReportFragment view = (AddWorkReportFragment) getView();
        view.showLoading();
        Map<String, Object> map1 = new HashMap<>();
        // Tells the upload endpoint to store these files under "report".
        map1.put("path" , "report");
        map1.put("token" , SPTool.getString("token",""));
        Map<String, RequestBody> map = new HashMap<>();
        List<ReportBean.BodyBean> filePaths = view.getFilesPath();
        if(filePaths != null) {
            for (ReportBean.BodyBean filePath : filePaths) {
                // The bean's URL is treated as a local file path. Its display name is used as the
                // upload name without the dot rewriting done in addApprovePictureFiles.
                File file = new File(filePath.getUrl());
                String name = filePath.getName();
                map.put("files\"; filename=\"" + name, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }

            Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveWorkReportFiles(map1, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ReportFileBean>() {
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
                        public void onNext(ReportFileBean data) {
                            view.hideLoading();
                            if (data != null) {
                                // Hands the returned ReportFileBean to the view.
                                view.fileSucceed(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }

}
