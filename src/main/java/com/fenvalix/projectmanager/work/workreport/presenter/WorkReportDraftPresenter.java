/*
 * Drives a work-report draft screen: each public method reads its inputs from the
 * WorkReportDraftFragment view and from stored session values, builds a parameter map, calls one
 * endpoint of the shared Retrofit service and hands the parsed reply back to the view. Every
 * request runs on the RxJava IO scheduler and delivers its callbacks on the Android main thread,
 * and each subscription is passed to addSubscribe. Five of the six methods take the tenant id from
 * the first User row in the local database, and all six send the stored token. Loading is shown
 * before each request and hidden from onNext, onCompleted and onError alike.
 */
package com.fenvalix.projectmanager.work.workreport.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.LatestReportBean;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.ReportBean;
import com.fenvalix.projectmanager.model.bean.ReportFileBean;
import com.fenvalix.projectmanager.model.bean.WorkReportDetailsBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.workreport.WorkReportDraftFragment;
import com.fenvalix.projectmanager.work.workreport.presenter.contract.WorkReportDraftContract;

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
 * Holds no fields of its own. All state comes from the view, the session database and SPTool, so
 * each call reads fresh values and the methods do not depend on one another's order.
 */
public class WorkReportDraftPresenter extends WorkReportDraftContract.Presenter {

    public  void getWorkReportDetailsDetails() {
         // The cast is to the concrete fragment rather than the contract view, so a view of any
         // other type throws ClassCastException here.
         final WorkReportDraftFragment view = (WorkReportDraftFragment) getView();
        List<User> results = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Requires at least one stored User. An empty table makes get(0) throw
        // IndexOutOfBoundsException before loading is shown.
        int tenantId = results.get(0).getTenantId();
        // -1 is the fallback sent when no id is stored under USER_ID.
        int userId = SPTool.getInt("USER_ID",-1);
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id",view.getWorkReportId());
        params.put("tenantId",tenantId);
        params.put("userId",userId);
        params.put("token", SPTool.getString("token",""));
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it so they can touch the fragment's views.
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getUnderwayWorkReportDetails(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkReportDetailsBean>() {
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
                    public void onNext(WorkReportDetailsBean workReportDetailsBean) {
                        // On a normal response hideLoading runs here and again in onCompleted, so
                        // the view must tolerate repeated calls.
                        view.hideLoading();
                        // A reply with a null body is dropped without any callback apart from
                        // hideLoading.
                        if(workReportDetailsBean!=null&&workReportDetailsBean.getBody()!=null){
                            view.dataArrived(workReportDetailsBean);
                        }

                    }
                });
        // Registers the subscription with the base presenter instead of keeping it in a local.
        addSubscribe(subscribe);
    }
    // 发布的数据
    public  void sendAddReport() {
         final WorkReportDraftFragment view = (WorkReportDraftFragment) getView();
        List<User> results = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = results.get(0).getTenantId();
        int parentId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        int bookId = SPTool.getInt("USER_ID",-1);
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        // The same report id that getWorkReportDetailsDetails sends under id.
        params.put("id",view.getWorkReportId());
        params.put("type",view.getType());
        params.put("status",view.getStatus());
        params.put("lastreportid",view.getLastReportId());
        params.put("report",view.getReportContent());
        params.put("problem",view.getProblem());
        // The period reuses the getLastStartTime/getLastEndTime values that getLatestReport sends
        // as searchStartTime and searchEndTime.
        params.put("startdate",view.getLastStartTime());
        params.put("enddate",view.getLastEndTime());
        params.put("reviewId",view.getChargeId());
            // The same refers string that getReferNames sends under copyToIds.
            params.put("copyToIds",view.getRefers());
        params.put("tenantId",tenantId);
        params.put("nextPlan",view.getPlan());
        // TextUtils.isEmpty is true for both null and "". A draft with no file name therefore
        // leaves out both fileUrls and fileNames, even when a URL is set; when a name is present,
        // both keys are sent together.
        if(!TextUtils.isEmpty(view.getSendFileName())){
            params.put("fileUrls",view.getSendFileUrl());
            params.put("fileNames",view.getSendFileName());
        }

        params.put("token",SPTool.getString("token",""));

        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getWorkReportDraft(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean latestReportBean) {
                        view.hideLoading();
                        // Any non-null status bean reaches setAddReport. Its status is not
                        // inspected here, unlike in getReferNames.
                        if(latestReportBean!=null){
                            view.setAddReport(latestReportBean);
                        }

                    }
                });
        addSubscribe(subscribe);
    }

    // 反建人
    public  void getReferNames() {
         final WorkReportDraftFragment view = (WorkReportDraftFragment) getView();
        List<User> results = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = results.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        // Only the refers string, the tenant and the token are sent; no user id goes with this
        // request.
        params.put("copyToIds",view.getRefers());
        params.put("tenantId",tenantId);
        params.put("token", SPTool.getString("token",""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getCopyTo(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReferNamesRes>() {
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
                    public void onNext(ReferNamesRes backData) {
                        view.hideLoading();
                        if(backData!=null){
                            String code = backData.getStatusCode();
                            // Calling "1".equals tolerates a null code. Any other code, such as
                            // "0", ends with only hideLoading and no refersArrived.
                            if("1".equals(code)){
                                view.refersArrived(backData);
                            }

                        }
                    }
                });
        addSubscribe(subscribe);
    }

    // 最后一次汇报
    public  void getLatestReport() {
         final WorkReportDraftFragment view = (WorkReportDraftFragment) getView();
        List<User> results = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = results.get(0).getTenantId();
        // The current user id goes out as submitId, and -1 is sent when none is stored.
        int ownerId = SPTool.getInt("USER_ID",-1);

        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("type",view.getType());
        params.put("searchStartTime",view.getLastStartTime());// 汇报开始时间
        params.put("searchEndTime",view.getLastEndTime());// 汇报结束的时间
        params.put("submitId",ownerId);// 汇报人的id
        params.put("tenantId",tenantId);// 租户id
        params.put("token", SPTool.getString("token",""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getLatestReport(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LatestReportBean>() {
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
                    public void onNext(LatestReportBean latestReportBean) {
                        view.hideLoading();
                        if(latestReportBean!=null){
                            view.dataLastReport(latestReportBean);
                        }
                    }
                });
        addSubscribe(subscribe);
    }



    // 添加图片文件
    public  void addApprovePictureFiles() {
         final WorkReportDraftFragment view = (WorkReportDraftFragment) getView();
        List<User> results = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = results.get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID",-1);
        view.showLoading();
        // The upload goes to an absolute URL: the stored MANAGE_URL, falling back to
        // HYConstant.DEFAULT_WEB, with HYConstant.WORK_REPORT appended.
        String url = SPTool.getString("MANAGE_URL",HYConstant.DEFAULT_WEB)+HYConstant.WORK_REPORT;
        Map<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("tenantId",tenantId);
        params.put("reportId",view.getWorkReportId());
        params.put("token", SPTool.getString("token",""));
        Map<String, RequestBody> fileList = new HashMap<>();
        // These are plain file-system paths; the part name is derived from each file's own name.
        List<String> filePaths = view.getFeeFiles();
        // A null list sends no request at all. An empty list still sends one, with no file parts.
        if (filePaths != null) {
            for (String path : filePaths) {
                File file = new File(path);
                String fileName = file.getName();
                // 文件名主体中的点替换为下划线，保留扩展名
                int dot = fileName.lastIndexOf(".");
                // Example: for report.v2.jpg, dot is 9, the body report.v2 becomes report_v2, and
                // the name becomes report_v2.jpg. A name with no dot, or one whose only dot leads
                // it, such as .nomedia, comes out unchanged.
                if (dot >= 0) {
                    String one = fileName.substring(0, dot);
                    String two = fileName.substring(dot, fileName.length());
                    one = one.replace(".", "_");
                    fileName  = one + two;
                }

                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The key closes the quoted part name and appends a filename attribute. Once
                // placed inside a form-data name header, the part reads as field files carrying
                // this file name. Because the map is keyed by name, two files that end up with the
                // same name, such as a.b.jpg and a_b.jpg, keep only the later body.
                fileList.put("files\"; filename=\"" + fileName, body);
            }
            // Sends the report id, user, tenant and token as params alongside the file map in one
            // call.
            Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                    .saveWorkReportPictureFiles(url,params,fileList)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                            if(data!=null){
                                // Success needs only a non-null body; the FeedBackRes content is
                                // not passed to the view.
                                view.draftFilesSucceed();
                            }
                        }
                    });
            addSubscribe(subscribe);
        }

    }


    /**
     * 上传附件
     */
    public  void addFiles() {
         final WorkReportDraftFragment view = (WorkReportDraftFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        // Sends a fixed path value of report. Unlike the other calls, no tenant or user id is
        // sent, so this method needs no stored User.
        params.put("path", "report");
        params.put("token", SPTool.getString("token",""));
        Map<String, RequestBody> fileList = new HashMap<>();
        List<ReportBean.BodyBean> filePaths = view.getFilesPath();
        if (filePaths != null) {
            for (ReportBean.BodyBean path : filePaths) {
                // Entries whose getOld is true are left out. If every entry is flagged, the
                // request still goes out with an empty file map.
                if (!path.getOld()){
                    File file = new File(path.getUrl());
                    // The part name comes from the bean's name rather than the file path, and it
                    // is not rewritten as in addApprovePictureFiles. Equal names collapse into one
                    // map entry.
                    String fileName = path.getName();
                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    fileList.put("files\"; filename=\"" + fileName, body);
                }
            }
            Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                    .saveWorkReportFiles(params, fileList)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                            if(data!=null){
                                // The whole ReportFileBean reply is handed to the view unchanged.
                                view.fileSucceed(data);
                            }
                        }
                    });
            addSubscribe(subscribe);
        }
    }
}
