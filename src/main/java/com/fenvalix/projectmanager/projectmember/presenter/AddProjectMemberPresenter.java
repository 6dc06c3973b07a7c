/*
 * Runs the three network requests of the add-project-member screen: department data, one
 * department's employees, and saving members. Each request reads the tenant id from the first
 * stored User and the token from SPTool. Each one shows loading, runs the Retrofit call on the io
 * scheduler, delivers results on the Android main thread, and passes the subscription to
 * addSubscribe. getView() must return an AddProjectMemberFragment, or the cast at the start of
 * each method throws ClassCastException.
 */
package com.fenvalix.projectmanager.projectmember.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.DepartmentDataBean;
import com.fenvalix.projectmanager.model.bean.EmployeeListBean;
import com.fenvalix.projectmanager.projectmember.AddProjectMemberFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class AddProjectMemberPresenter extends AddProjectMemberContract.Presenter {
    @Override
    public void requestDepartmentData() {
        AddProjectMemberFragment view = (AddProjectMemberFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // The first stored User must exist; an empty user table throws IndexOutOfBoundsException
        // here, before loading is shown or any request is made.
        int tenantId = users.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The tenant id is sent as a String here, while the other two requests put it in the map
        // as an int.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().departmentDataGET(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DepartmentDataBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // hideLoading is also called in onNext, so a successful request hides
                        // loading twice. It is called once after an error.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(DepartmentDataBean departmentDataBean) {
                        view.hideLoading();
                        // Only a non-null response with code "1" reaches the view. Any other code
                        // is dropped after loading is hidden, with no message.
                        if (departmentDataBean != null && "1".equals(departmentDataBean.getCode())) {
                            view.initDepartmentData(departmentDataBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 请求部门下员工列表
     */
    @Override
    public void getEmployeeList() {
        AddProjectMemberFragment view = (AddProjectMemberFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // The tenant id is read from the database again on each call rather than cached, so it
        // follows the stored user.
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The view must already hold the chosen department id when this is called, since it is
        // read once, at request time.
        map.put("departId", view.getDimdepartId());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getEmployeeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EmployeeListBean>() {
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
                    public void onNext(EmployeeListBean banZuDetails) {
                        view.hideLoading();
                        // Passes on any non-null response with a body; unlike the department
                        // request, no result code is checked.
                        boolean hasDataToshow = banZuDetails != null && banZuDetails.getBody() != null;
                        if (hasDataToshow) {
                            view.dataEmployeeListArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 保存项目成员
     */
    @Override
    public void getProjectMembers() {
        AddProjectMemberFragment view = (AddProjectMemberFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        // Falls back to -1 when no USER_ID is stored, and that value is sent as "creator" as it
        // is.
        int userId = SPTool.getInt("USER_ID",-1);
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("pid",view.getProjectId());
        map.put("uids",view.partInId());
        map.put("creator",userId);
        map.put("token", SPTool.getString("token",""));
        // Despite the method name, this request sends the selected member ids for project "pid";
        // the comment above it calls it saving project members.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getProjectMembers(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackResultBean>() {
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
                    public void onNext(BackResultBean banZuDetails) {
                        view.hideLoading();
                        // Any non-null result is handed over, whatever its code, so the view
                        // decides whether the save succeeded.
                        if (banZuDetails!=null){
                            view.dataSaveMembersArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
