/*
 * Implements the add-approval presenter by turning the fragment's form values into request maps
 * and sending them through the shared Retrofit service with RxJava. Each method casts getView() to
 * AddSupplementApproveFragment and reads the tenant id from the first User row in the local DAO
 * session. It adds the stored token, subscribes on the IO scheduler and observes on the main
 * thread, then passes the Subscription to addSubscribe. Payloads go to the fragment's set and data
 * callbacks, and errors go to onFailed. Every method except getPersonalMsg shows the loading
 * indicator first and hides it again from the subscriber.
 */
package com.fenvalix.projectmanager.newoa.supplement.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.newoa.supplement.AddSupplementApproveFragment;
import com.fenvalix.projectmanager.newoa.supplement.contract.AddSupplementApproveContract;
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

import www.hy.com.User;

/**
 * Keeps no fields of its own. Every request map is built from scratch on each call, so calling a
 * method twice sends two independent requests and two callbacks may arrive.
 */
public class AddSupplementAprovePresenter extends AddSupplementApproveContract.Presenter {
    @Override
    public void getTitleList() {
        // The cast requires the attached view to be an AddSupplementApproveFragment; any other
        // view fails with ClassCastException before a request starts. The variable is final
        // because the anonymous Subscriber captures it.
        final AddSupplementApproveFragment view = (AddSupplementApproveFragment) getView();
        view.showLoading();

        // The first stored User supplies tenantId, so at least one User row must exist. With an
        // empty table, get(0) throws after showLoading has already run.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId=userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // officeType is a fixed value, so this method only ever asks for titles of that one office
        // type.
        map.put("officeType", "人员增补");
        // A missing token falls back to an empty string and the request is still sent.
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(Schedulers.io()) runs the HTTP call off the main thread.
        // observeOn(AndroidSchedulers.mainThread()) delivers every callback on the Android main
        // thread, where the fragment's UI methods are called.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTitleList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewOaTitleBean>() {
                    // hideLoading runs in onNext and again in onCompleted or onError, so the view
                    // must accept repeated hides. The later calls cover streams that end without
                    // emitting anything.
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
                    public void onNext(NewOaTitleBean data) {
                        view.hideLoading();
                        // A null response is dropped without any callback, leaving the view's
                        // title data as it was.
                        if (data != null) {
                            view.setTitleData(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //获取部门名称
    @Override
    public void getDepartment() {
        final AddSupplementApproveFragment view = (AddSupplementApproveFragment) getView();
        view.showLoading();
        //获取TeantID
        List<User> userList = com.fenvalix.projectmanager.HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = (userList.get(0).getTenantId());
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // userId falls back to -1 when USER_ID is not stored, and -1 is then sent as is. departId
        // is whatever the view currently returns.
        map.put("userId", com.fenvalix.projectmanager.utils.SPTool.getInt("USER_ID", -1));
        map.put("departId", view.getDepartId());
        map.put("token", SPTool.getString("token", ""));
        // The response comes back as a FeeTypeBean, and any non-null one is passed straight to
        // setTypeBean.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getReimburseName(map)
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

    //保存审批草稿
    @Override
    public void getApproveSaveDraft() {

        // Here, as in getApproveSubmit, the User lookup runs before the cast and showLoading. An
        // empty User table therefore fails before any loading indicator appears.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        final AddSupplementApproveFragment view = (AddSupplementApproveFragment) getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        // state is whatever view.status() returns. The submit request ignores it and sends a fixed
        // 5.
        map.put("state", view.status());
        map.put("tenantId", tenantId);
        map.put("approvalTypeName", view.getApproveTypeName());
        map.put("applicantId", view.getProposer());
        // The department goes out as the int key dimDepart. The following keys copy form fields
        // one to one, and a getter returning null still leaves its key in the HashMap with a null
        // value.
        map.put("dimDepart", view.getDepartId());
        map.put("typeTwo", view.getTypeTwo());
        map.put("title", view.getTitle());
        map.put("titleId", view.getTitle_id());
        map.put("duty", view.getDuty());
        map.put("numberOfCopies", view.getNumberOfCopies());
        map.put("inductionDate", view.getInductionDate());
        map.put("tripReasons", view.getTripReasons());
        map.put("employName", view.getEmployName());
        map.put("employEducation", view.getEmployEducation());
        map.put("employLevel", view.getEmployLevel());
        map.put("sealsName", view.getSealsName());
        map.put("employMajor", view.getEmployMajor());
        map.put("peers", view.getPeers());
        map.put("otherInstructions", view.getOtherInstructions());
        map.put("employPeriod", view.getEmployPeriod());
        map.put("employDelimit", view.getEmployDelimit());
        map.put("reason", view.getReason());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getApproveSaveDraft(map)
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
                            // Only status code "1" reaches the view. Any other code is passed
                            // to onFailed; a null response is dropped.
                            if ("1".equals(code)) {
                                view.setApproveSaveDraft(backData);
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }


    @Override
    public void addApprovePictureFiles() {
        final AddSupplementApproveFragment view = (AddSupplementApproveFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        view.showLoading();
        // The upload URL is the stored MANAGE_URL, or HYConstant.DEFAULT_WEB when none is saved,
        // followed by the save-pictures path. It is passed whole to the service, whereas the other
        // requests pass no URL.
        final String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.SAVE_APPROVE_PICTURE_FILES;
        Map<String, Object> fields = new HashMap<>();
        // The record id comes from getApproveMainId, and the applicant comes from getProposer as
        // in the draft save.
        fields.put("id", view.getApproveMainId());
        fields.put("tenantId", tenantId);
        fields.put("applicantId", view.getProposer());
        fields.put("token", SPTool.getString("token", ""));

        // Keys are multipart part names and values are file bodies. Because this is a HashMap, two
        // paths whose cleaned file names match collapse into one entry, and the later path wins.
        Map<String, RequestBody> fileList = new HashMap<>();
        List<String> paths = view.getFeeFiles();

        // A null path list sends no request and only hides the loading. An empty list still uploads the fields, with
        // no file parts.
        if (paths != null) {
            // Each path becomes one file part. RequestBody.create with a File reads the file only
            // when the body is written, so a missing or unreadable file fails at send time and
            // surfaces through onError.
            for (String path : paths) {
                File file = new File(path);
                String filename = file.getName();
                // Example: for "scan.v2.jpg" the last dot is at 7, so the name "scan.v2" becomes
                // "scan_v2" and the suffix ".jpg" is kept, giving "scan_v2.jpg". A name with no
                // dot gives -1 and stays unchanged.
                int position = filename.lastIndexOf(".");
                // Dots in the base name become underscores, the extension is kept
                if (position >= 0) {
                    String name = filename.substring(0, position) + "";
                    String suffix = filename.substring(position, filename.length()) + "";
                    name = name.replace(".", "_");
                    filename = name + suffix;
                }
                // When used as a multipart part name, this key yields a Content-Disposition of
                // name="files"; filename="<name>". Every file is therefore sent under the same
                // field, files, each with its own file name.
                fileList.put("files\"; filename=\"" + filename, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }


            // One request carries all the text fields and all the file parts together.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .saveApprovePictureFiles(url, fields, fileList)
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
                            // draftFilesSucceed gets no data. Any non-null FeedBackRes counts as
                            // success, and its content is not checked here.
                            if (data != null) {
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

        // tenantId is read before the cast, as in the draft save; the request keys after it are
        // route data read from the view's int and string getters and sent unchanged.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        final AddSupplementApproveFragment view = (AddSupplementApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        // submitId is the stored user id, -1 when absent. state is fixed at 5 for every submit,
        // independent of view.status().
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("state", 5);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .sendNormalApprove(map)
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
                            // Only status code "1" reaches setSaveApproveSubmit. Any other code
                            // ends with no callback and no onFailed, so the view only sees the
                            // loading indicator disappear.
                            if ("1".equals(code)) {
                                view.setSaveApproveSubmit(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void checkFeeApprove() {
        final AddSupplementApproveFragment view = (AddSupplementApproveFragment) getView();
        view.showLoading();
        //获取租户和项目ID
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        // projectId is the first User's default project, not anything chosen in the view, so the
        // check always runs against that project.
        int projectId = users.get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("projectId", projectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        // The reimburse id is sent under the plain key id. userId again falls back to -1 when
        // nothing is stored.
        map.put("id", view.getReimburseId());
        map.put("definedId", view.getDefinedId());
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getNormalCheckApprove(map)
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
                            // Same status rule as the draft save: code "1" goes to
                            // setCheckApprove, and any other code is passed to onFailed as its raw
                            // text rather than as a message.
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

    //获取个人信息
    @Override
    public void getPersonalMsg() {
        // This request neither shows nor hides the loading indicator. Its callbacks only deliver
        // data or call onFailed.
        final AddSupplementApproveFragment view = (AddSupplementApproveFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = (userList.get(0).getTenantId());
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // tenantId goes out as a String here, while the other methods send it as an int.
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getPersonalInfo(map)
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
                        // Both the response and its body must be non-null; otherwise the result is
                        // dropped without any callback.
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);

                        }
                    }
                });
        addSubscribe(subscription);

    }

    @Override
    public void approvalCustom() {
        final AddSupplementApproveFragment view = (AddSupplementApproveFragment) getView();
        view.showLoading();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // data is sent exactly as getData returns it; its content is decided entirely by the view.
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getApprovalCustom(map)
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

                        // The response is forwarded without a null or status-code check. Unlike
                        // the other methods, customBeanData has to handle any result it receives.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }
}
