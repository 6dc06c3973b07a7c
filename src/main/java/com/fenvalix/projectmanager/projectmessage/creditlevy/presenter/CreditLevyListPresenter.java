/*
 * Runs the list screen's requests: a filtered page of credit records, deletion of one record, and
 * a permission query under a fixed name. Each request builds a parameter map from view values, the
 * tenant id of the first stored user row and the preference token. Each call runs on the IO
 * scheduler and delivers its result on the main thread to the matching view callback. Failures
 * reach onFailed with the exception message and then clear the loading indicator.
 */
package com.fenvalix.projectmanager.projectmessage.creditlevy.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MemberCreditListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.projectmessage.creditlevy.CreditLevyFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class CreditLevyListPresenter extends CreditLevyListContract.Presenter {
    @Override
    public void getList() {
        final CreditLevyFragment view = (CreditLevyFragment) getView();
        view.showLoading();
        // Requires at least one stored user row; an empty table makes get(0) throw.
        int tId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("车辆信息")).unique();
        Map<String, Object> map = new HashMap<>();
        // An empty project string leaves projectIds out of the request instead of sending it
        // empty. getProjects must not return null, since equals is called on its result.
        if (!view.getProjects().equals("")) {
            map.put("projectIds", view.getProjects());
        }
        // A null search name is sent as an empty string, so the searchName key is always present.
        if (view.getSearchName() == null) {
            map.put("searchName", "");
        } else {
            map.put("searchName", view.getSearchName());
        }
        map.put("pageNum", view.getStartLimit());
        // Page size is fixed at 10, and pageNum comes from the view as text.
        map.put("pageSize", 10);
        map.put("tenantId", tId);
        map.put("type", view.getType());
        map.put("token", SPTool.getString("token", ""));
        Subscription s1 = HttpRestService.getInstance().getRetrofitService().getMemberCreditList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MemberCreditListBean>() {
                    @Override
                    public void onCompleted() {
                        //请求完成
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //请求失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MemberCreditListBean data) {
                        // dataArrived receives the reply without a null check.
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        addSubscribe(s1);
    }

    @Override
    public void delete() {
        final CreditLevyFragment view = (CreditLevyFragment) getView();
        int tId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // This request puts tenantId into the map as a String, while the other requests put it as
        // an int.
        map.put("ids", view.getItemId());
        map.put("tenantId", String.valueOf(tId));
        map.put("token", SPTool.getString("token", ""));
        Subscription s2 = HttpRestService.getInstance().getRetrofitService()
                .deletememberCreditAction(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        //请求完成
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //请求失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        // A null reply clears the indicator but skips deleteRes.
                        if (backData != null) {
                            view.deleteRes(backData);
                        }
                    }
                });
        addSubscribe(s2);
    }

    @Override
    public void getFuctionFlag() {
        final CreditLevyFragment view = (CreditLevyFragment) getView();
        view.showLoading();
        int mTenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The permission is requested under a fixed name string, and the reply goes to
        // dataFuctionFlag unchanged.
        map.put("name", "征信库");
        map.put("tenantId", mTenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription s2 = HttpRestService.getInstance().getRetrofitService()
                .getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
                    @Override
                    public void onCompleted() {
                        //请求完成
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //请求失败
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
        addSubscribe(s2);
    }
}
