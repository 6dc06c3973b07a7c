/*
 * Loads and deletes one payment record for the detail screen. Both methods take tenantId from the
 * first stored User and send the view's primary id with the token read through SPTool. Each runs
 * its call on the IO scheduler and delivers the reply on the Android main thread. The class
 * extends CollectionDetailContract.Presenter, and both of its methods override members of that
 * presenter.
 */
package com.fenvalix.projectmanager.financialmanage.mvp.payment;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.financialmanage.mvp.collection.CollectionDetailContract;
import com.fenvalix.projectmanager.financialmanage.payment.PaymentDetailFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CollectDetailRes;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

/**
 * Presenter for the payment detail screen. getView() must be a PaymentDetailFragment, because both
 * methods cast to it. Status "1" is the only success value, and other statuses are reported to the
 * view through onFailed.
 */
public class PaymentDetailPresenter extends CollectionDetailContract.Presenter {
    @Override
    public void getCollectionDetail() {
        final PaymentDetailFragment view = (PaymentDetailFragment) getView();
        // list.get(0) throws IndexOutOfBoundsException when no User row is stored, so a user must
        // exist locally first.
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = list.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Queries the user table again. Row 0 is the same first user, here read for the department
        // and user id.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User first = userList.get(0);
        int dimPartId = first.getDepartId();
        int userId = first.getUserId();
        // For example, belongType "供应商" adds the id of the first Function named "供应商付款管理". If no
        // such row exists, or belongType matches neither name, the functionId key is left out of
        // the map instead of being sent as 0.
        if ("供应商".equals(view.belongType())) {
            List<Function> list1 = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("供应商付款管理")).list();
            if (list1.size() > 0) {
                map.put("functionId", list1.get(0).getId());
            }
        } else if ("分包方".equals(view.belongType())) {
            List<Function> list1 = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("分包方付款管理")).list();
            if (list1.size() > 0) {
                map.put("functionId", list1.get(0).getId());
            }
        }
        map.put("createBy", userId);
        map.put("dimDepart", dimPartId);
        map.put("id", view.getPrimaryId());
        map.put("belongType", view.belongType());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getFinanceDetail(map)
                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去处理请求结果
                .subscribe(new Subscriber<CollectDetailRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // hideLoading runs in onNext and again here, so the view gets it more than
                        // once per reply.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CollectDetailRes backData) {
                        view.hideLoading();
                        if (backData != null && "1".equals(backData.getStatusCode())) {
                            view.onDetailArrived(backData);
                        } else {
                            // The server's msg is dropped: a null reply or any status other than
                            // "1" shows the fixed text "获取详情失败".
                            view.onFailed("获取详情失败");
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Deletes record getPrimaryId() on the server. The view gets onDelArrived when the status is "1",
     * and onFailed otherwise.
     */
    @Override
    public void delCollection() {
        final PaymentDetailFragment view = (PaymentDetailFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = list.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Only id, tenantId and token are sent. Unlike the detail request, no user id, department
        // or functionId goes with the delete.
        map.put("id",view.getPrimaryId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().delFinanceItem(map)
                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去处理请求结果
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
                    public void onNext(SimpleRes backData) {
                        view.hideLoading();
                        // A failed delete with a non-"1" status is reported through onFailed.
                        if (backData != null && "1".equals(backData.getStatusCode())) {
                            view.onDelArrived(backData);
                        } else {
                            // As with the detail request, the server's msg is replaced by the
                            // fixed text "删除失败", which also covers a null reply.
                            view.onFailed("删除失败");
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
