/*
 * Backs the project picker with three requests: a paged list of project names, saving the chosen
 * project as the user's default, and fetching the permission flag for one menu entry. Every
 * request reads the tenant id from the first stored user row and adds the saved token. It runs on
 * the io scheduler, reports on the main thread and is registered through addSubscribe. The
 * fragment supplies the page offset through getStartLimit and the chosen project through
 * getProjectId, so both must be set before the matching call.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.NowProjectFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.presenter.contract.NowProjectContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * 项目名称选择列表
 */
public class NowProjectPresenter extends NowProjectContract.Presenter{
    @Override
    public void selectProjectName() {

        // The view must be a NowProjectFragment.
        final NowProjectFragment view= (NowProjectFragment) getView();
        // The tenant id is read before showLoading, so an empty user table throws before the
        // indicator appears.
        int tenantId=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String,Object> map=new HashMap<>();
        map.put("tenantId",tenantId);
        // limitStart comes from the fragment while limitEnd is always the string "10", so paging
        // depends only on getStartLimit; the two values are sent with different types.
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("token", SPTool.getString("token",""));
        Subscription subscription= HttpRestService.getInstance().getRetrofitService()
                .selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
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
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        view.hideLoading();
                        // The whole response object is forwarded when it is not null; the
                        // indicator is hidden whether or not it is.
                        if(selectProjectNameData != null){
                            view.dataArrived(selectProjectNameData);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void changeDefaultProjectName() {
        final NowProjectFragment view= (NowProjectFragment) getView();
        // This queries the user table twice and uses row 0 both times, once for the tenant id and
        // once for the User object.
        int tenantId=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        User user=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        Map<String,Object> map=new HashMap<>();
        // The user id comes from the stored User row here, while MyPresenter reads USER_ID from
        // SPTool.
        map.put("userId",user.getUserId());
        map.put("projectId",view.getProjectId());
        // The tenant id is sent as a string here but as an int in selectProjectName and
        // getFuctionFlag.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscription= HttpRestService.getInstance().getRetrofitService()
                .changeDefaultProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        if(backData !=null){
                            // The status code is passed on unchanged through addRes, so the
                            // fragment decides whether the default was changed.
                            String  add=backData.getStatusCode();
                            view.addRes(add);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 获取权限菜单（项目基本信息）
     */
    @Override
    public void getFuctionFlag() {
        // Uses the same getTwoAutho endpoint as NewProjectConfigurePresenter, but asks about a
        // single menu name.
        final NowProjectFragment view= (NowProjectFragment) getView();
        view.showLoading();
        int tenantId=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> map=new HashMap<>();
        // With one name in the parameter, the reply covers only that entry.
        map.put("name","项目基本信息");
        map.put("tenantId",tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription= HttpRestService.getInstance().getRetrofitService()
                .getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        // The indicator is hidden here and again in onCompleted.
                        view.hideLoading();
                        // The bean is passed to dataFuctionFlag without a null check.
                        view.dataFuctionFlag(fuctionBean);

                    }
                });
        addSubscribe(subscription);
    }
}
