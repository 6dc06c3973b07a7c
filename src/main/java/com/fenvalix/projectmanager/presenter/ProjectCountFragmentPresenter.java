/*
 * Loads the data behind the project statistics fragment: the department list, the years data, and
 * the project counts for one chosen department and year. The first two requests send the tenant id
 * of the first locally stored user with the saved token. The count request sends the given
 * department id and year with the token. Each response arrives on the main thread and reaches the
 * fragment only when its code is "1". None of these methods shows the loading indicator; each only
 * hides it on completion, error or result.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ProjectCountFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DepartmentDataBean;
import com.fenvalix.projectmanager.model.bean.DepartmentYearsDataBean;
import com.fenvalix.projectmanager.model.bean.ProjectCountDataBean;
import com.fenvalix.projectmanager.presenter.contract.ProjectCountFragmentContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ProjectCountFragmentPresenter extends ProjectCountFragmentContract.Presenter {

    @Override
    public void requestDepartmentData() {
        // The attached view must be a ProjectCountFragment, otherwise this cast throws
        // ClassCastException.
        final ProjectCountFragment view = (ProjectCountFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // With no stored user, get(0) throws IndexOutOfBoundsException and the request is never
        // made.
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .departmentDataGET(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DepartmentDataBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFailed receives the exception's own message, which can be null for
                        // some exception types.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(DepartmentDataBean departmentDataBean) {
                        view.hideLoading();
                        // These beans report status through getCode rather than getStatusCode; a
                        // null bean or a code other than "1" is dropped without telling the user.
                        if (departmentDataBean == null || !"1".equals(departmentDataBean.getCode())) {
                            return;
                        }
                        view.initDepartmentData(departmentDataBean);
                    }

                });
        addSubscribe(subscription);
    }

    @Override
    public void requestDepartmentYearsData() {
        final ProjectCountFragment view = (ProjectCountFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .departmentYearsDataGET(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DepartmentYearsDataBean>() {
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
                    public void onNext(DepartmentYearsDataBean departmentYearsDataBean) {
                        view.hideLoading();
                        // As with the department list, a null bean or a non-"1" code gets no
                        // callback beyond hiding the loading indicator.
                        if (departmentYearsDataBean == null || !"1".equals(departmentYearsDataBean.getCode())) {
                            return;
                        }
                        view.initDepartmentYearsData(departmentYearsDataBean);
                    }

                });
        addSubscribe(subscription);
    }

    @Override
    public void requestProjectCountData(String deptId,String year){
        final ProjectCountFragment view = (ProjectCountFragment) getView();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("deptId", deptId);
        map.put("year",year);
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .projectCountDataGET(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProjectCountDataBean>() {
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
                    public void onNext(ProjectCountDataBean projectCountDataBean) {
                        view.hideLoading();
                        if (projectCountDataBean!=null&&"1".equals(projectCountDataBean.getCode())){
                            view.initProjectCountData(projectCountDataBean);
                        }else{
                            // Failure shows the server's msg text, for example code "0" with msg
                            // "x" shows "x"; a null bean or null msg falls back to the empty
                            // string, so showErrorMsg never receives null.
                            view.showErrorMsg(projectCountDataBean==null||projectCountDataBean.getMsg()==null?"":projectCountDataBean.getMsg());
                        }
                    }

                });
        addSubscribe(subscription);

    }

}
