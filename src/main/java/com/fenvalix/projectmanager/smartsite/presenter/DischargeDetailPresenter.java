/*
 * Serves DischargeDetailFragment with two unload platform requests. getList fetches a fixed first
 * page of the project's platforms, and getDetail fetches one platform by the id that getSerialId
 * returns. Both send the stored token, run on the io scheduler and report back on the main thread,
 * hiding loading on reply, completion or error. Both methods share the view's loading indicator,
 * so overlapping calls hide it as soon as either one finishes.
 */
package com.fenvalix.projectmanager.smartsite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.UnloadPlatformDetailBean;
import com.fenvalix.projectmanager.model.bean.UnloadPlatformListBean;
import com.fenvalix.projectmanager.smartsite.DischargeDetailFragment;
import com.fenvalix.projectmanager.smartsite.contract.DischargeDetailContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DischargeDetailPresenter extends DischargeDetailContract.Presenter {
    @Override
    public void getList() {
        // The presenter assumes its view is DischargeDetailFragment, and any other attached view
        // throws ClassCastException here.
        final DischargeDetailFragment view = (DischargeDetailFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.getProjectId());
        // pageNum 1 and pageSize 10 are constants, so repeated calls send the same paging values
        // every time.
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getUnloadPlatformList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnloadPlatformListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // An error is reported through onFailed with the exception message, which
                        // may be null, and loading is cleared. Under the Rx contract onCompleted
                        // does not follow an error.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }
                    @Override
                    public void onNext(UnloadPlatformListBean cooks) {
                        view.hideLoading();
                        // A null list is ignored, so setList is never called with null.
                        if (cooks!=null){
                            view.setList(cooks);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getDetail() {
        // The same cast applies here, so getDetail also requires DischargeDetailFragment as the
        // view.
        final DischargeDetailFragment view = (DischargeDetailFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The request carries only the id and the token, with getSerialId's value sent under "id".
        map.put("id", view.getSerialId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getUnloadPlatformDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnloadPlatformDetailBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }
                    @Override
                    public void onNext(UnloadPlatformDetailBean data) {
                        view.hideLoading();
                        // Unlike getList, this forwards the reply to dataArrived even when it is
                        // null.
                        view.dataArrived(data);
                    }
                });
        addSubscribe(subscription);
    }
}
