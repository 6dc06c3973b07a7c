/*
 * Loads the detail of one total-progress plan and passes it to the left detail fragment. getDetail
 * takes the attached view as a TotalProgressDetailLeftFragment and reads the plan id from it. It
 * pairs that id with the saved token and calls the REST service on the IO scheduler, delivering
 * results on the main thread. The loadingShow flag, set through setLoading, decides only whether
 * the dialog is opened. Every callback closes it, and the Subscription is passed to addSubscribe.
 */
package com.fenvalix.projectmanager.progress.total.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProgressTotaDetailBean;
import com.fenvalix.projectmanager.progress.total.TotalProgressDetailLeftFragment;
import com.fenvalix.projectmanager.progress.total.contract.TotalProgressDetailLeftContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class TotalProgressDetailLeftPresenter extends TotalProgressDetailLeftContract.Presenter {
    /**
     * Starts true, so the first getDetail opens the loading dialog unless setLoading(false) is
     * called before it; hideLoading still runs in the callbacks either way.
     */
    private  boolean loadingShow=true;

    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }
    @Override
    public void getDetail() {
        // The attached view must be a TotalProgressDetailLeftFragment, or this cast throws
        // ClassCastException before any request is made.
        final TotalProgressDetailLeftFragment view = (TotalProgressDetailLeftFragment) getView();
        if (loadingShow) {
            view.showLoading();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", view.getPlanId());
        // If no token has been saved, the default empty string is sent.
        params.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getProgressTotaDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProgressTotaDetailBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message can be null for exceptions built without one, so
                        // onFailed must accept null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ProgressTotaDetailBean bean) {
                        // hideLoading runs here and again in onCompleted, so a successful call
                        // hides the dialog twice. A null bean only hides the dialog and shows
                        // nothing.
                        view.hideLoading();
                        if (bean != null) {
                            view.showDetail(bean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
