/*
 * Supplies the first home page. It loads the tenant's project list, the chart data for the
 * fragment's current project and the user's default project, each as a Retrofit request on the IO
 * scheduler whose result is delivered on the main thread to a HomePageOneFragment method. Tenant
 * and department ids come from the first User row in the local DAO session, and the user id and
 * token come from SPTool, so a stored user is needed before any request method is called. play
 * only forwards to the fragment's playVideo.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.HomePageOneFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.model.bean.HomeTimeCostGraphBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.presenter.contract.HomePageOneFragmentContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class HomePageOneFragmentPresenter extends HomePageOneFragmentContract.Presenter {
    @Override
    public void start() {
        HomePageOneFragment view = (HomePageOneFragment) getView();
    }

    //播放视频
    @Override
    public void play() {
        // The call is delegated directly; the cast fails if the view is not a HomePageOneFragment.
        HomePageOneFragment fragment = (HomePageOneFragment) getView();
        fragment.playVideo();
    }

    @Override
    public void requestProjectListData() {
        HomePageOneFragment view = (HomePageOneFragment) getView();
        //查询数据库中保存的TenantId
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // get(0) throws when no User is stored, before the request is built.
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The tenant id is sent as a String here but as an int in checkDefaultProjectName.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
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
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        // Loading is hidden in onNext, onError and onCompleted, so the indicator
                        // is cleared even when the body is missing.
                        view.hideLoading();
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            // Only the projectInfoModels list from the body is passed on, not the
                            // whole response, and that list is not null-checked here.
                            view.initProjectList(selectProjectNameData.getBody().getProjectInfoModels());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void requestChartData() {
        HomePageOneFragment view = (HomePageOneFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // projectId is read from the fragment at call time, so the chart follows whichever project
        // the fragment currently holds.
        map.put("projectId", view.getProjectId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getChartData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeTimeCostGraphBean>() {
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
                    public void onNext(HomeTimeCostGraphBean detailsBean) {
                        // hideLoading runs before the null check, so a null bean still clears the
                        // indicator; onCompleted then calls it again, and only the initChartData
                        // line below depends on the braceless if.
                        view.hideLoading();
                        if (detailsBean != null)
                            view.initChartData(detailsBean);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void checkDefaultProjectName() {
        HomePageOneFragment view = (HomePageOneFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        // When no USER_ID is stored, -1 is returned and still sent as the userId.
        int userId = SPTool.getInt("USER_ID",-1);
        // The department comes from the same first User row as the tenant id.
        int departId = userList.get(0).getDepartId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // The department id is sent under the key dimDepart.
        map.put("dimDepart", departId);
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().checkDefaultProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DefaultProjectNameBean>() {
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
                    public void onNext(DefaultProjectNameBean defaultProjectNameBean) {
                        if (defaultProjectNameBean != null && defaultProjectNameBean.getBody() != null) {
                            // Unlike requestProjectListData, the whole bean is passed on; a null
                            // body means dataArrived is not called at all, while errors still go
                            // to onFailed.
                            view.dataArrived(defaultProjectNameBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
