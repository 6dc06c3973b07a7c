/*
 * Loads, deletes and checks permissions for one tax record. Each method builds a parameter map
 * from the view and the stored token. It then makes a Retrofit call on the IO scheduler and
 * delivers the result to the view on the Android main thread. The loading indicator is shown first
 * and hidden in every callback. Each subscription is passed to addSubscribe.
 */
package com.fenvalix.projectmanager.costmanager.tax.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.costmanager.tax.TaxDetailsFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxDetailsBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class TaxDetailsPresenter extends TaxDetailsContract.Presenter {

    @Override
    public void getFeeDetailsRequest() {
        // The attached view must be a TaxDetailsFragment, or this cast throws a ClassCastException
        // before any request starts.
        final TaxDetailsFragment view = (TaxDetailsFragment) getView();
        view.showLoading();
        Map<String,Object> map=new HashMap<>();

        map.put("id",view.getItemId());
        String tokenValue = SPTool.getString("token","");

        map.put("token",tokenValue);
        // The network call runs on Schedulers.io(). The callbacks are moved to the main thread, so
        // they can touch the fragment directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().
            getFeeOrTaxDetails(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<FeeOrTaxDetailsBean>() {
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
                public void onNext(FeeOrTaxDetailsBean data) {
                    // On success hideLoading runs twice, here and again in onCompleted, so the
                    // view has to accept repeated calls.
                    view.hideLoading();
                    // A null body sends nothing to the view, but the loading indicator is still
                    // hidden.
                    if (data != null) {
                        view.getFeeDetailsResponse(data);
                    }
                }
            });
        addSubscribe(subscription);

    }

    @Override
    public void deleteFeeDetailsRequest() {

        final TaxDetailsFragment view = (TaxDetailsFragment) getView();
        view.showLoading();
        Map<String,Object> map=new HashMap<>();

        map.put("id",view.getItemId());
        String tokenValue = SPTool.getString("token","");

        map.put("token",tokenValue);
        // The delete call uses the same id and token parameters as the fetch call. The
        // RequestStatusBean reply goes to deleteFeeDetailsResponse.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().
            deleteFeeOrTaxDetails(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<RequestStatusBean>() {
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
                public void onNext(RequestStatusBean data) {
                    view.hideLoading();
                    if (data != null) {
                        view.deleteFeeDetailsResponse(data);
                    }
                }
            });
        addSubscribe(subscription);

    }

    @Override
    public void getFuctionFlag() {
        final TaxDetailsFragment view = (TaxDetailsFragment) getView();
        view.showLoading();

        HttpRestService httpRestService = HttpRestService.getInstance();
        // The permission request uses the tenant of the first locally stored user. If the table is
        // empty, get(0) throws IndexOutOfBoundsException after showLoading has already run.
        List<User> mUser = HongYouApplication.getDaoSession().getUserDao().queryBuilder().
            list();

        // The fixed name and the user's tenantId, sent with the token, are the only parameters of
        // the permission request.
        String name = "税金管理";
        int tenantId = mUser.get(0).getTenantId();
        Map<String,Object> map=new HashMap();
        map.put("name",name);
        map.put("tenantId",tenantId);

        String tokenValue = SPTool.getString("token","");
        map.put("token",tokenValue);
        Subscription subscription = httpRestService.getRetrofitService().getTwoAutho
            (map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe
                (new Subscriber<PlatformAuthoBean>() {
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
                        // Unlike the fetch and delete callbacks, this one does not check for null,
                        // so the view can receive a null bean.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);

    }
}
