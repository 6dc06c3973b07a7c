/*
 * Fetches pages of the other-project list and the feature permissions for
 * OtherProjectListFragment. Both methods cast getView() to that fragment and build a field map
 * with the saved token. They subscribe so the call runs on the io scheduler and the results arrive
 * on the main thread, and they hand the subscription to addSubscribe. Of the two, only
 * getFuctionFlag shows and hides the loading indicator.
 */
package com.fenvalix.projectmanager.dataacquisition.otherproject.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.dataacquisition.otherproject.OtherProjectListFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.OtherItemListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描    述：其他项目界面--Presenter
 */

public class OtherProjectListPresenter extends OtherProjectListContract.Presenter {
    /**
     * Requests one page with no loading indicator. The project id fills both parentId and
     * projectId, limitStart comes from the view and limitEnd is fixed at "10". For example, a
     * start of 20 sends limitStart 20 and limitEnd "10" along with the search text.
     */
    @Override
    public void getList() {
        final OtherProjectListFragment view = (OtherProjectListFragment) getView();
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", view.getProjectId());
        map.put("projectId", view.getProjectId());
        map.put("functionId", 0);
        map.put("searchName", view.getSearchName());
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", "10");
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getOtherItemList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OtherItemListBean>() {
                               @Override
                               public void onCompleted() {
                                   Log.i("TAG", "onCompleted");
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // An error reaches onFailed, but there is no loading state to
                                   // clear because none was shown.
                                   view.onFailed(e.getMessage());
                                   Log.i("TAG", "onError");
                               }

                               @Override
                               public void onNext(OtherItemListBean danweiData) {
                                   // Both the response and its body must be non-null for setList.
                                   // Otherwise the page is dropped and the view is not told.
                                   if (danweiData != null && danweiData.getBody() != null) {
                                       view.setList(danweiData);
                                   }
                               }
                           }
                );
        addSubscribe(subscription);
    }

    /**
     * Performs the same permission lookup as the detail presenter, using feature name 其他项目 and the
     * first local user's tenant. The result goes to dataFuctionFlag without a null check.
     */
    @Override
    public void getFuctionFlag() {
        final OtherProjectListFragment view = (OtherProjectListFragment) getView();
        view.showLoading();

        // Throws if the local user table is empty, and in that case it throws after showLoading
        // has already run.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("name", "其他项目");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
