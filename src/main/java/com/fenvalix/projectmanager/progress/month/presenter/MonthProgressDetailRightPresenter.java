/*
 * Loads one page of rows under a month plan for MonthProgressDetailRightFragment. getList reads
 * the plan id and row offset from the fragment, fixes limitEnd at 10, adds the stored token and
 * sends the request on an IO thread. Results, errors and completion come back on the main thread,
 * and each of them hides the loading dialog. Whether the dialog is shown at the start depends on
 * loadingShow, set through setLoading.
 */
package com.fenvalix.projectmanager.progress.month.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProgressMonthListBean;
import com.fenvalix.projectmanager.progress.month.MonthProgressDetailRightFragment;
import com.fenvalix.projectmanager.progress.month.contract.MonthProgressDetailRightContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MonthProgressDetailRightPresenter extends MonthProgressDetailRightContract.Presenter {

    /**
     * True by default; setLoading(false) suppresses showLoading for every later getList until it
     * is set back.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean show) {
        loadingShow = show;
    }

    @Override
    public void getList() {
        // The cast ties this presenter to MonthProgressDetailRightFragment; another view type
        // throws ClassCastException.
        final MonthProgressDetailRightFragment view = (MonthProgressDetailRightFragment) getView();
        if (loadingShow) {
            view.showLoading();
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("monthprogressId", view.getPlanId());
        // Only limitStart changes from page to page, taken from the view at call time; limitEnd is
        // always 10 here.
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", 10);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getProgressWeekList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProgressMonthListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // onCompleted does not follow an error in RxJava, so the dialog is hidden here
                    // after onFailed receives the message.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ProgressMonthListBean data) {
                        view.hideLoading();
                        // A null page still hides the dialog but is not passed to showList.
                        if (data != null) {
                            view.showList(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
