/*
 * Requests one page of car data for ChoseOilRightFragment by calling getCarMessage. The request
 * carries the first stored user's tenant, the fragment's start offset, an optional project filter
 * and the saved token. It is subscribed on the io scheduler and observed on the main thread, where
 * a CarData with a body goes to dataArrived and an error's message goes to onFailed.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ChoseOilRightFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.presenter.contract.ChoseOilRightContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ChoseOilRightPresenter extends ChoseOilRightContract.Presenter{

    @Override
    public void getList() {
        final ChoseOilRightFragment view = (ChoseOilRightFragment) getView();
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Row 0 of the user table supplies the tenant; with no stored user, get(0) throws before
        // the map exists.
        int tenantId = user.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("limitStart", view.getStartLimit());
        // limitStart follows the view but the end value stays the string "10". An offset of "20"
        // therefore sends limitStart "20" with limitEnd "10". No searchName is sent by this
        // presenter.
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("functionId",0);
        if (!view.getProjects().equals("")) {
            map.put("projectIds", view.getProjects());
        }
        // A missing token falls back to an empty string, and the request is still sent.
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCarMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarData>() {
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
                    public void onNext(CarData carData) {
                        // Responses without a body never reach the fragment, and they raise no
                        // error either.
                        if (carData != null && carData.getBody()!=null) {
                            view.dataArrived(carData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
