/*
 * Presenter for the search-material fragment that sends three kinds of request through the shared
 * Retrofit service: list fetch, delete and function authorisation. Each builds a parameter map
 * from fragment state, the stored token and the tenant id of the first local User, runs on the IO
 * scheduler and calls the fragment back on the main thread. Subscriptions go to addSubscribe in
 * the base presenter, and results or error messages go straight to the fragment.
 */
package com.fenvalix.projectmanager.projectmessage.materialmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewSearchMaterialFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NewSearchMaterialPresenter extends NewSearchMaterialContract.Presenter {

    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        loadingShow = loading;
    }

    @Override
    public void getMaterial() {
        mateial();
    }

    @Override
    public void delete() {
        // Kept final so the subscriber callbacks can reach the fragment once the response arrives
        // on the main thread.
        final NewSearchMaterialFragment view = (NewSearchMaterialFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Requires at least one stored User; with none, get(0) throws before loading is shown or a
        // request is made.
        int tenantId = users.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        // The view's int item id is what the delete targets, sent under the key list alongside a
        // String tenant id.
        params.put("list", view.getItemId());
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .delectMessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // Clearing loading here as well as in onNext and onError means the
                        // indicator is hidden on both success and failure.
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
                        // A null response gives no deleteRes callback, so the fragment only sees
                        // loading end.
                        if (backData != null) {
                            view.deleteRes(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    public void mateial() {
        final NewSearchMaterialFragment view = (NewSearchMaterialFragment) getView();
        if (loadingShow) {
        }
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", 0);
        params.put("limitStart", view.getStartLimit());
        // The page size sent is always 20 regardless of the offset; an offset of "0" sends
        // limitStart "0" and limitEnd 20.
        params.put("limitEnd", 20);
        params.put("type", view.getType());
        params.put("tenantId", tenantId);
        params.put("searchName", view.getSearchName());

        // Project ids are only sent when the view returns a non-empty string; a null would throw
        // on equals.
        if(!view.getProjects().equals("")){
            params.put("projectIds", view.getProjects());
        }
        params.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getList(params)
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
                        // Results without a body are dropped silently, so the fragment is not told
                        // about an empty reply.
                        if (materialMachineOilData != null && materialMachineOilData.getBody() != null) {
                            view.materialArrived(materialMachineOilData);

                        }
                    }
                });

        addSubscribe(subscription);
    }


    @Override
    public void getFuctionFlag() {
        final NewSearchMaterialFragment view = (NewSearchMaterialFragment) getView();
        // Loading is shown before the user lookup, so a failing get(0) below leaves it showing.
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();

        Map<String, Object> params = new HashMap<>();
        // Each known type is mapped to a fixed function name, for example 油料 (oil) becomes 油料信息;
        // an unmatched type leaves name out of the request.
        if(view.getType().equals("材料")){
            params.put("name", "材料信息");
        }else if(view.getType().equals("油料")){
            params.put("name", "油料信息");
        }else if(view.getType().equals("设备")){
            params.put("name", "机械信息");
        }

        params.put("tenantId", tenantId);
        params.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTwoAutho(params)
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
                        // The bean is passed on without a null check, after loading is cleared.
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);
                    }
                });

        addSubscribe(subscription);
    }
}
