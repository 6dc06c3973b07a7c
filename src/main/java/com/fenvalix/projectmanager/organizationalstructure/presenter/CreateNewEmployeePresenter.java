/*
 * Backs the add and edit employee screen. Each request reads form values from the attached
 * AddEditEmployeeFragment, puts them in a map of request parameters with the saved token, and
 * sends one call through the Retrofit service from HttpRestService. The call runs on RxJava's IO
 * scheduler, and its callbacks come back on the Android main thread. There the result goes to a
 * view callback named for the request, and the loading indicator is cleared. Most requests first
 * read tenantId from the first User row in the local DaoSession; getEmployee, commitEmployees and
 * updateEmployees skip that lookup. The class declares no fields, so calls do not depend on one
 * another's order.
 */
package com.fenvalix.projectmanager.organizationalstructure.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddEmployeeBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.model.bean.EmployeeInfoBean;
import com.fenvalix.projectmanager.model.bean.FunctionBean;
import com.fenvalix.projectmanager.model.bean.RoleBean;
import com.fenvalix.projectmanager.organizationalstructure.AddEditEmployeeFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class CreateNewEmployeePresenter extends CreateNewEmployeeContract.Presenter {

    /**
     * The six contract methods from getRoles to editEmployee only forward to private do* methods.
     * commitEmployees and updateEmployees at the end do their work inline.
     */
    @Override
    public void getRoles() {
        doGetRoles();
    }

    @Override
    public void getFunctions() {
        doGetFunctions();
    }

    @Override
    public void getDeparts() {
        doGetDeparts();
    }

    @Override
    public void addEmployee() {
        doAddEmployee();
    }

    @Override
    public void getEmployee() {
        doGetEmployee();
    }

    @Override
    public void editEmployee() {
        doEditEmployee();
    }

    /**
     * Updates an existing employee from the form. Its map is the add map plus two entries, id and
     * enableStatus, so it sends 14 entries where doAddEmployee sends 12.
     */
    private void doEditEmployee() {
        // The cast requires the attached view to be an AddEditEmployeeFragment. Any other view
        // type throws ClassCastException here, before loading is shown; the same holds in every
        // method below.
        final AddEditEmployeeFragment view = (AddEditEmployeeFragment) getView();
        view.showLoading();
        //查询数据库获取用户信息
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //取出该用户的tenantId
        int tenantId = list.get(0).getTenantId();
        // tenantId comes from the first stored User row. If the user table is empty, list.get(0)
        // throws IndexOutOfBoundsException before any request is built, after showLoading has
        // already run.
        Map<String, Object> map;
        map = new HashMap<>();
        // The employee id goes under "id" here and in doGetEmployee, but under "userId" in
        // commitEmployees and updateEmployees.
        map.put("id", view.getEmployeeId());
        map.put("tenantId", tenantId);
        map.put("name", view.getName());
        map.put("telphone", view.getTelephone());
        map.put("departId", view.getDepartId());
        map.put("responsibilityId", view.getResponsibilityId());
        map.put("roleId", view.getRoleId());
        map.put("isShow", view.isShow());
        map.put("createBy", view.createBy());
        map.put("email", view.email());
        map.put("jobNumber", view.jobNumber());
        // The server key "duty" is filled from getPosition(), not from a getter of the same name.
        map.put("duty",view.getPosition());
        // enableStatus takes whatever getNoUser() returns. Of all the requests, only this one
        // sends the key.
        map.put("enableStatus",view.getNoUser());
        // The token is read from SPTool on every call, so a token stored after this presenter was
        // created is still used.
        map.put("token", SPTool.getString("token",""));
        // subscribeOn puts the network call on the IO scheduler. observeOn delivers every callback
        // on the Android main thread, where the view methods below can touch the UI.
        Subscription subscription = HttpRestService.getInstance().
                getRetrofitService().
                editEmployeeInfo(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BackData>() {
                    // When a request ends normally, onNext runs first and onCompleted after it, so
                    // hideLoading is called twice on success, once from each.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava never calls onCompleted after onError, so this branch must call
                        // hideLoading itself or the indicator stays up after a failure.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        // The BackData goes to the view without any check of its status, so
                        // editResArrived must decide whether the edit worked. A null item produces
                        // no callback.
                        if (backData != null) {
                            // 在这里处理服务器返回的数据
                            view.editResArrived(backData);
                        }
                    }
                });
        // This class keeps no other reference to the subscription; handing it to addSubscribe is
        // the only place it is recorded.
        addSubscribe(subscription);
    }

    /**
     * Loads one employee by id to fill the form. The request needs no tenantId, so it does not
     * read the local user table and works even when that table is empty.
     */
    private void doGetEmployee() {
        final AddEditEmployeeFragment view = (AddEditEmployeeFragment) getView();
        view.showLoading();
        Map<String, Object> map;
        map = new HashMap<>();
        map.put("id", view.getEmployeeId());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().
                getRetrofitService().
                getEmployeeInfo(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<EmployeeInfoBean>() {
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
                    public void onNext(EmployeeInfoBean backData) {
                        view.hideLoading();
                        // A reply with a null body is dropped entirely, even if it holds an error
                        // message, because this check comes before the status test. Only
                        // statusCode "1" counts as success.
                        if (backData != null&&backData.getBody() != null){
                            if("1".equals(backData.getStatusCode())){
                                // 在这里处理服务器返回的数据
                                view.employeeInfoArrived(backData.getBody());
                            }else{
                                // For any other status, only a message equal to "不符合唯一性" is turned
                                // into the duplicate-phone text. Every other message is shown
                                // as it is.
                                String msg = backData.getMsg();
                                if("不符合唯一性".equals(msg)){
                                    view.showErrorMsg("手机号码不可重复");
                                }else{
                                    view.showErrorMsg(msg);
                                }
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Creates a new employee from the same form fields as doEditEmployee, but without id, so the
     * server gets no existing record to match, and without enableStatus.
     */
    private void doAddEmployee() {
        final AddEditEmployeeFragment view = (AddEditEmployeeFragment) getView();
        view.showLoading();
        //查询数据库获取用户信息
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //取出该用户的tenantId
        int tenantId = list.get(0).getTenantId();
        // As in doEditEmployee, an empty user table makes get(0) above throw before this map is
        // filled.
        Map<String, Object> map;
        map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("name", view.getName());
        map.put("telphone", view.getTelephone());
        map.put("departId", view.getDepartId());
        map.put("responsibilityId", view.getResponsibilityId());
        map.put("roleId", view.getRoleId());
        map.put("isShow", view.isShow());
        map.put("createBy", view.createBy());
        map.put("email", view.email());
        map.put("jobNumber", view.jobNumber());
        // "duty" again comes from getPosition(), keeping the add and edit requests in step.
        map.put("duty",view.getPosition());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().
                getRetrofitService().
                addEmployee(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<AddEmployeeBean>() {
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
                    public void onNext(AddEmployeeBean backData) {
                        view.hideLoading();
                        // The AddEmployeeBean reaches addResArrived whatever its status, as in the
                        // edit path. Only a null item is skipped.
                        if (backData != null){
                            // 在这里处理服务器返回的数据
                            view.addResArrived(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Requests the department tree under the view's parent id and passes only its depart list to
     * the view, not the whole bean.
     */
    private void doGetDeparts() {
        final AddEditEmployeeFragment view = (AddEditEmployeeFragment) getView();
        view.showLoading();
        //查询数据库获取用户信息
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //取出该用户的tenantId
        int tenantId = list.get(0).getTenantId();
        Map<String, Object> map;
        map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The key "parentid" is all lower case, unlike the camelCase keys around it. Keys are sent
        // exactly as written, so changing their case changes the request.
        map.put("parentid", view.getParentId());
        // orderId is fixed at -2 here, while OrganizationalStructureEmployeePresenter sends the
        // same endpoint a value from the view's getOrderId().
        map.put("orderId", -2);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().
                getRetrofitService().
                getDepartmentTree(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<DepartmentTreeBean>() {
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
                    public void onNext(DepartmentTreeBean departmentTreeBean) {
                        view.hideLoading();
                        // If the depart list is null, the view gets no callback at all; this
                        // differs from OrganizationalStructureEmployeePresenter, which hands over
                        // the whole DepartmentTreeBean.
                        if (departmentTreeBean != null && departmentTreeBean.getDepartList() != null){
                            // 在这里处理服务器返回的数据
                            view.dataEmployeeArrived(departmentTreeBean.getDepartList());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Requests the function list with only tenantId and token, and forwards the response body to
     * functionsArrived.
     */
    private void doGetFunctions() {
        final AddEditEmployeeFragment view = (AddEditEmployeeFragment) getView();
        view.showLoading();
        //查询数据库获取用户信息
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //取出该用户的tenantId
        int tenantId = list.get(0).getTenantId();
        Map<String, Object> map;
        map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().
                getRetrofitService().
                getFunctions(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<FunctionBean>() {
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
                    public void onNext(FunctionBean functionBean) {
                        view.hideLoading();
                        // A null response or null body means no callback, so the view is given
                        // nothing to replace what it already shows.
                        if (functionBean != null && functionBean.getBody() != null){
                            // 在这里处理服务器返回的数据
                            view.functionsArrived(functionBean.getBody());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Same shape as doGetFunctions, but it calls getRoles and ends in rolesArrived with the
     * response body.
     */
    private void doGetRoles() {
        final AddEditEmployeeFragment view = (AddEditEmployeeFragment) getView();
        view.showLoading();
        //查询数据库获取用户信息
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //取出该用户的tenantId
        int tenantId = list.get(0).getTenantId();
        Map<String, Object> map;
        map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().
                getRetrofitService().
                getRoles(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<RoleBean>() {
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
                    public void onNext(RoleBean roles) {
                        view.hideLoading();
                        if (roles != null && roles.getBody() != null){
                            // 在这里处理服务器返回的数据
                            view.rolesArrived(roles.getBody());
                        }
                    }
                });
        addSubscribe(subscription);
    }


    /**
     * Sends department assignments for the employee: departIds from getDepartIds() and dimDepart
     * from getDepartId(), the same getter that fills "departId" in the add and edit maps. No
     * tenantId lookup is done, so an empty user table does not stop this call.
     */
    @Override
    public void commitEmployees() {
        // 获取View
        final AddEditEmployeeFragment view = (AddEditEmployeeFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // This key is "userId", not the "id" used by the edit and get requests, though both take
        // the value from getEmployeeId().
        map.put("userId",view.getEmployeeId());
        map.put("departIds",view.getDepartIds());
        map.put("dimDepart",view.getDepartId());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().
                        getRetrofitService().
                        commitEmployees(map).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Subscriber<BackData>() {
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
                            public void onNext(BackData backData) {
                                view.hideLoading();
                                // The BackData reaches onCommitEmployeesArrived without any status
                                // check, so that callback must tell success from failure.
                                if (backData != null) {
                                    // 在这里处理服务器返回的数据
                                    view.onCommitEmployeesArrived(backData);
                                }
                            }
                        });
        addSubscribe(subscription);
    }

    /**
     * Builds the same four-entry map as commitEmployees. It posts the map to
     * modifyDefaultDepartment and reports through onModifyArrived, so the two methods differ only
     * in endpoint and callback.
     */
    @Override
    public void updateEmployees() {
        // 获取View
        final AddEditEmployeeFragment view = (AddEditEmployeeFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("userId",view.getEmployeeId());
        map.put("departIds",view.getDepartIds());
        map.put("dimDepart",view.getDepartId());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().
                        getRetrofitService().
                        modifyDefaultDepartment(map).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Subscriber<BackData>() {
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
                            public void onNext(BackData backData) {
                                view.hideLoading();
                                // As in commitEmployees, the result is forwarded unchecked. Only a
                                // null item is skipped.
                                if (backData != null) {
                                    // 在这里处理服务器返回的数据
                                    view.onModifyArrived(backData);
                                }
                            }
                        });
        addSubscribe(subscription);
    }
}
