/*
 * Sends the add-approval screen's network requests and routes the replies back to its fragment.
 * Each method takes the view, reads the tenant id from the first user row in the local database
 * and the token from preferences, and builds a parameter map from the view's getters. It then
 * subscribes to a Retrofit observable that runs on the IO scheduler and delivers on the main
 * thread. Replies reach the view through one callback per request, some only when the server
 * status code is "1", and every subscription is handed to addSubscribe. Loading is shown before
 * each request except getPersonalMsg.
 */
package com.fenvalix.projectmanager.work.approve.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.approve.AddApproveFragment;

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
 * Every method casts getView() to AddApproveFragment, so a different View implementation causes a
 * ClassCastException. A missing view causes a NullPointerException at the first call made on it.
 */
public class AddAprovePresenter extends AddApproveContract.Presenter {

    @Override
    public void approvalCustom() {
        final AddApproveFragment view = (AddApproveFragment) getView();
        view.showLoading();
        // get(0) needs at least one stored user; an empty table throws IndexOutOfBoundsException
        // before the request is made, and the loading indicator stays up wherever showLoading
        // already ran.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The view's getData string goes out unchanged as data.
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn moves the HTTP call onto the IO pool, and observeOn brings every callback
        // back to the main thread. That is why the callbacks can touch the view directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalCustomBean>() {
                    @Override
                    public void onCompleted() {
                        // After a successful reply, onCompleted follows onNext, so hideLoading
                        // runs twice per success and the view must tolerate repeated hides.
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream without onCompleted, so this branch has to hide
                        // the loading itself. e.getMessage() can be null and is passed on as is.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApprovalCustomBean backData) {
                        view.hideLoading();
                        // Unlike most of the other replies, this one goes to the view without a
                        // null check or a status-code filter.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getDepartment() {

        final AddApproveFragment view = (AddApproveFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // USER_ID falls back to -1 when the preference is missing, and -1 is then sent as the user
        // id. The submit, check and personal-info requests use the same default.
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("departId", view.getDepartId());
        map.put("token", SPTool.getString("token", ""));

        // The reply from getReimburseName goes to setTypeBean; a null reply is dropped with no
        // callback beyond hideLoading.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getReimburseName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeeTypeBean>() {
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
                    public void onNext(FeeTypeBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            view.setTypeBean(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApproveSaveDraft() {
        // Here the tenant lookup comes before showLoading, so an empty user table fails before any
        // loading appears.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        final AddApproveFragment view = (AddApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();

        // status() becomes the draft's state, whereas getApproveSubmit always sends 5.
        map.put("state", view.status());
        map.put("tenantId", tenantId);
        map.put("approvalTypeName", view.getApproveTypeName());
        map.put("applicantId", view.getProposer());
        // dimDepart carries the same department id that getDepartment sends as departId.
        map.put("dimDepart", view.getDepartId());
        map.put("beginDate", view.getBeginDate());
        map.put("endDate", view.getEndDate());
        map.put("reason", view.getReason());
        map.put("typeTwo", view.getTypeTwo());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveSaveDraft(map)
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
                            // passed to onFailed, as in checkFeeApprove.
                            if ("1".equals(code)) {
                                view.setApproveSaveDraft(backData);
                            } else {
                                // code can be null here, because "1".equals(null) is false, and
                                // onFailed then receives null.
                                view.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void addApprovePictureFiles() {
        final AddApproveFragment view = (AddApproveFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        view.showLoading();
        // The upload goes to a full URL: the stored MANAGE_URL, or HYConstant.DEFAULT_WEB when
        // none is stored, followed by the SAVE_APPROVE_PICTURE_FILES path.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.SAVE_APPROVE_PICTURE_FILES;
        Map<String, Object> fields = new HashMap<>();
        // The files are attached to the record named by getApproveMainId, so that id must exist
        // before this call.
        fields.put("id", view.getApproveMainId());
        fields.put("tenantId", tenantId);
        fields.put("applicantId", view.getProposer());
        fields.put("token", SPTool.getString("token", ""));
        //文件名写入part的key中："files\"; filename=\"" + fileName


        Map<String, okhttp3.RequestBody> body = new HashMap<>();
        List<String> strings = view.getFeeFiles();

        // With a null list no request is made, and the loading is hidden again.
        if (strings != null) {
            // An empty list still sends the request, with the fields but no file parts.
            for (String strFile : strings) {
                File file = new File(strFile);
                String fileName = file.getName();//获取文件名
                // Only the dots before the extension are replaced. Example: "scan.v2.final.jpg"
                // splits at the last dot into "scan.v2.final" and ".jpg", giving
                // "scan_v2_final.jpg". A name with no dot (i = -1) or with only a leading one such
                // as ".hidden" (i = 0, empty stem) stays unchanged.
                int i = fileName.lastIndexOf(".");
                if (i >= 0) {
                    String fileName1 = fileName.substring(0, i);
                    String fileName2 = fileName.substring(i, fileName.length());
                    fileName1 = fileName1.replace(".", "_");
                    fileName = fileName1 + fileName2;
                }
                // The key closes the quoted part name early, so the part header reads form-data;
                // name="files"; filename="scan_v2_final.jpg". This lets several parts share the
                // name files while each carries its own file name.
                body.put("files\"; filename=\"" + fileName,
                        okhttp3.RequestBody.create(MediaType.parse("multipart/form-data"), file));

            }

            Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveApprovePictureFiles(url, fields, body)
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
                                // Any non-null reply counts as success; the FeedBackRes content is
                                // not inspected.
                                view.draftFilesSucceed();
                            }
                        }
                    });
            addSubscribe(subscription);
        } else {
            view.hideLoading();
        }
    }

    @Override
    public void getApproveSubmit() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        final AddApproveFragment view = (AddApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("reimburseId", view.getReimburseId());

        map.put("listId", view.getListId());//页面Id
        map.put("nodeId", view.getNodeId());//节点类型Id
        map.put("type", view.getType());//审批类型
        map.put("step", view.getStep());//当前步数
        map.put("maxStep", view.getMaxStep());//最大步数

        // submitId comes from preferences rather than from the view, so it is the stored user id
        // or -1.
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("state", 5);//提交审批状态
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(com.fenvalix.projectmanager.approve.bean.RequestStatusBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // As with draft saving, only "1" reaches setSaveApproveSubmit, while
                            // other or null codes go to onFailed. A null reply produces no
                            // callback beyond hideLoading.
                            if ("1".equals(code)) {
                                view.setSaveApproveSubmit(backData);
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void checkFeeApprove() {

        final AddApproveFragment view = (AddApproveFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        // projectId is the first user's default project, read with a second query of the same
        // table rather than from the row fetched above.
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("projectId", projectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("id", view.getReimburseId());//报销单Id
        map.put("definedId", view.getDefinedId());//页面Id
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map)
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

    @Override
    public void getPersonalMsg() {

        final AddApproveFragment view = (AddApproveFragment) getView();
        // No loading is shown and the callbacks never call hideLoading, so this request neither
        // opens nor closes an indicator that another request may be showing.
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();

        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // tenantId is sent as a String here but as an int in the other requests.
        map.put("tenantId", String.valueOf(tenantId));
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
                    public void onNext(PersonalMsgBean bean) {
                        // The bean is passed on only when both it and its body are present;
                        // otherwise the reply is dropped without telling the view.
                        if (bean != null && bean.getBody() != null) {
                            view.dataPersonalMsg(bean);
                        }
                    }
                });
        addSubscribe(subscription);


    }
}
