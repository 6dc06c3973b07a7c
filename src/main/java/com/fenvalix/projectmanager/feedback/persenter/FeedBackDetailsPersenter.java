/*
 * Fetches one feedback entry's details for FeedBackDetailsActivity. It builds a request map from
 * the stored tenant, the entry id the activity supplies and the saved token. The call runs on the
 * io scheduler and its result is delivered on the main thread. The loading indicator shown at the
 * start is hidden on completion or on error.
 */
package com.fenvalix.projectmanager.feedback.persenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.feedback.activity.FeedBackDetailsActivity;
import com.fenvalix.projectmanager.feedback.persenter.contract.FeedBackDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeedBackDetailsBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class FeedBackDetailsPersenter extends FeedBackDetailsContract.Presenter {
    @Override
    public void getFeedBackDetails() {
      // getView() is cast to the concrete activity, so this presenter works only when attached to
      // a FeedBackDetailsActivity.
      final   FeedBackDetailsActivity view=(FeedBackDetailsActivity)getView();
        view.showLoading();
        List<User> mTenList =  HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // The tenant id comes from the first stored User row. An empty table makes get(0) throw
        // before any request is sent, while the loading indicator is already showing.
        int tenantId = mTenList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id",view.getMId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getFeedBackDetails(map)
                .subscribeOn(Schedulers.io())//在io线程中读取数据并返回数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程中接收并处理数据
                .subscribe(new Subscriber<FeedBackDetailsBean>() {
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
                    public void onNext(FeedBackDetailsBean feedBackDetailsBean) {
                        // Responses with no body are dropped without telling the view, which still
                        // hides loading in onCompleted.
                        if (feedBackDetailsBean!=null && feedBackDetailsBean.getBody()!=null){
                            view.dataFeedBackDetails(feedBackDetailsBean);
                        }
                    }
                });

        addSubscribe(subscription);

    }
}
