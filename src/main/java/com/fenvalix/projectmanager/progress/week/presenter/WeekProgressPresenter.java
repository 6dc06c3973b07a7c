/*
 * Requests one page of weekly progress entries for a project, with optional filters, and passes
 * the result to the week list fragment. getList builds the request map from the view's getters.
 * The project id, paging start, a fixed limitEnd of 10 and the token are always sent. The date
 * range, name and plan id are added only when the view supplies them. Callbacks run on the main
 * thread and each hides the loading dialog, which setLoading can keep from appearing at the start.
 */
package com.fenvalix.projectmanager.progress.week.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProgressMonthListBean;
import com.fenvalix.projectmanager.progress.week.WeekProgressListFragment;
import com.fenvalix.projectmanager.progress.week.contract.WeekProgressListContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class WeekProgressPresenter extends WeekProgressListContract.Presenter {
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        loadingShow = loading;
    }

    @Override
    public void getList(){
        // Requires a WeekProgressListFragment as the view; any other view type fails the cast.
        final WeekProgressListFragment view = (WeekProgressListFragment) getView();
        if (loadingShow) {
            view.showLoading();
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("projectId", view.getProjectId());
        map.put("limitStart", view.getStartLimit());
        // equals is called on the getter's result, so getSearchStartTime must not return null
        // here; an empty string leaves the key out of the request.
        if (!view.getSearchStartTime().equals("")) {
            map.put("searchStartTime", view.getSearchStartTime());
        }
        // The same rule applies to the end time: it must not be null, and an empty value drops
        // searchEndTime.
        if (!view.getSearchEndTime().equals("")) {
            map.put("searchEndTime", view.getSearchEndTime());
        }
        map.put("limitEnd", 10);
        // TextUtils.isEmpty covers both null and empty, so the name filter is left out in either
        // case.
        if (!TextUtils.isEmpty(view.getSearchName())) {
            map.put("searchName", view.getSearchName());
        }

        // A non-empty plan id is sent under the monthprogressId key; getPlanId must not return
        // null because equals is called on it.
        if (!view.getPlanId().equals("")) {
            map.put("monthprogressId", view.getPlanId());
        }

        String token = SPTool.getString("token", "");
        map.put("token", token);


                Subscription subscription =HttpRestService.getInstance().getRetrofitService().getProgressWeekList(map)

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
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ProgressMonthListBean list) {
                        // The dialog closes before the null check, so an empty response still ends
                        // the loading state.
                        view.hideLoading();
                        if (list == null) {
                            return;
                        }
                        view.showList(list);

                    }
                });
        addSubscribe(subscription);
    }
}
