/*
 * Loads the duty list for one project. getDuties takes the project id from the attached fragment
 * and the saved token, and performs the request on an IO thread. It then switches to the main
 * thread so results can touch views. Code "1" passes the bean's data list to dutiesArrived, and
 * other codes report getMsg() through onFailed.
 */
package com.fenvalix.projectmanager.performance.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DutiesBean;
import com.fenvalix.projectmanager.performance.ProMonthDetailFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProMonthPerformancePresenter extends ProMonthPerformanceContract.Presenter {
    @Override
    public void getDuties() {
        // Casting to ProMonthDetailFragment ties this presenter to that fragment. showLoading is
        // matched by hideLoading on both the error path and the item path.
        final ProMonthDetailFragment view = (ProMonthDetailFragment) getView();
        view.showLoading();
        Map<String,Object> jsonMap = new HashMap<>();
        jsonMap.put("pid",view.getProId());
        jsonMap.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .getDuties(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DutiesBean>() {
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
                    public void onNext(DutiesBean dutiesBean) {
                        view.hideLoading();
                        // A null response reaches the view only as a hidden loading indicator.
                        if (dutiesBean!=null){
                            String code = dutiesBean.getCode();
                            if ("1".equals(code)) {
                                List<DutiesBean.DataBean> data = dutiesBean.getData();
                                // The list is forwarded as is, so a null or empty data list still
                                // reaches dutiesArrived.
                                view.dutiesArrived(data);
                            }else {
                                view.onFailed(dutiesBean.getMsg());
                            }
                        }
                    }
                });

        addSubscribe(subscription);
    }
}
