/*
 * Runs the filtered, paged month progress list query for MonthProgressListFragment. getList
 * collects the project id, the offset and a fixed limitEnd of 10. It adds each optional filter,
 * start time, end time, name and plan id, only when the view supplies a non-empty value, then
 * appends the stored token and subscribes on an IO thread, with results handled on the main
 * thread. Each callback hides the loading dialog, which getList shows at the start only while
 * loadingShow is true.
 */
package com.fenvalix.projectmanager.progress.month.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProgressMonthListBean;
import com.fenvalix.projectmanager.progress.month.MonthProgressListFragment;
import com.fenvalix.projectmanager.progress.month.contract.MonthProgressListContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class MonthProgressPresenter extends MonthProgressListContract.Presenter {

    private boolean loadingShow = true;

    public void setLoading(boolean show) {
        loadingShow = show;
    }

    @Override
    public void getList() {
        // The cast means this presenter only works with MonthProgressListFragment as its view.
        final MonthProgressListFragment view = (MonthProgressListFragment) getView();
        if (loadingShow) {
            view.showLoading();
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("projectId", view.getProjectId());
        map.put("limitStart", view.getStartLimit());

        // An empty string means no start-time filter and leaves the key out; the value is
        // dereferenced with equals, so the view must return an empty string rather than null.
        if (!view.getSearchStartTime().equals("")) {
            map.put("searchStartTime", view.getSearchStartTime());
        }
        if (!view.getSearchEndTime().equals("")) {
            map.put("searchEndTime", view.getSearchEndTime());
        }
        map.put("limitEnd", 10);
        // The name filter uses TextUtils.isEmpty, so here both null and the empty string skip the
        // key.
        if (!TextUtils.isEmpty(view.getSearchName())) {
            map.put("searchName", view.getSearchName());
        }
        // A non-empty plan id is sent under the key totalprogressId; an empty one sends no plan
        // key at all.
        if (!view.getPlanId().equals("")) {
            map.put("totalprogressId", view.getPlanId());
        }
        // SPTool falls back to an empty string, so the token key is always present even when
        // nothing is stored.
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getProgressMonthList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProgressMonthListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // onError ends the stream without onCompleted, so the dialog is hidden here
                    // too after onFailed gets the message.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ProgressMonthListBean data) {
                        view.hideLoading();
                        // Data is shown only when the bean is non-null; the dialog is hidden
                        // either way.
                        if (data != null) {
                            view.showList(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
