/*
 * Presenter for the car-use approval edit screen, turning form values from the fragment into
 * backend calls and handing the replies back to it. Most request methods read the tenant id from
 * the first stored user row and the token from SPTool, then pull the remaining fields from the
 * view through its getters. They send the request through the shared Retrofit service on the io
 * scheduler and deliver results on the Android main thread to view callbacks such as setTitleData
 * or onFailed. A loading indicator is shown before most requests and hidden in every callback.
 * downLoadFile builds its own OkHttp client and writes the response to external storage on a
 * separate worker thread.
 */
package com.fenvalix.projectmanager.newoa.car.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.newoa.car.EditCarApproveFragment;
import com.fenvalix.projectmanager.newoa.car.contract.EditCarApproveContract;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each method casts getView() to EditCarApproveFragment, because it calls getters and callbacks
 * that only exist on that concrete fragment. Attaching any other view type makes every method
 * throw ClassCastException.
 */
public class EditCarApprovePresenter extends EditCarApproveContract.Presenter {

    /**
     * 获取通用类item_title
     */
    @Override
    public void getTitleList() {
        // The cast result is stored in a final local so the anonymous Subscriber below can capture
        // it and still reach the same fragment when the reply arrives.
        final EditCarApproveFragment view = (EditCarApproveFragment) getView();
        view.showLoading();
        // The tenant id comes from the first row of the local user table, so at least one user row
        // must be stored. With an empty table, get(0) throws IndexOutOfBoundsException and no
        // request is sent. The other methods use the same lookup and share this precondition.
        int enterPriseId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // 构建请求参数
        Map<String, Object> requestLogin = new HashMap<>();
        requestLogin.put("tenantId", enterPriseId);
        // officeType is fixed to the car-use application label, so the server returns only the
        // titles for this form type.
        requestLogin.put("officeType", "用车申请");
        // SPTool returns the given default when no token key has been saved, and the request is
        // still sent with that value.
        requestLogin.put("token", SPTool.getString("token", ""));

        // subscribeOn moves the network call to the io scheduler, and observeOn delivers the
        // callbacks on the main thread, so the view methods below run on the UI thread.
        Subscription mSubscription = HttpRestService.getInstance().getRetrofitService().getTitleList(requestLogin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewOaTitleBean>() {
                    @Override
                    public void onCompleted() {
                        // In RxJava 1 a successful stream calls onNext and then onCompleted, so
                        // hideLoading runs twice on success. A failed stream calls only onError,
                        // which ends the stream without onCompleted.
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
                    public void onNext(NewOaTitleBean data) {
                        view.hideLoading();
                        // A null body skips setTitleData. The indicator is still hidden, and the
                        // screen gets no error message.
                        if (data != null) {
                            view.setTitleData(data);
                        }
                    }
                });
        // The subscription is handed to the base presenter's addSubscribe, as in every method
        // here.
        addSubscribe(mSubscription);
    }

    /**
     * 汽车申请保存草稿
     */
    @Override
    public void getApproveSaveDraft() {
        // Here the tenant lookup comes before showLoading, so a missing user row throws before any
        // indicator appears.
        int enterPriseId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final EditCarApproveFragment view = (EditCarApproveFragment) getView();
        view.showLoading();
        Map<String, Object> requestLogin = new HashMap<>();
        // id is the main approval id from the view, which selects the draft record being saved,
        // and state is whatever view.status() returns.
        requestLogin.put("id", view.getApproveMainId());
        requestLogin.put("state", view.status());
        requestLogin.put("tenantId", enterPriseId);
        requestLogin.put("approvalTypeName", "用车申请");
        requestLogin.put("typeTwo", view.getTypeTwo());
        requestLogin.put("setOut", view.getSetOut());
        requestLogin.put("destination", view.getDestination());
        requestLogin.put("reason", view.getReason());
        requestLogin.put("beginDate", view.getBeginDate());
        requestLogin.put("endDate", view.getEndDate());
        requestLogin.put("bridgeToll", view.getBridgeToll());
        requestLogin.put("parkingRate", view.getParkingRate());
        requestLogin.put("otherExpenses", view.getOherExpenses());
        // startKilometre and endIdKilometre carry the odometer readings entered on the form, under
        // the server's key names.
        requestLogin.put("startKilometre", view.getStartKilometre());
        requestLogin.put("endIdKilometre", view.getEndIdKilometre());
        requestLogin.put("title", view.getTitle());
        requestLogin.put("subtitle", view.getSubtitle());
        // title, subtitle and titleId come from the title chosen on the form, presumably from the
        // list that getTitleList loaded.
        requestLogin.put("titleId", view.getTitle_id());
        requestLogin.put("applicantId", view.getProposer());
        requestLogin.put("dimDepart", view.getDepartId());
        requestLogin.put("token", SPTool.getString("token", ""));

        Subscription mSubscription = HttpRestService.getInstance().getRetrofitService().updateApproveSaveDraft(requestLogin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveSaveDraftBean>() {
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
                    public void onNext(ApproveSaveDraftBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only status code "1" reaches setApproveSaveDraft. Any other code is
                            // passed to onFailed; a null body ends with loading hidden only.
                            if ("1".equals(code)) {
                                view.setApproveSaveDraft(backData);
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }

                });
        addSubscribe(mSubscription);
    }

    /**
     * 上传审批文件
     */
    @Override
    public void addApprovePictureFiles() {
        final EditCarApproveFragment view = (EditCarApproveFragment) getView();
        // This reads the same tenant id as the other methods; only the local variable carries the
        // project-id name.
        int defaultProjectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//获取公司id
        view.showLoading();
        // The upload URL is the stored MANAGE_URL, or HYConstant.DEFAULT_WEB when none is saved,
        // followed by the fixed upload path. The whole URL is passed to the service method.
        String mUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.UPDATE_APPROVE_PICTURE_FILES;
        //公共参数
        final Map<String, Object> paramsMap = new HashMap<>();
        // These four common parameters are sent in both branches below, whether or not there are
        // files.
        paramsMap.put("id", view.getApproveMainId());//审批单id
        paramsMap.put("tenantId", defaultProjectId);//公司id
        paramsMap.put("applicantId", view.getProposer());//申请人id
        paramsMap.put("token", SPTool.getString("token", ""));
        //文件参数
        Map<String, RequestBody> partMapContact = new HashMap<>();
        // The branch depends on the file list. A non-empty list is sent as multipart parts
        // alongside the common parameters, while a null or empty list uses the overload that sends
        // only the common parameters.
        List<String> mList = view.getFeeFiles();
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                // Each entry is treated as a local file path. The File is read when OkHttp writes
                // the request body, not here.
                File file1 = new File(mList.get(i));
                String filName = file1.getName();
                // Every dot in the base name is replaced by an underscore, and the last extension
                // is kept. For example, "scan.v2.jpg" gives endIndex 7, s1 "scan.v2" becoming
                // "scan_v2", s2 ".jpg", and the result "scan_v2.jpg". Each name must contain at
                // least one dot for the substring calls to succeed.
                int endIndex = filName.lastIndexOf(".");
                String s1 = filName.substring(0, endIndex);
                String s2 = filName.substring(endIndex, filName.length());
                s1 = s1.replace(".", "_");
                filName = s1 + s2;
                //第一个参数是参数名, 必须传, "files"是后台规定的参数名。
                //第二个是文件名, 后台是否要拿到将这个文件的名字，这里不做处理后端无法获取文件。
                partMapContact.put("files\"; filename=\"" + filName, RequestBody.create(MediaType.parse("multipart/form-data"), file1));
            }
            // Both branches use identical callbacks. draftFilesSucceed fires for any non-null
            // FeedBackRes, and the body's status is not inspected.
            Subscription mSubscription = HttpRestService.getInstance().getRetrofitService().saveApprovePictureFiles(mUrl, paramsMap, partMapContact)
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
                                view.draftFilesSucceed();
                            }
                        }
                    });
            addSubscribe(mSubscription);
        } else {
            // This is the no-attachment path. The same endpoint is called with only the common
            // parameters, so the server is still notified even when no files were picked.
            Subscription mSubscription = HttpRestService.getInstance().getRetrofitService().saveApprovePictureFiles(mUrl, paramsMap)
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
                                view.draftFilesSucceed();
                            }
                        }
                    });
            addSubscribe(mSubscription);
        }
    }


    /**
     * 汽车申请提交审核
     */
    @Override
    public void getApproveSubmit() {
        // The submit request marks the form for approval. Its fields come from the view's workflow
        // getters rather than from the car form fields used by the draft save.
        int enterPriseId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final EditCarApproveFragment view = (EditCarApproveFragment) getView();
        view.showLoading();
        Map<String, Object> requestLogin = new HashMap<>();
        requestLogin.put("backId", view.getBackId());
        requestLogin.put("tenantId", enterPriseId);
        requestLogin.put("belongId", view.getBelongId());
        requestLogin.put("reimburseId", view.getReimburseId());
        requestLogin.put("listId", view.getListId());
        requestLogin.put("nodeId", view.getNodeId());
        requestLogin.put("type", view.getType());
        requestLogin.put("step", view.getStep());
        requestLogin.put("maxStep", view.getMaxStep());
        // submitId is the logged-in user id saved under USER_ID. It falls back to -1 when that key
        // was never stored, and the same fallback applies wherever USER_ID is read below.
        requestLogin.put("submitId", SPTool.getInt("USER_ID", -1));
        // userIds carries the approver ids collected by the view, and acceptNot and approvalNumber
        // are passed through unchanged.
        requestLogin.put("userIds", view.approveIds());
        requestLogin.put("acceptNot", view.getAcceptNot());
        requestLogin.put("approvalNumber", view.getApprovalNumber());
        // state is sent as the fixed value 5 on every submission, unlike the draft save, which
        // takes state from view.status().
        requestLogin.put("state", 5);
        requestLogin.put("token", SPTool.getString("token", ""));

        Subscription mSubscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(requestLogin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(RequestStatusBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only status code "1" reaches setSaveApproveSubmit. Unlike the draft
                            // save, any other code, or a null body, ends with only the indicator
                            // hidden and no onFailed call.
                            if ("1".equals(code)) {
                                view.setSaveApproveSubmit(backData);
                            }
                        }
                    }

                });
        addSubscribe(mSubscription);
    }
    /**
     * 汽车申请详情
     */
    @Override
    public void getApproveDetails() {
        int enterPriseId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // The stored user id is sent as ownerId, so the server receives -1 when none was saved.
        int userId = SPTool.getInt("USER_ID", -1);
        final EditCarApproveFragment view = (EditCarApproveFragment) getView();
        view.showLoading();
        Map<String, Object> requestLogin = new HashMap<>();
        // id is the same main approval id used by the draft save, so the details loaded here
        // belong to that record.
        requestLogin.put("id",view.getApproveMainId());
        requestLogin.put("tenantId", enterPriseId);
        requestLogin.put("ownerId", userId);
        requestLogin.put("token", SPTool.getString("token", ""));
        Subscription mSubscription = HttpRestService.getInstance().getRetrofitService().getApproveDetails(requestLogin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveDetailsBean>() {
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
                    public void onNext(ApproveDetailsBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Details are applied only for code "1". Other codes and null bodies
                            // leave the view as it was.
                            if ("1".equals(code)) {
                                view.setApproveDetails(backData);
                            }
                        }
                    }
                });
        addSubscribe(mSubscription);
    }
    /**
     * 检查添加汽车用车审批人
     */
    @Override
    public void checkFeeApprove() {
        final EditCarApproveFragment view = (EditCarApproveFragment) getView();
        view.showLoading();
        // The user table is queried twice, and each list() loads all rows. Both reads take row 0,
        // so tenant and default project always come from the same user.
        int enterpriseId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int defaultProjectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        // 构建请求参数
        Map<String, Object> requestLogin = new HashMap<>();
        requestLogin.put("tenantId", enterpriseId);
        requestLogin.put("belongId", view.getBelongId());
        requestLogin.put("projectId", defaultProjectId);
        requestLogin.put("userId", SPTool.getInt("USER_ID", -1));
        // id here is the reimburse id, the same value that getApprovalUserByBelongId sends as
        // belongId.
        requestLogin.put("id", view.getReimburseId());
        requestLogin.put("definedId", view.getDefinedId());
        requestLogin.put("acceptNot", view.getAcceptNot());
        requestLogin.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(requestLogin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckFeeApproveBean>() {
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
                    public void onNext(CheckFeeApproveBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String statusCode = backData.getStatusCode();
                            // Code "1" passes the result to setCheckApprove. Any other code string
                            // is handed to onFailed as the message, and a null body is ignored.
                            if ("1".equals(statusCode)) {
                                view.setCheckApprove(backData);
                            } else {
                                view.onFailed(statusCode);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 获取个人信息总部公用
     */
    @Override
    public void getPersonalMsg() {
        // This call never shows or hides the loading indicator, so it can run alongside another
        // request without closing that request's indicator.
        final EditCarApproveFragment view = (EditCarApproveFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        int enterPriseId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // The tenant id is sent here as a String, while the other requests put it into the map as
        // an int.
        map.put("tenantId", String.valueOf(enterPriseId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        // dataPersonalMsg is called only when both the bean and its body are
                        // non-null. Otherwise the reply is dropped silently.
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 根据单据的类型向自定义审批数据填充
     */
    @Override
    public void approvalCustom() {
        final EditCarApproveFragment view = (EditCarApproveFragment) getView();
        view.showLoading();
        int enterPriseId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // 构建请求参数
        Map<String, Object> requestLogin = new HashMap<>();
        // A listId of 0 is treated as absent and the key is left out. Per the inline note, the id
        // is only sent when an existing approver list is being edited and saved.
        if (view.getApprovalUserListId() != 0) {
            //listId----------审批人员信息id 编辑保存时传
            requestLogin.put("listId", view.getApprovalUserListId());
        }
        requestLogin.put("tenantId", enterPriseId);
        // data is whatever the view assembles for the custom approval fill, and it is forwarded
        // unchanged.
        requestLogin.put("data", view.getData());
        requestLogin.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(requestLogin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalCustomBean>() {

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
                    public void onNext(ApprovalCustomBean backData) {
                        view.hideLoading();
                        // customBeanData receives the reply with no null or status-code check, so
                        // the view must handle both cases.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 根据审批单id获取审批人
     */
    @Override
    public void getApprovalUserByBelongId() {
        // This method does not call showLoading, yet its callbacks call hideLoading, which can
        // close an indicator opened by another request.
        int enterPriseId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final EditCarApproveFragment view = (EditCarApproveFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // belongId is filled from getReimburseId, not from getBelongId, which other requests use
        // for their belongId key.
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", enterPriseId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {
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
                    public void onNext(ApprovalUserByBelongIdBean backData) {
                        view.hideLoading();
                        // The reply goes to setApprovalUserByBelongId without a null or
                        // status-code check.
                        view.setApprovalUserByBelongId(backData);
                    }

                });
        addSubscribe(subscription);
    }
    /**
     * 下载文件
     */
    @Override
    public void downLoadFile(){
        final EditCarApproveFragment view = ((EditCarApproveFragment) getView());
        view.showLoading();
        // A one-element array lets the anonymous thread assign the flag, because captured locals
        // must be effectively final.
        final boolean[] isSuccess = new boolean[1];
        // Files are saved under a "hongyou" folder in external storage, which is created with its
        // parents when it does not yet exist.
        String mSdDir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File fileDir = new File(mSdDir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // The target file name comes from the view, and an existing file of that name is
        // overwritten by the write below.
        final File file = new File(mSdDir, view.getFileFormName());
        // The name is resolved before any request is made. For example, "../x.pdf" canonicalises
        // to the parent of the hongyou folder, so isInsideDir returns false and the method hides
        // the indicator, reports downLoadFailed and returns without a network call.
        if (!isInsideDir(fileDir, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // A separate Retrofit instance is built for this call so it can use a custom client. The
        // base URL is the stored URL value, or HYConstant.BASE_URL when none is saved.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        //这里使用的是OKHttp3
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() { //下载进度拦截器
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The interceptor lets the request proceed and then rebuilds the response
                        // so its body is read through ProgressResponseBody with the listener
                        // below.
                        Response orginalResponse = chain.proceed(chain.request());
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(long progress, long total, boolean done) {

                                    }
                                }))
                                .build();
                    }
                })
                .build();
        builder.client(client);
        //创建Retrofit实例
        Retrofit retrofit = builder.baseUrl(SPTool.getString("URL", HYConstant.BASE_URL)).build();
        //获取实例
        HYService api = retrofit.create(HYService.class);
        // The service call requests the file URL held by the view, relative to the base URL unless
        // that URL is absolute.
        Call<ResponseBody> call = api.upData(view.getFileFormUrl());
        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());
        // enqueue runs the call asynchronously. On Android, Retrofit delivers onResponse on the
        // main thread, which is why the file write is moved to a new Thread.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // Only an exact 200 counts as success. Every other code, including other 2xx
                // codes, takes the else branch and reports downLoadFailed.
                if (response.code() == 200) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                //将响应内容写入SD卡文件
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // getActivity is null once the fragment is detached. In that case
                                // the thread returns without touching the view, so the loading
                                // indicator stays as it was.
                                final Activity activity = view.getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.hideLoading();
                                        view.downLoadFailed();
                                    }
                                });
                                return;
                            } finally {
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            //下载完成后关闭加载弹窗。
                            final Activity activity = view.getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("response", "6");
                                    view.hideLoading();
                                    view.downLoadSucceed();
                                }
                            });

                        }
                    }.start();
                } else {
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            // onFailure covers network errors and exceptions raised while building or reading the
            // call. Retrofit delivers it on the main thread, so the view is updated directly.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * The separator appended to the base path keeps a sibling such as "/sdcard/hongyou2/a" from
     * matching "/sdcard/hongyou". Canonical paths resolve ".." segments and symbolic links before
     * the comparison. If either path cannot be resolved, the IOException yields false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
