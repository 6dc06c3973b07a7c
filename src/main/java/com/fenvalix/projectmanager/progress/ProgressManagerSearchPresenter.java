/*
 * Loads the plans a filter screen can choose from: total plans when filtering months, month plans
 * when filtering weeks. Each method reads the project id from the fragment and adds the stored
 * token. It runs the Retrofit request on the IO scheduler and handles the result on the Android
 * main thread. There it shows and hides the loading dialog and passes a non-null response to
 * showTotaList or showMonthList.
 */
package com.fenvalix.projectmanager.progress;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProgressMonthListBean;
import com.fenvalix.projectmanager.model.bean.ProgressTotaListBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProgressManagerSearchPresenter extends ProgressManagerSearchContract.Presenter {
    /**
     * Only getTotaList checks this flag; getMonthList always shows the loading dialog.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    @Override
    public void getTotaList() {
        // getView is cast to the fragment class, so this presenter works only with
        // ProgressManagerSearchFragment views.
        final ProgressManagerSearchFragment view = (ProgressManagerSearchFragment) getView();
        if (loadingShow) {
            view.showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        // The token comes from SPTool with an empty default, so a missing token is sent as an
        // empty string.
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn moves the request to the IO scheduler, and observeOn delivers callbacks on
        // the main thread, where they may touch views.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().
                getProgressTotaList(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProgressTotaListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message goes to onFailed and the loading dialog is closed;
                        // mData keeps whatever it already held.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ProgressTotaListBean bean) {
                        // hideLoading runs here and again in onCompleted; a null body adds nothing
                        // to the list.
                        view.hideLoading();
                        if (bean != null) {
                            view.showTotaList(bean);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getMonthList() {
        final ProgressManagerSearchFragment view = (ProgressManagerSearchFragment) getView();

        // Unlike getTotaList, this shows the loading dialog regardless of setLoading.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().
                getProgressMonthList(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProgressMonthListBean>() {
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
                    public void onNext(ProgressMonthListBean bean) {
                        view.hideLoading();
                        if (bean != null) {
                            view.showMonthList(bean);
                        }

                    }
                });
        addSubscribe(subscription);
    }

}
