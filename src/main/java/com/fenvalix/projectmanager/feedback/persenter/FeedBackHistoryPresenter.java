/*
 * Loads one page of the current user's feedback history for FeedBackHistoryActivity. The request
 * carries the page start from the activity, a fixed page size of 10, the tenant from the first
 * stored User row, the user id and the token, and the response is delivered on the main thread to
 * dataFeedBackHistory. The loadingShow flag, changed through setLoading, decides only whether the
 * indicator is shown at the start of a request.
 */
package com.fenvalix.projectmanager.feedback.persenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.feedback.activity.FeedBackHistoryActivity;
import com.fenvalix.projectmanager.feedback.persenter.contract.FeedBackHistoryContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeedBackHistoryBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class FeedBackHistoryPresenter extends FeedBackHistoryContract.Presenter {
    /**
     * Defaults to true and keeps its value across calls until setLoading changes it.
     */
    private boolean loadingShow=true;

    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    @Override
    public void getFeedBackHistory() {
        final FeedBackHistoryActivity view = (FeedBackHistoryActivity) getView();
        if (loadingShow) {
            view.showLoading();
        }
        List<User> mTenList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = mTenList.get(0).getTenantId();
        // A missing USER_ID preference sends -1 as createBy.
        int createbyId = SPTool.getInt("USER_ID", -1);

        Map<String, Object> map = new HashMap<>();
        map.put("limitStart", view.getStartLimit());
        // The page size is fixed and sent as a string.
        map.put("limitEnd", "10");
        map.put("tenantId",  tenantId);
        map.put("createBy",createbyId);
        map.put("token", SPTool.getString("token", ""));


        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getFeedBackHistory(map)
                .subscribeOn(Schedulers.io())//在io线程中读取数据并返回数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程中接收并处理数据
                .subscribe(new Subscriber<FeedBackHistoryBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // hideLoading runs on completion or error even when loadingShow was false,
                        // so the view must tolerate hiding an indicator it never showed.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(FeedBackHistoryBean feedBackHistoryBean) {
                        // Null responses, or responses without a body, are skipped silently.
                        if (feedBackHistoryBean != null && feedBackHistoryBean.getBody() != null) {
                            view.dataFeedBackHistory(feedBackHistoryBean);
                        }
                    }
                });

        addSubscribe(subscription);
    }
}
