/*
 * Requests one page of positions for the current tenant and hands the result to a
 * CommonListFragment. getPositionList reads the tenant id from the first stored User and asks the
 * view for the page number. It sends a state filter, a fixed page size of 20 and the saved token.
 * The response is observed on the main thread, and loading is hidden on completion or error.
 */
package com.fenvalix.projectmanager.organizationalstructure.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PositionListBean;
import com.fenvalix.projectmanager.organizationalstructure.CommonListFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class CommonListPresenter extends CommonListContract.Presenter {
    @Override
    public void getPositionList() {
        final CommonListFragment view = (CommonListFragment) getView();
        view.showLoading();
        // An empty User table makes get(0) throw IndexOutOfBoundsException before the request
        // starts.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();

        Map<String, Object> parent = new HashMap<>();
        // stateArr goes as the String "1", while pageNum and pageSize go as Integers, so the map
        // holds mixed value types.
        parent.put("stateArr", "1");
        parent.put("tenantId", tenantId);
        // pageNum() is read once here, so moving to another page needs a new getPositionList call.
        parent.put("pageNum", view.pageNum());
        parent.put("pageSize", 20); // 请求20条
        parent.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .positionList(parent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PositionListBean>() {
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
                    public void onNext(PositionListBean backData) {
                        view.hideLoading();
                        if (backData != null) {

                            view.onPositionListArrived(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
