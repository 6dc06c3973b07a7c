/*
 * Loads one unit's details for DanWeiDetailsFragment and deletes that unit. danWeiDetails and
 * deleteDanWei both delegate to private helpers. Each helper reads the unit id from the view,
 * looks up the tenant of the first locally stored user, attaches the saved token and sends the map
 * through the Retrofit service on the IO scheduler. Results are observed on the Android main
 * thread. The details call feeds the function list and unit data back to the view, and the delete
 * call reports its status code through deleteRes.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.DanWeiDetailsFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DanweiDetails;
import com.fenvalix.projectmanager.presenter.contract.DanWeiDetailsContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DanWeiDetailsPresenter extends DanWeiDetailsContract.Presenter{
    @Override
    public void danWeiDetails() {
        getDanWeiDetails();
    }

    @Override
    public void deleteDanWei() {
        delete();
    }

    private void getDanWeiDetails() {
        final DanWeiDetailsFragment v = (DanWeiDetailsFragment) getView();
        // Requires a stored user row; an empty user table makes get(0) throw before the loading
        // indicator is shown.
        int tenantId = HongYouApplication.getDaoSession()
                .getUserDao()
                .queryBuilder()
                .list()
                .get(0)
                .getTenantId();

        v.showLoading();
        // The long id is sent as its decimal string, e.g. 42 becomes "42".
        long danweiId = v.getdanWeiId();
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("id",String.valueOf(danweiId));
        // tenantId is sent as a string here, while functionId is the integer 0.
        stringObjectMap.put("functionId", 0);
        stringObjectMap.put("tenantId", String.valueOf(tenantId));
        stringObjectMap.put("token",SPTool.getString("token",""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getDanWeiDetails(stringObjectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DanweiDetails>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        v.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        v.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        v.hideLoading();
                    }

                    @Override
                    public void onNext(DanweiDetails data) {
                        // Called before the null check so a null or bodiless reply still clears
                        // the indicator; onCompleted then calls hideLoading a second time.
                        v.hideLoading();
                        if (data != null && data.getBody() !=null) {
                            // The unit object and function list are forwarded as returned, so
                            // either may be null; the view always gets dataFuction before
                            // dataArrived.
                            DanweiDetails.BodyBean.UnitSetVoBean danwei = data.getBody()
                                    .getUnitSetVo();
                            List<DanweiDetails.FunctionBean> function = data.getFunction();
                            v.dataFuction(function);
                            v.dataArrived(danwei);
                        }
                    }
                });
        addSubscribe(subscribe);
    }


    private void delete() {

        final DanWeiDetailsFragment v = (DanWeiDetailsFragment) getView();
        // Same precondition as the details request: at least one locally stored user, or get(0)
        // throws.
        int tenantId = HongYouApplication.getDaoSession()
                .getUserDao()
                .queryBuilder()
                .list()
                .get(0)
                .getTenantId();

        v.showLoading();


        Map<String, Object> stringObjectMap = new HashMap<>();
        // The single unit id goes under the key "list" as a string, e.g. id 7 is sent as list="7".
        stringObjectMap.put("list",String.valueOf(v.getdanWeiId()));
        stringObjectMap.put("tenantId", String.valueOf(tenantId));
        stringObjectMap.put("token",SPTool.getString("token",""));

        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .deleteDanwei(stringObjectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        v.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        v.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        v.hideLoading();
                    }

                    @Override
                    public void onNext(BackData data) {
                        // The status code is forwarded unchanged, and deleteRes decides what
                        // counts as success; a null reply produces no result callback.
                        v.hideLoading();
                        if (data != null) {
                            String delete = data.getStatusCode();
                            v.deleteRes(delete);
                        }
                    }
                });
        addSubscribe(subscribe);

    }
}
