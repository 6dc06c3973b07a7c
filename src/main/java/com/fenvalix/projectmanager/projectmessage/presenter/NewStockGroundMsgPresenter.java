/*
 * Backs the stock ground list screen: it pages through the stock grounds of one project, deletes
 * selected entries and fetches the permission flags of a named function. Every request takes the
 * tenant from the first stored user and the saved token. It runs on the RxJava IO scheduler and
 * delivers its result on the Android main thread to NewStockGroundMsgFragment, the view getView
 * must return. Paging offset, search text and status filters are read from the view at call time,
 * so they must be set on the fragment before getStockGroundMessage runs.
 */
package com.fenvalix.projectmanager.projectmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.StockGroundListBean;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewStockGroundMsgContract;
import com.fenvalix.projectmanager.projectmessage.stockground.NewStockGroundMsgFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewStockGroundMsgPresenter extends NewStockGroundMsgContract.Presenter {

    private boolean loadingShow = true;

    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    /**
     * Only delegates to the private list request below.
     */
    @Override
    public void getStockGroundMessage() {
        stockGroundList();
    }

    /**
     * Deletes the entries whose id the view reports under the key list; tenantId is an Integer
     * here and the item id is passed as the view returns it.
     */
    @Override
    public void delete() {
        final NewStockGroundMsgFragment view = (NewStockGroundMsgFragment) getView();
        // The tenant lookup precedes showLoading; with no stored user get(0) throws before the
        // indicator appears.
        int tenantId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> jsonparams = new HashMap<>();
        jsonparams.put("list", view.getItemId());
        jsonparams.put("tenantId", tenantId);
        jsonparams.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .deleteStock(jsonparams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData onlyResponse) {
                        // Hidden before the null check so that a null reply still clears the
                        // indicator.
                        view.hideLoading();
                        if (onlyResponse != null) {
                            view.deleteRes(onlyResponse);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Builds one page request: limitStart comes from the view and limitEnd is always the string
     * "10", so a start of 30 is sent with limitEnd "10"; projectId is stringified and functionId
     * is fixed at 0.
     */
    private void stockGroundList() {
        final NewStockGroundMsgFragment view = (NewStockGroundMsgFragment) getView();
        if (loadingShow) {
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list()
                .get(0).getTenantId();

        Map<String, Object> jsonparams = new HashMap<>();
        jsonparams.put("limitStart", view.getStartLimit());
        jsonparams.put("limitEnd", "10");
        jsonparams.put("tenantId", tenantId);
        jsonparams.put("projectId", String.valueOf(view.getProjectId()));
        jsonparams.put("functionId", 0);
        jsonparams.put("searchName", view.getSearchName());
        jsonparams.put("projectStatus", view.getProjectState());
        jsonparams.put("enableStatus", view.getEnableStatus());
        jsonparams.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .stockGroundList(jsonparams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StockGroundListBean>() {
                    // The list request never shows the loading indicator, so none of its callbacks
                    // hide it.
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
                    public void onNext(StockGroundListBean banZuMemberlsitInfo) {
                        // Replies without a body are dropped silently; the view then gets neither
                        // data nor an error.
                        if (banZuMemberlsitInfo != null && banZuMemberlsitInfo.getBody() != null) {
                            view.dataArrived(banZuMemberlsitInfo);
                        }
                    }
                });
        addSubscribe(subscription);
    }
    /**
     * Sends the same permission request as the detail presenter, with the same function name and
     * an Integer tenantId.
     */
    @Override
    public void getFuctionFlag() {
        final NewStockGroundMsgFragment view = (NewStockGroundMsgFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list()
                .get(0).getTenantId();
        Map<String, Object> jsonparams = new HashMap<>();
        jsonparams.put("name", "料场信息");
        jsonparams.put("tenantId", tenantId);
        jsonparams.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTwoAutho(jsonparams)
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
                        // The bean goes to the view unchecked, so a null reply arrives as null.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
