/*
 * Loads one subcontract-detail record for the fragment and deletes it, using two nearly identical
 * request builders. Each method reads the tenant from the first stored user, the owner from the
 * saved USER_ID (defaulting to -1), and a function row looked up by its name. It sends these with
 * the view's item id and the saved token. The request runs on the io scheduler and its callbacks
 * run on the Android main thread, so the view methods are called on the UI thread. Results go back
 * to the view through setDetailData or deleteResponse, and each subscription is handed to
 * addSubscribe.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.profession.ProfessionListDetailFragment;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionListDetailContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.ProfessionListDetailBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class ProfessionListDetailPresenter extends ProfessionListDetailContract.Presenter {
    @Override
    public void getDetail() {
        // The cast requires the attached view to be a ProfessionListDetailFragment; any other view
        // type fails here with a ClassCastException.
        final ProfessionListDetailFragment view = (ProfessionListDetailFragment) getView();
        // get(0) requires at least one stored user; with an empty user table the list is empty and
        // this throws before any request is sent.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int ownerId = SPTool.getInt("USER_ID", -1);
        //查询专业分包明细的functionID
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("专业分包明细"))
                .unique();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("id",view.getItemId());
        map.put("tenantId",String.valueOf(tenantId));
        // functionId is optional in the request: when no function row carries this name, unique()
        // yields null and the key is left out of the map.
        if(function != null){
            map.put("functionId",function.getId());
        }
        // ownerId is sent as an int while tenantId above is sent as a String; when USER_ID was
        // never saved it goes out as -1.
        map.put("ownerId",ownerId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getProfessionListDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProfessionListDetailBean>() {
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
                    public void onNext(ProfessionListDetailBean data) {
                        // hideLoading runs here and again in onCompleted, so on a successful call
                        // the view receives it twice and must tolerate repeated calls.
                        view.hideLoading();
                        if(data !=null){
                            view.setDetailData(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void deleteRequest() {
        final ProfessionListDetailFragment view = (ProfessionListDetailFragment) getView();
        // Builds the same parameters as getDetail, including the same optional functionId, but
        // sends them to the delete endpoint.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int ownerId = SPTool.getInt("USER_ID", -1);
        //查询专业分包明细的functionID
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("专业分包明细"))
                .unique();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("id",view.getItemId());
        map.put("tenantId",String.valueOf(tenantId));
        if(function != null){
            map.put("functionId",function.getId());
        }
        map.put("ownerId",ownerId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteProfessions(map)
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
                    public void onNext(BackData data) {
                        view.hideLoading();
                        if(data !=null){
                            view.deleteResponse(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
