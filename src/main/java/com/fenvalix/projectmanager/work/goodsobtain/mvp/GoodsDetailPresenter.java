/*
 * Runs the network calls behind the goods detail screen: loading the record, its approvers, custom
 * approval data and examiners, and submitting, revoking or deleting it. Each method reads tenant
 * and user ids from the local user table, builds a string-keyed map from those ids, the view
 * getters and the saved token, and sends it through the shared Retrofit service. Requests run on
 * the io scheduler and results arrive on the Android main thread, where the presenter calls back
 * into the fragment. Every method casts getView() to GoodsDetailFragment, so that fragment must be
 * the attached view.
 */
package com.fenvalix.projectmanager.work.goodsobtain.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.GoodsDetailBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.goodsobtain.GoodsDetailFragment;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsDetailPresenter extends GoodsDetailContruct.Presenter {
    @Override
    public void getGoodsDetail() {
        // The cast throws ClassCastException if any other GoodsDetailContruct.View implementation
        // is attached.
        final GoodsDetailFragment view = (GoodsDetailFragment) getView();
        // unique() expects exactly one stored user row, while the other methods take
        // list().get(0), which only needs at least one.
        Integer tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getTenantId();
        Integer userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId();
        view.showLoading();
        Map<String,Object> map=new HashMap<>();
        map.put("id",view.getClickedItemId());
        map.put("tenantId",tenantId);
        map.put("ownerId",userId);
        // When no token is saved, an empty string is sent in its place.
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getGoodsById(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodsDetailBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // On success hideLoading runs in onNext and again here, so the view sees
                        // it twice per request.
                        view.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The fragment receives only the exception message, which can be null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();

                    }

                    @Override
                    public void onNext(GoodsDetailBean backData) {
                        view.hideLoading();
                        if(backData!=null){
                            // A reply without a body is dropped with no view callback, so the
                            // screen keeps its old content apart from the hidden loader.
                            if(backData.getBody()==null){
                                return;
                            }
                            view.goodsDetailArrived(backData);
                        }


                    }
                });

        // Each call registers its subscription through addSubscribe, the same as every other
        // method here.
        addSubscribe(subscription);
    }
    @Override
    public void getExamers() {
        final GoodsDetailFragment view = (GoodsDetailFragment) getView();
        view.showLoading();
        // The user table is queried three times here and in several methods below; an empty table
        // throws IndexOutOfBoundsException before the request is built.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        Map<String,Object> map=new HashMap<>();
        map.put("tenantId",tenantId);
        map.put("belongId",view.belongId());
        map.put("userId",userId);
        map.put("projectId",projectId);
        map.put("definedId",view.getDefinedId());
        // The record id is sent as the string from getDetailId, next to the numeric belongId.
        map.put("id",view.getDetailId());
        map.put("acceptNot",view.getAcceptNot());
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
                    public void onNext(CheckFeeApproveBean data) {
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                        view.hideLoading();
                        if (data != null) {
                            // Only a non-null bean reaches setFeeExamers, and its contents are not
                            // checked here.
                            view.setFeeExamers(data);
                        }

                    }
                });

        addSubscribe(subscription);
    }
    @Override
    public void submit() {
        // The tenant id is read before the cast and before showLoading, so an empty user table
        // fails before the loader appears.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final GoodsDetailFragment view = (GoodsDetailFragment) this.getView();
        view.showLoading();
        Map<String,Object> bean=new HashMap<>();
        bean.put("backId",view.getBackId());
        bean.put("tenantId",tenantId);
        bean.put("belongId",view.belongId());
        // The reimburseId key is left out entirely when the view has none, rather than being sent
        // as null.
        if(view.getReimburseId()!=null){
            bean.put("reimburseId",view.getReimburseId());
        }
        bean.put("listId",view.getListId());
        bean.put("nodeId",view.getNodeId());
        bean.put("type",view.getSubmitType());
        bean.put("step",view.getStep());
        bean.put("maxStep",view.getMaxStep());
        bean.put("submitId",view.getSubmitId());
        bean.put("userIds",view.getUserIds());
        bean.put("acceptNot", view.getAcceptNot());
        bean.put("approvalNumber", view.getApprovalNumber());
        // remark carries the view's advice text, and state is fixed at 6 for every submit.
        bean.put("remark",view.getAdvice());
        bean.put("state",6);
        bean.put("token", SPTool.getString("token", ""));
        // Putting the same key twice leaves a single token entry in the map.
        bean.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .sendNormalApprove(bean)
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
                            // The whole RequestStatusBean goes to the fragment, which decides from
                            // its contents whether the submit took effect.
                            view.submitSucceed(backData);
                        }

                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final GoodsDetailFragment view = (GoodsDetailFragment) this.getView();
        // Unlike the other methods, userId comes from SPTool under USER_ID, so -1 is sent when
        // nothing is stored there.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String,Object> beans=new HashMap<>();
        // The belongId key is filled from getDetailId, not from the view's belongId().
        beans.put("belongId",view.getDetailId());
        beans.put("tenantId",tenantId);
        beans.put("userId",userId);
        beans.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getApprovalUserByBelongId(beans)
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
                        // The bean is passed on without the null check that getExamers and submit
                        // apply.
                        view.setApprovalUserByBelongId(backData);

                    }
                });

        addSubscribe(subscription);
    }
    @Override
    public void approvalCustom() {
        final GoodsDetailFragment view = (GoodsDetailFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> beans=new HashMap<>();
        beans.put("tenantId",tenantId);
        // listId comes from getApprovalUserListId and data from getData, so both must be set
        // before this call.
        beans.put("listId",view.getApprovalUserListId());
        beans.put("data",view.getData());
        beans.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getApprovalCustom(beans)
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
                        view.customBeanData(backData);


                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void revoke() {
        final GoodsDetailFragment view = (GoodsDetailFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        Map<String, Object> bean = new HashMap<>();
        bean.put("tenantId",tenantId);
        bean.put("userId",userId);
        bean.put("belongId",view.belongId());
        if (view.getReimburseId()!=null){
            bean.put("reimburseId", view.getReimburseId());
        }
        bean.put("state",6);
        bean.put("acceptNot",3);
        bean.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .backApproval(bean)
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
                    public void onNext(BaseBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only status code "1" counts as success; any other code, including
                            // null, shows a revoke failure toast, and a null bean only hides the
                            // loader.
                            if ("1".equals(code)) {
                                view.revokeSuccess();
                            } else {
                                ToastUtil.showToast(view.getContext(), "撤回失败");
                            }
                        }
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void delete() {
        final GoodsDetailFragment view = (GoodsDetailFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        Map<String, Object> bean = new HashMap<>();
        bean.put("tenantId",tenantId);
        bean.put("userId",userId);
        bean.put("belongId",view.belongId());
        if (view.getReimburseId()!=null){
            bean.put("reimburseId", view.getReimburseId());
        }
        bean.put("state",6);
        bean.put("acceptNot",4);
        bean.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .backApproval(bean)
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
                    public void onNext(BaseBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // As in revoke, only "1" is success; any other code shows a delete
                            // failure toast and deleteSuccess is not called.
                            if ("1".equals(code)) {
                                view.deleteSuccess();
                            } else {
                                ToastUtil.showToast(view.getContext(), "删除失败");
                            }
                        }
                    }
                });

        addSubscribe(subscription);
    }
}
