/*
 * Requests one page of the monthly progress list for a total-progress plan and hands it to the
 * right detail fragment. getList takes the attached view as a TotalProgressDetailRightFragment.
 * From it, the method reads the plan id and the current page start, adds a fixed page value and
 * the saved token, and calls the REST service. The call runs on the IO scheduler and delivers on
 * the main thread. setLoading controls only whether the loading dialog is opened; each callback
 * closes it, and the Subscription goes to addSubscribe.
 */
package com.fenvalix.projectmanager.progress.total.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProgressMonthListBean;
import com.fenvalix.projectmanager.progress.total.TotalProgressDetailRightFragment;
import com.fenvalix.projectmanager.progress.total.contract.TotalProgressDetailRightContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TotalProgressDetailRightPresenter extends TotalProgressDetailRightContract.Presenter {
    private  boolean loadingShow=true;

    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }
    @Override
    public void getList() {
        // The cast fails with ClassCastException if the presenter is attached to any other view
        // type.
        final TotalProgressDetailRightFragment view = (TotalProgressDetailRightFragment) getView();
        if (loadingShow) {
            view.showLoading();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("totalprogressId", view.getPlanId());
        // The page start comes from the fragment on every call, so the fragment must update it
        // before calling getList for the next page.
        params.put("limitStart", view.getStartLimit());
        // Every request sends the same value 10 here, whatever page is asked for.
        params.put("limitEnd",10);
        params.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getProgressMonthList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProgressMonthListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message may be null; the fragment decides how to react, for
                        // example by rolling back its page start.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ProgressMonthListBean bean) {
                        // A null bean only hides the dialog, and the list view is left unchanged.
                        view.hideLoading();
                        if (bean != null) {
                            view.showList(bean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
