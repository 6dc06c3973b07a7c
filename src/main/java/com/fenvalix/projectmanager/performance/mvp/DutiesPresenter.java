/*
 * Fetches project names and duty lists for PerformanceManageFragment from the REST service.
 * getPros sends the first stored User's tenant and user id, converts each returned
 * ProjectNamesBean.DataBean into the ProjectInfoModelsBean shape the view expects through
 * convertBean, and passes a non-empty list on. getDuties sends the fragment's chosen project id
 * instead. Both methods show loading first, run the call on the IO scheduler, deliver on the main
 * thread and register the subscription through addSubscribe.
 */
package com.fenvalix.projectmanager.performance.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DutiesBean;
import com.fenvalix.projectmanager.model.bean.ProjectNamesBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.performance.PerformanceManageFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class DutiesPresenter extends DutiesContract.Presenter {
    /**
     * Formats creation times as year-month-day in the device's default time zone. SimpleDateFormat
     * is not thread-safe; it is only used inside convertBean, which runs from onNext on the main
     * thread.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void getPros() {
        // The cast requires the attached view to be a PerformanceManageFragment.
        final PerformanceManageFragment view = (PerformanceManageFragment) getView();
        view.showLoading();


        // Both ids come from the first row of the local User table; the checker parameter is set
        // to that same user's id.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("checker", userId);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPros(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProjectNamesBean>() {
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
                    public void onNext(ProjectNamesBean selectProjectNameData) {
                        // A null body, null list or empty list produces no view callback and no
                        // onFailed; unlike getDuties, no response code is checked before
                        // converting.
                        view.hideLoading();
                        if (selectProjectNameData != null) {
                            List<ProjectNamesBean.DataBean> data = selectProjectNameData.getData();
                            if (data != null) {
                                if (data.size() > 0) {
                                    view.proNamesArrived(convertBean(data));
                                }
                            }
                        }
                    }
                });
        addSubscribe(subscription);


    }

    /**
     * Builds a new list in the same order as origin, one ProjectInfoModelsBean per item: id
     * through Integer.valueOf, name as projectName, creator as createName, and the created
     * timestamp rendered as a date string.
     */
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> convertBean(List<ProjectNamesBean.DataBean> origin) {
        List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list = new ArrayList<>();
        for (int i = 0; i < origin.size(); i++) {
            SelectProjectNameData.BodyBean.ProjectInfoModelsBean destiBean = new SelectProjectNameData.BodyBean.ProjectInfoModelsBean();
            destiBean.setId(Integer.valueOf(origin.get(i).getId()));
            destiBean.setProjectName(origin.get(i).getName());
            // created is read as epoch milliseconds: 86400000 formats to "1970-01-02" when the
            // default zone is UTC, and the time of day is dropped.
            long created = origin.get(i).getCreated();
            Date date = new Date(created);
            destiBean.setCreateAt(sdf.format(date));
            destiBean.setCreateName(origin.get(i).getCreator());

            list.add(destiBean);
        }
        return list;
    }

    @Override
    public void getDuties() {
        // Same cast requirement as getPros.
        final PerformanceManageFragment view = (PerformanceManageFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // getProId is read when the request is built, so the fragment must already hold the
        // selected project id.
        map.put("pid", view.getProId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getDuties(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DutiesBean>() {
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
                    public void onNext(DutiesBean dutiesBean) {
                        view.hideLoading();
                        if (dutiesBean != null) {
                            String code = dutiesBean.getCode();
                            // Code "1" passes the data list straight through, even when it is null
                            // or empty; any other code reports the server's msg through onFailed.
                            // A null body gives no callback at all.
                            if ("1".equals(code)) {
                                List<DutiesBean.DataBean> data = dutiesBean.getData();
                                view.dutiesArrived(data);
                            } else {
                                view.onFailed(dutiesBean.getMsg());
                            }
                        }

                    }
                });
        addSubscribe(subscription);

    }
}
