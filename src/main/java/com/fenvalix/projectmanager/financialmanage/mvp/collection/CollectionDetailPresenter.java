/*
 * Fetches and deletes a single collection record for the detail screen. Both methods cast the view
 * to CollectionDetailFragment and read the tenant from the first row of the local user table. They
 * send the record id from getPrimaryId with the stored token, run on the io scheduler and report
 * on the main thread. Only status "1" reaches onDetailArrived or onDelArrived. Anything else,
 * including a null response, is shown through onFailed with a fixed message, while transport
 * errors pass on the exception message.
 */
package com.fenvalix.projectmanager.financialmanage.mvp.collection;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.financialmanage.collection.CollectionDetailFragment;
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

public class CollectionDetailPresenter extends CollectionDetailContract.Presenter{
    @Override
    public void getCollectionDetail() {
        // The cast fails with ClassCastException if the attached view is not a
        // CollectionDetailFragment.
        final CollectionDetailFragment view = (CollectionDetailFragment) getView();
        view.showLoading();//数据加载之前先显示加载进度条

        Map<String, Object> map = new HashMap<>();
        // Three separate queries each take row 0 of the user table for department, user and
        // tenant; an empty table throws IndexOutOfBoundsException with loading already shown.
        int dimPartId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        List<Function> list = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("业主收款管理")).list();
        // When no local function is named 业主收款管理, the functionId key is left out of the request
        // instead of failing.
        if(list.size()>0){
            map.put("functionId", list.get(0).getId());
        }

        map.put("createBy", userId);
        map.put("dimDepart", dimPartId);
        map.put("id", view.getPrimaryId());
        map.put("belongType", view.belongType());
        // Tenant id is sent as a string; the user, department and record ids go as ints.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getFinanceDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CollectDetailRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();//数据加载完成以后将进度条隐藏
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's message may be null, and it is passed to onFailed as it
                        // is.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();//数据加载出错也应该吧进度条隐藏
                    }

                    @Override
                    public void onNext(CollectDetailRes backData) {
                        view.hideLoading();//也应该隐藏进度条
                        // A null response or any other status is reported through onFailed.
                        if (backData != null && "1".equals(backData.getStatusCode())) {
                            view.onDetailArrived(backData);
                        } else {
                            view.onFailed("获取详情失败");
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void delCollection() {
        final CollectionDetailFragment view = (CollectionDetailFragment) getView();

        // Here the tenant is read before showLoading, so an empty user table throws before any
        // loading is shown.
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Deletion sends only the record id, tenant and token; belongType is not included.
        map.put("id", view.getPrimaryId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .delFinanceItem(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SimpleRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();//数据加载完成以后将进度条隐藏
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();//数据加载出错也应该吧进度条隐藏
                    }

                    @Override
                    public void onNext(SimpleRes backData) {
                        view.hideLoading();
                        // A status other than "1" does not call onDelArrived and is reported
                        // through onFailed.
                        if (backData != null && "1".equals(backData.getStatusCode())) {
                            view.onDelArrived(backData);
                        } else {
                            view.onFailed("删除失败");
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
