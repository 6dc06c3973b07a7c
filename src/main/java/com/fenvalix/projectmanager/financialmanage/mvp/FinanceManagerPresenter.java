/*
 * Drives FinanceFragment with two requests: the project names for the tenant, and the access data
 * for a fixed, comma-joined list of finance function names. Each reads the tenant id from the
 * first stored user row, sends the stored token, and returns its result to the fragment on the
 * main thread through proNamesArrived or dataFuctionFlag. Both hide loading on every outcome and
 * hand their subscription to addSubscribe.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.financialmanage.FinanceFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FinanceManagerPresenter extends FinanceManagerContract.Presenter {
    @Override
    public void getProName() {
        // The attached view must be a FinanceFragment or the cast throws.
        final FinanceFragment view = (FinanceFragment) getView();
        int mTenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // Uses the same fixed type "Y" as the account-list presenter's project-name request.
        map.put("type", "Y");
        map.put("tenantId", String.valueOf(mTenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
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
                    public void onNext(SelectProjectNameData cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            // Only status "1" passes the project list on; any other status shows
                            // msg through onFailed, and a null response does nothing.
                            if ("1".equals(statusCode)) {
                                view.proNamesArrived(cooks.getBody().getProjectInfoModels());
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {

        final FinanceFragment view = (FinanceFragment) getView();

        view.showLoading();
        // Runs after showLoading, so an empty user table throws with the indicator still shown.
        int mTenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();

        // Adding a function means appending its name to this one string after a comma. The owner's
        // module comes first, as the view's getArgs lists it (dataFuctionFlag shows its entry).
        map.put("name", "业主收款管理,供应商预支款管理,供应商结算管理,供应商付款管理,供应商往来账管理,分包商预支款管理,分包商结算管理,分包商付款管理,分包商往来账管理");
        // The tenant id goes out as an int here, not as the String form the other requests in this
        // package send.
        map.put("tenantId", mTenantId);
        map.put("token", SPTool.getString("token", ""));

        // Results arrive on the main thread because of observeOn, after the request has run on the
        // IO scheduler.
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
                        // The whole access bean goes to the view as emitted, without a null or
                        // status check here.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });

        addSubscribe(subscription);

    }
}
