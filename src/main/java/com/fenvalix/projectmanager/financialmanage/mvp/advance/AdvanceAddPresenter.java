/*
 * Drives the advance-payment entry screen. Each method reads ids and form values from the attached
 * view, the token and user id from preferences, and the tenant from the first stored user row. It
 * sends one request through the shared Retrofit service on the io scheduler and hands the parsed
 * reply back to the view on the main thread. Each Subscription is passed to addSubscribe. Most
 * replies are accepted only when their status code is "1", and other codes go to onFailed. No
 * state is kept between calls, so values such as backId or nodeId must already be on the view when
 * commit runs.
 */
package com.fenvalix.projectmanager.financialmanage.mvp.advance;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.financialmanage.advance.AdvanceAddFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddSuccessBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.NewFinancePayMentAddPic;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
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

public class AdvanceAddPresenter extends AdvanceAddContract.Presenter {

    @Override
    public void getPersonalMsg() {
        // The cast requires the attached view to be an AdvanceAddFragment, not just any
        // AdvanceAddContract.View; the final local is what the callbacks capture.
        final AdvanceAddFragment view = (AdvanceAddFragment) getView();
        // -1 is sent when no user id has been stored.
        final int userId = SPTool.getInt("USER_ID", -1);
        // Needs at least one user row in the local DAO, since get(0) throws on an empty list; only
        // the first row's tenant id is used.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // Here the tenant id is sent as a String, while the other requests put the raw int.
        map.put("tenantId", String.valueOf(tenantId));
        // Unlike the other requests, this one shows no loading indicator, so its callbacks hide
        // none.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
                .subscribeOn(Schedulers.io())//请求所在的线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后的回调所在的线程
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view only as the exception message, which can be null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        // A null reply, or one without a body, is dropped: the view gets neither
                        // data nor an error.
                        if (personalMsgBean != null) {
                            if (personalMsgBean.getBody() != null) {
                                view.dataPersonalMsg(personalMsgBean);
                            }
                        }
                    }
                });
        addSubscribe(subscription);

    }

    //校验审批流
    @Override
    public void checkApprove() {
        final AdvanceAddFragment view = (AdvanceAddFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // belongId and acceptNot are sent as fixed values rather than read from the view.
        map.put("belongId", 61);
        map.put("projectId", view.getProjectId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        map.put("acceptNot", 0);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map)
                .subscribeOn(Schedulers.io())//请求所在的线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后的回调所在的线程
                .subscribe(new Subscriber<CheckFeeApproveBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // hideLoading runs in onNext and again in onCompleted, so the view's
                        // hideLoading must tolerate repeated calls.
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
                        // A null reply only hides loading. A status other than "1" is shown as the
                        // message text, so a reply with status "0" shows "0".
                        if (backData != null) {
                            String status = backData.getStatusCode();
                            if ("1".equals(status)) {
                                view.setCheckApprove(backData);
                            } else {

                                view.onFailed(status);
                            }
                        }
                    }
                });

        addSubscribe(subscription);


    }

    //获取自定义审批返回数据
    @Override
    public void approvalCustom() {
        final AdvanceAddFragment view = (AdvanceAddFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The view's data string is sent unchanged; its format is whatever getData builds.
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
                .subscribeOn(Schedulers.io())//请求所在的线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后的回调所在的线程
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
                        // Forwarded with no null or status check, so customBeanData must cope with
                        // a null or failed reply itself.
                        view.customBeanData(backData);
                    }
                });

        addSubscribe(subscription);

    }

    //提交审批
    @Override
    public void commit() {
        final AdvanceAddFragment view = (AdvanceAddFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Every approval-step field is read from the view at call time, and the presenter keeps
        // none of them, so the view must already hold them when commit is called.
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", 61);
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        // The submitter is the stored user id, or -1 when none is stored.
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.approveIds());
        map.put("acceptNot", 0);
        map.put("approvalNumber", view.getApprovalNumber());
        // state and belongId are sent as the same constants on every commit.
        map.put("state", 8);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map)
                .subscribeOn(Schedulers.io())//请求所在的线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后的回调所在的线程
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
                            // For any code other than "1", commitSucceed is not called and the
                            // code is passed to onFailed as the message.
                            if ("1".equals(code)) {
                                view.commitSucceed(backData);
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });

        addSubscribe(subscription);
    }

    //新增预付款申请
    @Override
    public void addAdvance() {
        final AdvanceAddFragment view = (AdvanceAddFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // info and payLists are strings prepared by the view; the presenter neither parses nor
        // checks them.
        map.put("info", view.getInfo());
        map.put("payLists", view.getPayLists());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().addAdvancePayment(map)
                .subscribeOn(Schedulers.io())//请求所在的线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后的回调所在的线程
                .subscribe(new Subscriber<AddSuccessBean>() {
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
                    public void onNext(AddSuccessBean addSuccessBean) {
                        view.hideLoading();
                        if (addSuccessBean != null) {
                            // This reply is judged by getCode rather than getStatusCode; a code
                            // other than "1" goes to onFailed as the message.
                            String code = addSuccessBean.getCode();
                            if ("1".equals(code)) {
                                view.addAdvanceSuccess(addSuccessBean);
                            } else {
                                view.onFailed(code);
                            }
                        }

                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void postImageLists() {
        final AdvanceAddFragment view = (AdvanceAddFragment) getView();
        view.showLoading();
        // The stored MANAGE_URL, or HYConstant.DEFAULT_WEB when none is stored, is joined directly
        // to the path, so the base must end with a separator.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + "financialManagementAction/uploadImage";
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        Map<String, RequestBody> body = new HashMap<>();
        List<String> lists = view.getImageLists();
        // A null list ends in hideLoading with no request, so no callback reaches the view. An
        // empty list still sends a request with no file parts.
        if (lists != null) {
            for (String url1 : lists) {
                File file = new File(url1);
                String fileName = file.getName();
                // The last dot, if any, splits the name from the extension.
                int index = fileName.lastIndexOf(".");
                // With no dot, the whole name is kept and the suffix is empty, so "photo" stays
                // "photo".
                if (index < 0) {
                    index = fileName.length();
                }
                String name = fileName.substring(0, index);
                String suffix = fileName.substring(index, fileName.length());
                // Dots left in the base name become underscores. For example, "scan.v2.jpg" splits
                // at index 7 into "scan.v2" and ".jpg" and becomes "scan_v2.jpg".
                name = name.replace(".", "_");
                fileName = name + suffix;
                // The key closes the part name and appends a filename, so a part header that
                // quotes it reads name="files"; filename="scan_v2.jpg". Files whose cleaned names
                // match share one key, and the later one replaces the earlier. Every file is sent
                // as multipart/form-data, whatever its extension.
                body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().submitAdvanceFiles(url, map, body)
                    .subscribeOn(Schedulers.io())//请求所在的线程
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后的回调所在的线程
                    .subscribe(new Subscriber<NewFinancePayMentAddPic>() {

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
                        public void onNext(NewFinancePayMentAddPic backData) {
                            view.hideLoading();
                            if (backData != null) {
                                String code = backData.getStatusCode();
                                if ("1".equals(code)) {
                                    view.postImageListsSuccess(backData);
                                } else {
                                    // Unlike the other requests, a failed upload reports the
                                    // reply's message rather than its status code.
                                    view.onFailed(backData.getMsg());
                                }
                            }

                        }
                    });

            addSubscribe(subscription);
        } else {
            // Clears the loading indicator shown above when there is nothing to upload.
            view.hideLoading();
        }
    }
}
