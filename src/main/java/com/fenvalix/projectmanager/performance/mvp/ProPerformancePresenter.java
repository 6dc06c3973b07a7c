/*
 * Backs the project-performance screen with two requests: the tenant's project list and the yearly
 * scores of one project. Each method shows loading, builds a map ending with the saved token,
 * calls the service on an IO thread and handles the result on the main thread. It then registers
 * the subscription with addSubscribe. convertBean reshapes the project list into the
 * ProjectInfoModelsBean type the view consumes, using the shared date formatter for creation
 * times.
 */
package com.fenvalix.projectmanager.performance.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProjectNamesBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.YearScoresBean;
import com.fenvalix.projectmanager.performance.PerformanceProFragment;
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

public class ProPerformancePresenter extends ProPerformanceContract.Presenter {

    /**
     * SimpleDateFormat is not thread-safe. Here it is only used from convertBean, which runs
     * inside onNext on the main thread, so keep it on that single thread.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    @Override
    public void getProPerformances() {
        final PerformanceProFragment view = (PerformanceProFragment) getView();
        view.showLoading();
        Map<String,Object> jsonMap = new HashMap<>();
        // The tenant comes from the locally stored User row; when no user is found, the request is
        // sent without tenantId.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user!=null){
            jsonMap.put("tenantId",user.getTenantId());
        }
        jsonMap.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .getPerformancePros(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(ProjectNamesBean projectNamesBean) {
                        view.hideLoading();
                        // This handler checks no response code: a null bean, or a null or empty
                        // data list, ends with nothing passed to the view.
                        if (projectNamesBean!=null){
                            List<ProjectNamesBean.DataBean> data = projectNamesBean.getData();
                            if (data!=null&&data.size()>0){
                                view.proNamesArrived(convertBean(data));
                            }
                        }
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void getYearScores() {
        // Requires the view to already hold a project id and year, since both are read here at
        // call time.
        final PerformanceProFragment view = (PerformanceProFragment) getView();
        view.showLoading();
        Map<String,Object> jsonMap = new HashMap<>();
        jsonMap.put("pid",view.getPid());
        jsonMap.put("year",view.getYear());
        jsonMap.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .getYearScores(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<YearScoresBean>() {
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
                    public void onNext(YearScoresBean yearScoresBean) {
                        view.hideLoading();
                        if (yearScoresBean!=null){
                            String code = yearScoresBean.getCode();
                            // Only code "1" reaches onYearScoresArrived; any other code hides the
                            // loader with no message shown.
                            if ("1".equals(code)) {
                                view.onYearScoresArrived(yearScoresBean);
                            }
                        }
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Maps each element one-to-one, in order. The only caller passes a non-null, non-empty list.
     */
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> convertBean(List<ProjectNamesBean.DataBean> origin) {
        List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list = new ArrayList<>();
        for (int i = 0; i < origin.size(); i++) {
            SelectProjectNameData.BodyBean.ProjectInfoModelsBean destiBean = new SelectProjectNameData.BodyBean.ProjectInfoModelsBean();
            // The string id is parsed as an int, so "12" becomes 12, while a non-numeric or
            // out-of-range id throws NumberFormatException.
            destiBean.setId(  Integer.valueOf(origin.get(i).getId()));
            destiBean.setProjectName(origin.get(i).getName() );

            // created is treated as epoch milliseconds and printed as yyyy-MM-dd in the device's
            // default time zone; for example, 86400000 gives 1970-01-02 under UTC.
            long created = origin.get(i).getCreated();
            Date date = new Date(created);
            destiBean.setCreateAt( sdf.format(date) );


            destiBean.setCreateName(origin.get(i).getCreator());


            list.add(destiBean);
        }

        return list;
    }


}
