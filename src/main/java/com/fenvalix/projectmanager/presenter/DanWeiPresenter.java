/*
 * Fetches one page of units for DanWeiMsgFragment, filtered by the view's search text. danWei
 * delegates to getDanWei, which builds the request from the view's start offset, a fixed limitEnd
 * of "10", the first stored user's tenant, functionId 0 and the saved token. It calls the Retrofit
 * service on the IO scheduler and delivers results on the Android main thread. This presenter
 * never shows or hides a loading indicator; only onFailed and the data callbacks reach the view.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.DanWeiMsgFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.presenter.contract.DanWeiContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DanWeiPresenter extends DanWeiContract.Presenter{

    /**
     * Defaults to true and changes only through setLoading.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    @Override
    public void danWei() {

        getDanWei();
    }

    private void getDanWei() {

        final DanWeiMsgFragment v = (DanWeiMsgFragment) getView();
        if (loadingShow){
        }

        // An empty local user table makes get(0) throw IndexOutOfBoundsException before any
        // request is built.
        int tenantId = HongYouApplication.getDaoSession()
                .getUserDao()
                .queryBuilder()
                .list()
                .get(0)
                .getTenantId();
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("limitStart", v.getStartLimit());
        stringObjectMap.put("limitEnd", "10");
        stringObjectMap.put("tenantId", tenantId);
        stringObjectMap.put("functionId", 0);
        stringObjectMap.put("searchName",v.getSearchName());
        stringObjectMap.put("token",SPTool.getString("token",""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getDanWei(stringObjectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DanweiData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        v.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(DanweiData data) {
                        // Replies without a body are dropped with no view callback; otherwise the
                        // function list reaches the view before the whole DanweiData object.
                        if (data != null && data.getBody() !=null) {
                            List<DanweiData.FunctionBean> function = data.getFunction();
                            v.dataFuction(function);
                            v.dataArrived(data);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

}
