/*
 * Loads, deletes and fetches permission flags for material-search entries by building parameter
 * maps from the fragment's inputs and sending them through the shared Retrofit service. Each
 * action reads the tenant id from the first stored user row and adds the saved token. It then
 * subscribes on the io scheduler and delivers results on the Android main thread back to the
 * fragment. getMaterial forwards to mateial for the paged list query, delete removes the
 * fragment's selected item, and getFuctionFlag fetches the permission flag for the current type.
 * Every subscription is passed to addSubscribe.
 */
package com.fenvalix.projectmanager.projectmessage.material.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.projectmessage.material.fragment.MaterialSearchFragment;
import com.fenvalix.projectmanager.projectmessage.material.presenter.contract.MaterialSearchContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MaterialSearchPresenter extends MaterialSearchContract.Presenter {
    private boolean loadingShow;

    public MaterialSearchPresenter() {
        loadingShow = true;
    }

    public void setLoading(boolean loading) {
        this.loadingShow = loading;
    }

    @Override
    public void getMaterial() {
        // The list query itself lives in mateial; this override only forwards to it.
        mateial();
    }

    @Override
    public void delete() {
        // getView must return a MaterialSearchFragment; any other view type makes this cast throw
        // ClassCastException before a request is sent.
        final MaterialSearchFragment view = (MaterialSearchFragment) getView();
        // Takes the tenant from the first row of the local user table, so at least one user must
        // be stored; an empty table makes get(0) throw.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("list", view.getItemId());
        // tenantId goes out as a String here, whereas mateial and getFuctionFlag put the raw int
        // into their maps.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().delectMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // On success both onNext and onCompleted call hideLoading, so the
                        // fragment's hideLoading must tolerate being called twice.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        // On failure only onError runs, so it has to hide the loading indicator
                        // itself or the indicator would stay visible.
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        // A null response is dropped without any callback, so the fragment gets
                        // neither deleteRes nor onFailed.
                        if (backData != null) {
                            view.deleteRes(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    public void mateial() {
        final MaterialSearchFragment view = (MaterialSearchFragment) getView();
        if (loadingShow) {
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("functionId", 0);
        // limitStart comes from the fragment as a String while limitEnd is fixed at 20; for
        // example a start of "40" sends limitStart "40" and limitEnd 20.
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", 20);
        map.put("type", view.getType());
        map.put("tenantId", tenantId);
        map.put("searchName", view.getSearchName());
        // getProjects must not return null because equals is called on it; an empty string leaves
        // projectIds out of the request entirely.
        if (!view.getProjects().equals("")) {
            map.put("projectIds", view.getProjects());
        }
        map.put("token", SPTool.getString("token", ""));
        // Unlike delete and getFuctionFlag, this query never shows or hides the loading indicator.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getList(map)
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
                // Results reach the fragment only when both the response and its body are
                // non-null; otherwise nothing is delivered and no error is reported.
                if (materialMachineOilData!=null&&materialMachineOilData.getBody()!=null) {
                    view.materialArrived(materialMachineOilData);
                }
            }
        });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final MaterialSearchFragment view = (MaterialSearchFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Maps each of the three known type labels to the permission name the request carries; any
        // other type sends the request with no name key, and getType must not return null.
        if (view.getType().equals("材料")) {
            map.put("name", "材料信息");
        } else if (view.getType().equals("油料")) {
            map.put("name", "油料信息");
        } else if (view.getType().equals("设备")) {
            map.put("name", "机械信息");
        }
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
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
                        // Unlike delete, the bean is forwarded without a null check, so
                        // dataFuctionFlag must cope with whatever arrives.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
