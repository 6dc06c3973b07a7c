/*
 * Builds one paged query from the values the list view exposes and sends it through the shared
 * Retrofit service, handing any non-null ProfessionLaborListBean to the view's setList. The
 * request runs on the io scheduler with callbacks on the main thread; this presenter neither shows
 * nor hides a loading indicator.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.ProfessionLaborListFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProfessionLaborListBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfessionLaborListPresenter extends ProfessionLaborListContract.Presenter {

    @Override
    public void getList() {
        final ProfessionLaborListFragment view = (ProfessionLaborListFragment) getView();
        // When USER_ID was never stored, the default -1 is what goes out as createBy.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("createBy", userId);
        map.put("projectId", view.getProjectId());
        map.put("collectionType", view.getSearchType());
        map.put("searchName", view.getSearchName());
        map.put("limitStart", view.getStartLimit());
        // Department and time range are sent together, and only when the department id is
        // non-empty; a non-numeric id makes Integer.parseInt throw NumberFormatException before
        // any request is made, and a null id throws NullPointerException at equals.
        if (!view.getBuildDepartId().equals("")) {
            map.put("buildDepartId", Integer.parseInt(view.getBuildDepartId()));
            map.put("searchStartTime", view.getStartTime());
            map.put("searchEndTime", view.getEndTime());
        }
        // functionId and limitEnd are constants: every page request carries limitEnd 10, whatever
        // limitStart the view supplies.
        map.put("functionId", 0);
        map.put("limitEnd", 10);
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getProfessionLaborList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProfessionLaborListBean>() {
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
                    public void onNext(ProfessionLaborListBean danweiData) {
                        if (danweiData != null) {
                            view.setList(danweiData);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }
}
