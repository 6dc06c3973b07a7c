/*
 * Presenter for the goods add and edit screen: it turns the form values held by GoodsAddFragment
 * into request maps, sends them through the shared Retrofit service, and hands each result back to
 * the fragment. Every method follows the same path. It casts the attached view to GoodsAddFragment
 * and reads the tenant or user from the locally stored user table, or from preferences. It adds
 * the saved token, subscribes on the io scheduler, observes on the Android main thread, and
 * registers the Subscription with addSubscribe. Several calls send the same view.draftFilesId()
 * value under different keys (id, belongId, reimburseId), so the fragment must already hold that
 * id before they run.
 */
package com.fenvalix.projectmanager.work.goodsobtain.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.GoodsDetailBean;
import com.fenvalix.projectmanager.model.bean.GoodsDraftBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.goodsobtain.GoodsAddFragment;

import java.io.File;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each method casts getView() to GoodsAddFragment, so this presenter only works when attached to
 * that fragment; any other view type throws ClassCastException on the first call.
 */
public class GoodsPresenter extends GoodsContruct.Presenter {

    /**
     * Builds the create-draft request from the current form fields and sends it with addGoodsGain;
     * a non-null GoodsDraftBean is forwarded to onAddDraftArrived.
     */
    @Override
    public void addDraftWord() {
        final GoodsAddFragment view = (GoodsAddFragment) getView();
        view.showLoading();
        // Reads the tenant from the first row of the stored user table; if that table is empty,
        // get(0) throws IndexOutOfBoundsException before any request is made.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("applicantId", view.applicantId());
        map.put("departId", view.departId());
        map.put("state", "C");  //草稿
        map.put("purpose", view.purpose());
        map.put("remark", view.remark());
        map.put("type", view.collectOrGain());
        map.put("deliveryTime", view.deliveryTime());
        map.put("goodsDetails", view.goodsDetails());
        map.put("token", SPTool.getString("token", ""));
        // The request runs on the io scheduler while all three callbacks run on the main thread,
        // which is why they can call the fragment's view methods directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().addGoodsGain(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodsDraftBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the exception message reaches the fragment, so a Throwable without
                        // a message passes null to onFailed.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(GoodsDraftBean data) {
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                        view.hideLoading();
                        if (data != null) {
                            view.onAddDraftArrived(data);
                        }
                    }
                });
        // Registering the subscription with the base presenter lets it be tracked together with
        // the other requests this presenter starts.
        addSubscribe(subscription);
    }

    /**
     * Loads one goods record by the fragment's itemId for the current tenant and owner, and
     * forwards it only when the response carries a body.
     */
    @Override
    public void getGoodsDetail() {
        final GoodsAddFragment view = (GoodsAddFragment) getView();
        // unique() expects exactly one stored user, unlike the list().get(0) reads in the other
        // methods, which accept several rows and use the first. No row gives null, and calling
        // getTenantId on it throws.
        Integer tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getTenantId();
        Integer userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.itemId());
        map.put("tenantId", tenantId);
        // The owner sent is the stored user's own id, not an id taken from the form.
        map.put("ownerId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getGoodsById(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodsDetailBean>() {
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
                    public void onNext(GoodsDetailBean backData) {
                        view.hideLoading();
                        // A response whose body is null is dropped without notifying the fragment,
                        // so the loading indicator is hidden but no detail is shown.
                        if (backData != null && backData.getBody() != null) {
                            view.goodsDetailArrived(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Sends the same form fields as addDraftWord to updateGoodsGainDetail, with three differences:
     * it adds the record id, takes the state from the view instead of fixing it, and uses the
     * stored user's id as applicantId instead of view.applicantId().
     */
    @Override
    public void editGoodsWord() {
        final GoodsAddFragment view = (GoodsAddFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", view.itemId());
        map.put("applicantId", userId);
        map.put("departId", view.departId());
        // The state comes from the fragment, so the same method can save an edit in whatever
        // approval state the record is in.
        map.put("state", view.getApproveState());
        map.put("purpose", view.purpose());
        map.put("remark", view.remark());
        map.put("type", view.collectOrGain());
        map.put("deliveryTime", view.deliveryTime());
        map.put("goodsDetails", view.goodsDetails());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateGoodsGainDetail(map)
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
                    public void onNext(BackData data) {
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                        view.hideLoading();
                        if (data != null) {
                            view.updateGoodsWordArrived(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Uploads the attachment list for an existing record (itemId) to the edit endpoint. With no
     * files, it still calls the fields-only overload so the update is sent without any parts.
     */
    @Override
    public void editFiles() {
        final GoodsAddFragment view = (GoodsAddFragment) getView();
        view.showLoading();
        // The base address comes from preferences under MANAGE_URL, falling back to
        // HYConstant.DEFAULT_WEB, and the endpoint path is appended to it.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.GOODS_EDIT_URL;
        Map<String, Object> fields = new HashMap<>();
        fields.put("id", view.itemId());
        fields.put("userId", view.getUserId());
        fields.put("token", SPTool.getString("token", ""));
        Map<String, RequestBody> body = new IdentityHashMap<>();
        List<String> filePaths = view.getGoodsFiles();
        // A null list and an empty list both take the else branch, so the multipart overload is
        // only used when there is at least one path.
        if (filePaths != null && filePaths.size() > 0) {
            for (String path : filePaths) {
                File file = new File(path);
                String fileName = file.getName();
                // Worked case: "scan.v2.jpg" gives i = 7, head "scan.v2" becomes "scan_v2", tail
                // ".jpg", so the result is "scan_v2.jpg". A name with no dot gives i = -1 and
                // stays unchanged. ".profile" gives i = 0 and an empty head, so it also stays
                // unchanged.
                int i = fileName.lastIndexOf(".");
                // keep the extension, replace the other dots in the name
                if (i >= 0) {
                    String head = fileName.substring(0, i);
                    String tail = fileName.substring(i, fileName.length());
                    head = head.replace(".", "_");
                    fileName = head + tail;
                }
                // Retrofit writes a part-map key into the Content-Disposition header as
                // name="<key>". Embedding the quote and `; filename="` in the key adds a filename
                // to the "files" part. The map compares keys by identity, so two files with the
                // same name after renaming still become separate parts.
                body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            // Both branches use identical callbacks; only the overload differs, chosen by whether
            // part bodies exist.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateReimbursementFiles(url, fields, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SimpleRes>() {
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
                        public void onNext(SimpleRes data) {
                            // A non-null SimpleRes is passed on as is, and the response's own
                            // status is left to editFilesSucceed to interpret.
                            view.hideLoading();
                            if (data != null) {
                                view.editFilesSucceed(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        } else {
            // The fields-only call still carries id, userId and token, so the server receives the
            // edit even when there are no files.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateReimbursementFiles(url, fields)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SimpleRes>() {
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
                        public void onNext(SimpleRes data) {
                            view.hideLoading();
                            if (data != null) {
                                view.editFilesSucceed(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }

    /**
     * Uploads attachments for the draft identified by draftFilesId to the goods-gain endpoint and,
     * on a non-null reply, signals draftFilesSucceed.
     */
    @Override
    public void addDraftFiles() {
        final GoodsAddFragment view = (GoodsAddFragment) getView();
        view.showLoading();
        // It uses the same base-address lookup as editFiles, but with the GOODS_GAIN_URL path.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.GOODS_GAIN_URL;
        Map<String, Object> fields = new HashMap<>();
        fields.put("id", view.draftFilesId());
        fields.put("userId", view.getUserId());
        fields.put("token", SPTool.getString("token", ""));
        Map<String, RequestBody> body = new IdentityHashMap<>();
        List<String> filePaths = view.getGoodsFiles();
        // Unlike editFiles, only null is excluded. An empty list still sends the request with an
        // empty part map, while a null list sends nothing.
        if (filePaths != null) {
            for (String path : filePaths) {
                File file = new File(path);
                String fileName = file.getName();
                int i = fileName.lastIndexOf(".");
                // keep the extension, replace the other dots in the name
                if (i >= 0) {
                    String head = fileName.substring(0, i);
                    String tail = fileName.substring(i, fileName.length());
                    head = head.replace(".", "_");
                    fileName = head + tail;
                }
                // This uses the same filename-in-key trick and the same identity-keyed map as
                // editFiles, so duplicate names stay separate parts.
                body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            // The multipart call takes the address, the plain fields and the identity-keyed part
            // map built above.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveReimbursementDraftFiles(url, fields, body)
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
                                // The FeedBackRes content is not passed on; the fragment only
                                // learns that a non-null reply arrived.
                                view.draftFilesSucceed();
                            }

                        }
                    });
            addSubscribe(subscription);
        }
    }

    /**
     * Requests the approver setup for the draft with getNormalCheckApprove, combining the stored
     * user's tenant and default project with the belong, applicant and defined ids from the
     * fragment.
     */
    @Override
    public void getExamers() {
        final GoodsAddFragment view = (GoodsAddFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // The project is the stored user's default project, read from the first user row just like
        // the tenant.
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.belongId());
        map.put("userId", view.applicantId());
        map.put("projectId", projectId);
        map.put("definedId", view.getDefinedId());
        map.put("id", view.draftFilesId());   //草稿主键Id
        // acceptNot is fixed to 0 here, while generalSubmit takes it from the view.
        map.put("acceptNot", 0);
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
                    public void onNext(CheckFeeApproveBean data) {
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                        view.hideLoading();
                        if (data != null) {
                            // A non-null CheckFeeApproveBean goes to setFeeExamers, which the
                            // fragment uses to fill in the approvers.
                            view.setFeeExamers(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    /**
     * Submits the draft into the approval flow. It carries the routing values the fragment holds
     * (back, list, node, type, step, max step, approver ids, accept flag, approval number)
     * together with the draft id.
     */
    @Override
    public void generalSubmit() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final GoodsAddFragment view = (GoodsAddFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.backId());
        map.put("tenantId", tenantId);
        map.put("belongId", view.belongId());
        // The draft's id is sent under the key reimburseId for this call.
        map.put("reimburseId", view.draftFilesId());
        map.put("listId", view.listId());
        map.put("nodeId", view.nodeId());
        map.put("type", view.type());
        map.put("step", view.step());
        map.put("maxStep", view.maxStep());
        // The submitter is read from preferences under USER_ID, not from the user table, so -1 is
        // sent when that preference was never stored.
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.acceptNot());
        map.put("approvalNumber", view.approvalNumber());
        map.put("state", 6);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map)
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
                            // A non-null RequestStatusBean is forwarded to onGeneralSubmitArrived;
                            // interpreting success or failure is left to the fragment.
                            view.onGeneralSubmitArrived(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Fetches the current user's profile without showing or hiding the loading indicator, so it
     * can run alongside other requests without affecting that indicator.
     */
    @Override
    public void getPersonalMsg() {
        final GoodsAddFragment view = (GoodsAddFragment) getView();
        // The user id comes from the USER_ID preference, defaulting to -1, while the tenant comes
        // from the first stored user row.
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // The tenant id is sent as a String here, whereas every other request in this class puts
        // it as a number.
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
                        // onError logs the message as well, unlike the other callbacks, which only
                        // log the word onError.
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        // The profile is forwarded only when both the response and its body are
                        // non-null.
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Asks getApprovalCustom for the custom approval configuration using the fragment's data
     * payload and, when one exists, its approval list id.
     */
    @Override
    public void approvalCustom() {
        final GoodsAddFragment view = (GoodsAddFragment) getView();
        view.showLoading();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // A list id of 0 is treated as "none", so the key is left out of the map rather than sent
        // as 0.
        if (view.getApprovalUserListId() != 0) {
            map.put("listId", view.getApprovalUserListId());
        }

        map.put("tenantId", tenantId);
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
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
                        // There is no null check here, unlike the other methods, so customBeanData
                        // receives the value exactly as emitted.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Looks up the approvers already attached to the draft, using draftFilesId as the belongId.
     */
    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // There is no showLoading call here, but both callbacks call hideLoading. An indicator
        // shown by another request can therefore be hidden when this one ends.
        final GoodsAddFragment view = (GoodsAddFragment) getView();
        // The user id comes from the USER_ID preference, defaulting to -1 if it was never saved.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("belongId", view.draftFilesId());
        map.put("tenantId", tenantId);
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
                        // The bean is passed to setApprovalUserByBelongId without a null check,
                        // matching approvalCustom rather than the other methods.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);
    }

}
