/*
 * Loads and deletes one material record for the details screen. Both methods take the tenant id
 * from the first stored User and the record id from view.getBanZuId(), add the session token, and
 * run a Retrofit call on the io scheduler. Results are then delivered to MaterialDetailsFragment
 * on the main thread.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MaterialDetailsFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DetailsData;
import com.fenvalix.projectmanager.presenter.contract.MaterialDetailsContract;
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

public class MaterialDetailsPresenter extends MaterialDetailsContract.Presenter {

    @Override
    public void getBanZuMumberDetails() {
        banZuDetails();
    }

    @Override
    public void deleteProjectMember() {
        delete();
    }

    /**
     * Fetches the record's details. The loader is shown before the User lookup, so an empty User
     * table throws with the loader already visible.
     */
    private void banZuDetails() {
        MaterialDetailsFragment view = (MaterialDetailsFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = (int) users.get(0).getTenantId();

        // Looks up the locally stored Function row with this fixed name. Its id is sent as an int
        // functionId, and the request goes without functionId when no such row exists.
        Function unique = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("人材机信息")).unique();

        Map<String, Object> map = new HashMap<>();
        map.put("id", String.valueOf(view.getBanZuId()));
        if (unique != null){
            map.put("functionId", unique.getId().intValue());
        }
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));


        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .getDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DetailsData>() {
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
                    public void onNext(DetailsData detailsData) {
                        view.hideLoading();
                        // Both view callbacks run only when the response and its body are
                        // non-null. The top-level function list is passed before the material
                        // info.
                        boolean bodyExist = detailsData != null && detailsData.getBody() != null;
                        if (bodyExist){
                            DetailsData.BodyBean.MaterialInfoBean banzu = detailsData.getBody().getMaterialInfo();
                            List<DetailsData.FunctionBean> function = detailsData.getFunction();
                            view.dataFuction(function);
                            view.dataArrived(banzu);

                        }

                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Deletes the current record. Its id goes out as a single-value string under the key "list".
     */
    private void delete() {
        MaterialDetailsFragment view = (MaterialDetailsFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = (int) users.get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("list", String.valueOf(view.getBanZuId()));
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .delectMessage(map)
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
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        if (backData != null) {
                            // The raw status code is passed to deleteRes without any check here,
                            // so deciding on success or failure is left entirely to the view.
                            String delete = backData.getStatusCode();
                            view.deleteRes(delete);

                        }
                    }
                });
        addSubscribe(rxSubscription);
    }
}
