/*
 * Loads one page of the supplier payment list for the finance pay fragment. getList reads the
 * filter values from the attached view and puts them, with the stored token, into a parameter map.
 * It sends the map through the shared Retrofit service on the IO scheduler. Results come back on
 * the Android main thread: a non-null bean goes to setList and an error message goes to onFailed.
 * The subscription is handed to addSubscribe from the base presenter.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.financialmanage.NewFinancePayFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.NewFinanceListBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewFinanceManagerListPresenter  extends NewFinanceManagerListContract.Presenter {
    @Override
    public void getList() {

        // The cast needs the attached view to be a NewFinancePayFragment; any other view throws
        // ClassCastException here, before a request is built.
        final NewFinancePayFragment view = (NewFinancePayFragment) getView();

        Map<String,Object> map = new HashMap<>();

        //token
        map.put("token", SPTool.getString("token",""));
        //项目ID
        map.put("projectId", view.getProId());
        //支付类型
        map.put("payType",view.getPayType());
        //页数
        map.put("pageNum",view.getPageNum());
        //归属类型
        map.put("belongType",view.getBelongType());
        //搜索关键字
        map.put("searchName",view.getSearchName());
        //默认 10
        map.put("pageSize",10);

        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getSupplierPayList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewFinanceListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                    }

                    @Override
                    public void onNext(NewFinanceListBean cooks) {

                        //回调成功。解析成功的数据
                        if(cooks != null){
                            view.setList(cooks);
                        }
                    }
                });

        addSubscribe(rxSubscription);
    }
}
