/*
 * Fetches the latest ChenJiang state for one project and hands it to the view. getData builds a
 * request map from the saved token and the view's project id and time. It runs the Retrofit call
 * on an IO thread and delivers results on the Android main thread. Loading is shown before the
 * call and hidden on every terminal path.
 */
package com.fenvalix.projectmanager.smartsite.chenjiang.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ChenJiangNewStateBean;
import com.fenvalix.projectmanager.smartsite.chenjiang.ChenJiangFragment;
import com.fenvalix.projectmanager.smartsite.chenjiang.contract.ChenJiangContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChenJiangPresenter extends ChenJiangContract.Presenter {

    @Override
    public void getData() {
        // The cast requires the attached view to be a ChenJiangFragment; any other View
        // implementation throws ClassCastException here.
        final ChenJiangFragment view = (ChenJiangFragment) getView();
        view.showLoading();

        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("token", SPTool.getString("token", ""));
        jsonObject.put("projectId", view.getProjectId());
        jsonObject.put("searchStartTime", view.getTime());

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getChenJiangNewState(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChenJiangNewStateBean>() {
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
                    public void onNext(ChenJiangNewStateBean bean) {
                        // onCompleted also calls hideLoading after this, so a successful response
                        // hides the loader twice and the view must tolerate repeated calls.
                        view.hideLoading();
                        if (bean != null) {
                            view.setData(bean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
