/*
 * Presenter for the stock-ground form shown by NewAddStockGroundFragment. It creates a record,
 * loads one record's details, and updates an existing record. Each method reads the tenant from
 * the first stored User row, and where needed the project and user ids from SPTool. It copies the
 * fragment's fields into a map with the saved token and sends the map through Retrofit on the io
 * scheduler. Callbacks run on the main thread, hide the loading state, and pass either the
 * response or the error message to the fragment. Subscriptions go to addSubscribe, and the methods
 * share no state.
 */
package com.fenvalix.projectmanager.projectmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.StockGroundDetailsBean;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewAddStockGroundContract;
import com.fenvalix.projectmanager.projectmessage.stockground.NewAddStockGroundFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class NewAddStockGroundPresenter extends NewAddStockGroundContract.Presenter{
    @Override
    public void addStockGround() {
        // The cast requires the attached view to be a NewAddStockGroundFragment; any other view
        // type throws ClassCastException.
        final NewAddStockGroundFragment view = (NewAddStockGroundFragment) getView();
        view.showLoading();
        // projectId defaults to 0 and uid to -1 when SPTool holds no value. projectId is sent as a
        // string, while createby and updateby carry the int itself.
        int projectId = SPTool.getInt("id",0);
        int uid = SPTool.getInt("USER_ID", -1);
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        map.put("projectId",String.valueOf(projectId));
        // distance, name and pilenum are copied from the fragment unchanged, with no validation in
        // this presenter.
        map.put("distance",view.getDistance());
        map.put("name",view.getName());
        map.put("pilenum",view.getRoadZhuanghao());
        map.put("tenantId",tenantId);
        map.put("createby",uid);
        map.put("updateby",uid);
        map.put("token", SPTool.getString("token",""));
        Observable<BackData> data = HttpRestService.getInstance().getRetrofitService().addStock(map);
        Subscription rxSubscription = data.subscribeOn(Schedulers.io())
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
                        // The null-first comparison behaves like backData != null: only a non-null
                        // response reaches addRes.
                        if (null != backData) {
                            view.addRes(backData);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getBanZuMumberDetails() {
        final NewAddStockGroundFragment view = (NewAddStockGroundFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();

        // Looks up the local Function row named 料场信息. greenDAO's unique() returns null when no row
        // matches and throws when more than one does.
        Function building = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("料场信息")).unique();
        Map<String,Object> map = new HashMap<>();
        // The item id and tenant id are sent as strings in this request.
        map.put("id",String.valueOf(view.getItemId()));
        // With no matching Function row, the functionId key is left out of the request rather than
        // sent with a placeholder value.
        if (building != null) {
            map.put("functionId",building.getId());
        }
        map.put("tenantId",String.valueOf(tenantId));
        map.put("projectStatus",view.getProjectState());
        map.put("enableStatus",view.getEnableStatus());
        map.put("token",SPTool.getString("token",""));
        Observable<StockGroundDetailsBean> data = HttpRestService.getInstance().getRetrofitService().stockGroundDetails(map);
        Subscription rxSubscription = data.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StockGroundDetailsBean>() {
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
                    public void onNext(StockGroundDetailsBean stockGroundDetailsBean) {
                        view.hideLoading();
                        if (stockGroundDetailsBean != null) {
                            view.dataArrived(stockGroundDetailsBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void update() {
        // In update, projectId, updateby and tenantId are sent as raw ints, unlike the string
        // forms addStockGround uses for projectId. createby is not sent at all.
        int projectId =SPTool.getInt("id",0);
        int uid = SPTool.getInt("USER_ID", -1);
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        final NewAddStockGroundFragment view = (NewAddStockGroundFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        // The fragment's item id names the existing record this request updates.
        map.put("id", view.getItemId());
        map.put("distance", view.getDistance());
        map.put("name", view.getName());
        map.put("pilenum", view.getRoadZhuanghao());
        map.put("updateby", uid);
        map.put("tenantId", tenantId);
        map.put("token",SPTool.getString("token",""));

        Observable<BackData> data = HttpRestService.getInstance().getRetrofitService().updateStock(map);
        Subscription rxSubscription = data.subscribeOn(Schedulers.io())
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
                        if (null != backData) {
                            // Update results go to updataRes rather than addRes, keeping edit
                            // responses apart from creation responses in the fragment.
                            view.updataRes(backData);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }
}
