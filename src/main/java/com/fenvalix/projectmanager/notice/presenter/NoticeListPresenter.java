/*
 * Loads pages of notices for a department and deletes a notice, each through a call from the
 * HttpRestService service on the io scheduler, with results sent on the main thread to the
 * attached NoticeListFragment. Both calls read the tenant id from the first stored user row and
 * the user id and token from SPTool. A flag set through setLoading decides whether the list
 * request shows a loading indicator. Each subscription is passed to addSubscribe.
 */
package com.fenvalix.projectmanager.notice.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.NoticeListBean;
import com.fenvalix.projectmanager.notice.NoticeListFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NoticeListPresenter extends NoticeListContract.Presenter {
    /**
     * Defaults to true and keeps its last value across calls. It only gates showLoading, since
     * hideLoading still runs in every callback.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    /**
     * 通知列表
     */
    public void getNoticeList() {
        final NoticeListFragment view = (NoticeListFragment) getView();
        if (loadingShow) {
            view.showLoading();
        }

        // get(0) throws when no user row is stored.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        // The offset comes from the view as a string, and limitEnd is always the string "10". For
        // example, a view returning "20" requests limitStart 20 with limitEnd 10.
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("departId",view.dimDepartId());
        map.put("createBy",userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNoticeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NoticeListBean>() {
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
                    public void onNext(NoticeListBean banZuDetails) {
                        view.hideLoading();
                        // A response with a null body is dropped, so the view only receives lists
                        // that have a body.
                        if(banZuDetails!=null&&banZuDetails.getBody()!=null){
                            view.dataNoticeListArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 删除公告
     */
    public void deleteNoticeItem() {
        final NoticeListFragment view = (NoticeListFragment) getView();
        // Unlike the list load, deletion always shows loading, whatever the flag says.
        view.showLoading();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        // The id comes from the view's itemId, so the view must hold the target id before this
        // call.
        map.put("id",view.itemId());
        map.put("userId",userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteNotice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeedBackRes>() {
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
                    public void onNext(FeedBackRes banZuDetails) {
                        view.hideLoading();
                        // A null result is not forwarded to dataDeleteNoticeArrived.
                        if(banZuDetails!=null){
                            view.dataDeleteNoticeArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
