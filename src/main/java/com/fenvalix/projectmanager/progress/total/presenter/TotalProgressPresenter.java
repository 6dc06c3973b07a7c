/*
 * Fetches one page of the total-progress list for a project and hands it to the list fragment.
 * getList reads the project id and page start from the TotalProgressListFragment, plus optional
 * filters: start time, end time and name. Each filter is added to the request map only when it is
 * non-empty, so the server never receives blank filters. The call runs on the IO scheduler with
 * results on the main thread. setLoading decides whether the loading dialog is opened, and every
 * callback closes it. The Subscription is handed to addSubscribe.
 */
package com.fenvalix.projectmanager.progress.total.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProgressTotaListBean;
import com.fenvalix.projectmanager.progress.total.TotalProgressListFragment;
import com.fenvalix.projectmanager.progress.total.contract.TotalProgressListContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class TotalProgressPresenter extends TotalProgressListContract.Presenter {
    private  boolean loadingShow=true;

    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    @Override
    public void getList() {
        // The attached view must be a TotalProgressListFragment, or this cast throws.
        final TotalProgressListFragment view = (TotalProgressListFragment) getView();
        if (loadingShow) {
            view.showLoading();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", view.getProjectId());
        params.put("limitStart", view.getStartLimit());
        // equals is called on the returned value, so getSearchStartTime and getSearchEndTime must
        // not return null. An empty string simply omits the key.
        if(!view.getSearchStartTime().equals("")){
            params.put("searchStartTime", view.getSearchStartTime());
        }
        if(!view.getSearchEndTime().equals(""))
        {
            params.put("searchEndTime", view.getSearchEndTime());
        }

        // The page value is fixed at 10; only limitStart changes between pages.
        params.put("limitEnd",10);
       // TextUtils.isEmpty treats both null and an empty name as absent, so the name filter,
       // unlike the time filters, tolerates null.
       if(!TextUtils.isEmpty(view.getSearchName())){
           params.put("searchName", view.getSearchName());
       }

        // A missing saved token is sent as an empty string.
        params.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getProgressTotaList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProgressTotaListBean>() {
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
                    public void onNext(ProgressTotaListBean bean) {
                        // A null bean hides the dialog without calling showList.
                        view.hideLoading();
                        if (bean != null) {
                            view.showList(bean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
