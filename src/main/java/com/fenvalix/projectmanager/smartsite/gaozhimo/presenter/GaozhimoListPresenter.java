/*
 * Fetches one page of HighFormworkNo records for the list fragment, filtered by a search name. It
 * uses the same getHighFormworkNo endpoint as the detail presenter but takes the offset from the
 * view, so the fragment can page through results. The flow is the same: show loading, build the
 * form map with the stored token, request on the io scheduler, observe on the main thread, and
 * hand non-null results to setList.
 */
package com.fenvalix.projectmanager.smartsite.gaozhimo.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.HighFormworkNoListBean;
import com.fenvalix.projectmanager.smartsite.gaozhimo.GaozhimoListFragment;
import com.fenvalix.projectmanager.smartsite.gaozhimo.contract.GaozhimoListContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GaozhimoListPresenter extends GaozhimoListContract.Presenter {
    @Override
    public void getList() {
        // The cast requires the attached view to be a GaozhimoListFragment, or ClassCastException
        // is thrown.
        GaozhimoListFragment view = (GaozhimoListFragment)getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.getProId());
        // limitStart comes from the fragment while limitEnd stays 10 for every page, so paging
        // depends entirely on the value the fragment returns.
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        map.put("searchName", view.getSearchName());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getHighFormworkNo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HighFormworkNoListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error reports the throwable's message through onFailed before the
                        // loading dialog is hidden; onNext and onCompleted do not run after it.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(HighFormworkNoListBean cooks) {
                        view.hideLoading();
                        if (cooks != null){
                            view.setList(cooks);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
