/*
 * Loads the first page of HighFormworkNo records for the current project and pushes them to the
 * detail fragment. getList reads the project id from the view and builds a form map that includes
 * the stored token. It runs the Retrofit call on the io scheduler, observes the result on the main
 * thread, and hands the subscription to the base presenter's addSubscribe.
 */
package com.fenvalix.projectmanager.smartsite.gaozhimo.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.HighFormworkNoListBean;
import com.fenvalix.projectmanager.smartsite.gaozhimo.GaozhimoDetailFragment;
import com.fenvalix.projectmanager.smartsite.gaozhimo.contract.GaozhimoDetailContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GaozhimoDetailPresenter extends GaozhimoDetailContract.Presenter {
    @Override
    public void getList() {
        // The cast requires the attached view to be a GaozhimoDetailFragment; any other view type
        // throws ClassCastException.
        GaozhimoDetailFragment view = (GaozhimoDetailFragment)getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.getProjectId());
        // The offset is fixed at 0 and limitEnd at 10, so this presenter only ever requests the
        // first page.
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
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
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(HighFormworkNoListBean cooks) {
                        // hideLoading runs here and again in onCompleted, and a null body is
                        // skipped rather than passed to setList.
                        view.hideLoading();
                        if (cooks != null){
                            view.setList(cooks);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
