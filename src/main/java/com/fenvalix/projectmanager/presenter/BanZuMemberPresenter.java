/*
 * Backs the BanZu member list screen with three server calls. It pages through members of the
 * view's project in pages of ten, filtered by search name and status, deletes the member given by
 * getItemId, and fetches function flags for a fixed name. All three read the tenant from the first
 * local user row and the token from SPTool, run on the io scheduler and deliver on the main
 * thread. Only the list call keeps a handle, so a newer list request cancels an older one. The
 * list call also shows no loading indicator, unlike delete and the flag fetch.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.BanZuMemberFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.BanZuList;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.presenter.contract.BanZuMemberContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BanZuMemberPresenter extends BanZuMemberContract.Presenter {
    private boolean loadingShow = true;
    /** The list request still running: a new one (another search text, a refresh) cancels it. */
    private Subscription listSubscription;

    public void setLoading(boolean isShow) {
        loadingShow = isShow;
    }

    @Override
    public void getBanZuMumber() {
        BanZuMemberFragment view = (BanZuMemberFragment) getView();
        if (loadingShow) {
        }
        int userId = SPTool.getInt("USER_ID",-1);
        // Needs at least one stored user; otherwise get(0) throws IndexOutOfBoundsException and no
        // request is made.
        int tenantId =  HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Page size is fixed at 10 and pageNum comes from the view, so the view alone decides
        // which block of ten rows to ask for.
        map.put("pageSize", 10);
        map.put("pid", view.getprojectId());
        map.put("name", view.getSearchName());
        map.put("pageNum", view.getPageNum());
        map.put("functionId",0);
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("projectStatus", view.getProjectState());
        map.put("enableStatus", view.getEnableStatus());
        map.put("token", SPTool.getString("token",""));
        // Unsubscribing the earlier call drops its reply. For example, if the search name changes
        // from "a" to "ab" before the first reply arrives, only the "ab" page reaches dataArrived.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // The same subscription is kept in listSubscription for cancellation and is also passed to
        // addSubscribe.
        Subscription subscription = listSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .projectMemberList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BanZuList>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }
                    @Override
                    public void onNext(BanZuList data) {
                        // A reply whose inner pager data is null is not forwarded, so the view
                        // keeps the rows it already shows.
                        if (data != null && data.getData().getPager().getData() != null ){
                            view.dataArrived(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    @Override
    public void deleteProjectMember() {
        BanZuMemberFragment view = (BanZuMemberFragment) getView();
        int tenantId =  HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Loading is shown after the tenant lookup, so an empty user table throws before any
        // indicator appears.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The view's getItemId decides which member is sent as ids.
        map.put("ids", view.getItemId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .deleteProjectMember(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackResultBean>() {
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
                    public void onNext(BackResultBean data) {
                        view.hideLoading();
                        if (data != null) {
                            // Unlike the detail presenter, this hands the whole BackResultBean to
                            // deleteRes, so the view reads the result code itself.
                            view.deleteRes(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        BanZuMemberFragment view = (BanZuMemberFragment) getView();
        view.showLoading();
        int tenantId =  HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The name is a fixed string, so this asks for the same function's flags whatever the
        // view's state.
        map.put("name", "领导班子");
        map.put("tenantId",tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean data) {
                        view.hideLoading();
                        // dataFuctionFlag receives whatever the service emits, including null,
                        // because no check is made here.
                        view.dataFuctionFlag(data);
                    }
                });
        addSubscribe(subscription);
    }
}
