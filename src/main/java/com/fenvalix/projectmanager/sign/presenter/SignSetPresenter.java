/*
 * Backs the attendance group settings screen with two requests on SignSetFragment: a group list
 * filtered by search text and owner, and deletion of the selected group. Both take the tenant id
 * from the first stored user and the saved token, run on the io scheduler, report on the main
 * thread and pass errors to onFailed. Only deleteGroup shows and hides the loading indicator; the
 * list request runs without it.
 */
package com.fenvalix.projectmanager.sign.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.GroupMobileListBean;
import com.fenvalix.projectmanager.sign.SignSetFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class SignSetPresenter extends SignSetContract.Presenter {

    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        this.loadingShow = loading;
    }

    @Override
    public void getGroupMobileList() {
        // Requires a SignSetFragment view; the tenant lookup below also needs at least one stored
        // user, or get(0) throws IndexOutOfBoundsException.
        final SignSetFragment view = (SignSetFragment) getView();

        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User user = userList.get(0);
        int tenantId = user.getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);

        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        map.put("searchName",view.getSearchName());
        // limitStart comes from the view as a string, while limitEnd is always the string "10"
        // whatever the start is.
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        // ownerId is whatever SPTool returns for USER_ID, with -1 as the default argument; id is
        // always 0 for a list request.
        map.put("ownerId",userId);
        map.put("id",0);

        String token = SPTool.getString("token", "");
        map.put("token", token);

        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getGroupMobileList(map)
                .subscribeOn(Schedulers.io()) //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                .subscribe(new Subscriber<GroupMobileListBean>() {
                    // No loading indicator was shown for this request, so completion only logs.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");

                    }

                    @Override
                    public void onNext(GroupMobileListBean banZuDetails) {

                        // A null body is ignored and the view is left as it was.
                        if (banZuDetails != null) {
                            view.dataGroupList(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void deleteGroup() {
        final SignSetFragment view = (SignSetFragment) getView();
        // Unlike the list request, loading is shown first, before the user lookup.
        view.showLoading();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User user = userList.get(0);
        int tenantId = user.getTenantId();


        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        // The group is identified only by the id the view reports and the tenant id.
        map.put("id", view.getGroupId());
        String token = SPTool.getString("token", "");
        map.put("token", token);
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().deleteGroup(map)
                .subscribeOn(Schedulers.io()) //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                .subscribe(new Subscriber<FeedBackRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(FeedBackRes banZuDetails) {
                        // On success hideLoading runs here and again in onCompleted; a null body
                        // only hides loading without calling deleteCheckingTeam.
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.deleteCheckingTeam(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
