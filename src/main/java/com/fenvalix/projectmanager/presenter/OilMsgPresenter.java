/*
 * Loads the list held by OilMsgFragment: mateial() reads paging, type and search text from the
 * fragment, the tenant id from the first stored User row and a function id from the local Function
 * table, then sends one Retrofit request whose result arrives on the main thread. Only one list
 * request is live at a time, because each new call unsubscribes the previous one, so an older
 * response cannot reach the fragment after a newer search.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.OilMsgFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.presenter.contract.OilMsgContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class OilMsgPresenter extends OilMsgContract.Presenter {

    private boolean loadingShow = true;
    /** The list request still running: a new one (another search text, a refresh) cancels it. */
    private Subscription listSubscription;

    public void setLoading(boolean loading) {
        loadingShow = loading;
    }

    @Override
    public void getMaterial() {
       mateial();
    }

    /**
     * Requests a block with limitStart from view.getStartLimit() and limitEnd fixed at 20, e.g. a
     * start of 40 sends limitStart 40 and limitEnd 20; no loading indicator is shown or hidden
     * here.
     */
    public void mateial() {
        final OilMsgFragment view = (OilMsgFragment) getView();
        if (loadingShow) {
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // The function id is found by name in the local Function table; when no row matches,
        // functionId is left out of the request.
        Function custuonFunction = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("人材机信息")).unique();
        Map<String, Object> map = new HashMap<>();
        if(custuonFunction !=null){
            map.put("functionId", custuonFunction.getId().intValue());
        }
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", 20);
        map.put("type", view.getType());
        // tenantId goes in as an int here, while OilJustoutPresenter sends it as a string.
        map.put("tenantId", tenantId);
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));


        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // The new request is kept in listSubscription so the next call can cancel it, and is also
        // handed to addSubscribe.
        Subscription subscription = listSubscription = HttpRestService.getInstance().getRetrofitService().getList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialMachineOilData>() {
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
                    public void onNext(MaterialMachineOilData materialMachineOilData) {
                        // Responses with a null body are ignored; otherwise the whole response
                        // goes to materialArrived and then its function list goes to dataFuction.
                        if (materialMachineOilData != null && materialMachineOilData.getBody() != null) {
                            List<MaterialMachineOilData.FunctionBean> function = materialMachineOilData.getFunction();
                            view.materialArrived(materialMachineOilData);
                            view.dataFuction(function);
                        }

                    }
                });
        addSubscribe(subscription);
    }
}
