/*
 * Runs the five network requests behind the add-or-edit department screen: creating a department,
 * editing one, loading one department's details, loading the department tree as a parent list, and
 * loading a department's employees. Each override delegates to a do-method that casts the view to
 * AddOrEditDepartmentFragment, shows loading and builds a parameter map with the saved token. That
 * method then subscribes on the io scheduler with callbacks on the main thread. Create and edit
 * both report through createResArrived, so the view gets the same BackData callback for either.
 * Every subscriber hides loading on completion and on error, and each subscription goes to
 * addSubscribe.
 */
package com.fenvalix.projectmanager.organizationalstructure.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DepartDetailInfo;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.model.bean.EmployeeListBean;
import com.fenvalix.projectmanager.organizationalstructure.AddOrEditDepartmentFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * 创建部门
 */

public class CreateNewDepartPresenter extends CreateNewDepartContract.Presenter {
    /**
     * Delegates to doCreateDepartment; the override adds no checks of its own, so the form values
     * are sent as the view returns them.
     */
    @Override
    public void createDepartment() {
        doCreateDepartment();
    }

    @Override
    public void getDepartments() {
        doGetDepartments();
    }

    @Override
    public void getEmployeeList() {
        doGetEmployeeList();
    }

    @Override
    public void getDepartmentInfo() {
        doGetDepartmentInfo();
    }

    @Override
    public void editDepartment() {
        doEditDempartment();
    }

    // 编辑部门信息
    private void doEditDempartment() {
        // As in every request here, the attached view must be an AddOrEditDepartmentFragment;
        // otherwise the cast throws ClassCastException.
        final AddOrEditDepartmentFragment view = (AddOrEditDepartmentFragment) getView();
        view.showLoading();
        // The edit, create, department-tree and employee requests each read the tenant from the
        // first stored User row; get(0) throws IndexOutOfBoundsException when the table is empty.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();

        Map<String, Object> parent = new HashMap<>();
        parent.put("tenantId", tenantId);
        // Edit sends the same name, parent, order and creator fields as create, plus an optional
        // ownerId and the department id. It reads getParentId, not getEditParentId.
        parent.put("parentid", view.getParentId());
        parent.put("orderId", view.getOrderId());
        parent.put("name", view.getName());
        parent.put("createBy", view.createBy());
        // 部门负责人，未选择时不传
        String ownerId = view.ownerId();
        // ownerId is left out when it is null, empty or equal to
        // String.valueOf(Integer.MAX_VALUE). For example, "2147483647" is omitted, while "15" is
        // sent as ownerId=15.
        if (ownerId != null && ownerId.length() > 0 && !String.valueOf(Integer.MAX_VALUE).equals(ownerId)) {
            parent.put("ownerId", ownerId);
        }
        // The department id is put as an Integer from getCurrentDepartmentId, unlike the String
        // ids above.
        parent.put("id", view.getCurrentDepartmentId());
        parent.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .editDepartInfo(parent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                        // An edit result goes through createResArrived, the same callback create
                        // uses, so the callback alone does not tell the view which request
                        // finished.
                        view.hideLoading();
                        if (backData != null) {

                            view.createResArrived(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    // 获取部门信息
    private void doGetDepartmentInfo() {
        // Detail loading reads getEditParentId and getEditDepartmentId, not the form ids that
        // create and edit use.
        final AddOrEditDepartmentFragment view = (AddOrEditDepartmentFragment) getView();
        view.showLoading();

        // Unlike the other requests, this one reads no User row and sends no tenantId, so it does
        // not depend on a stored user.
        Map<String, Object> parent = new HashMap<>();
        parent.put("parentid", view.getEditParentId());
        parent.put("id", view.getEditDepartmentId());
        parent.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getDepartDetailInfo(parent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DepartDetailInfo>() {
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
                    public void onNext(DepartDetailInfo backData) {
                        view.hideLoading();
                        // A null response or a null body is dropped; the view is then only told to
                        // hide loading.
                        if (backData != null && backData.getBody() != null) {

                            view.onDepartmentInfoArrived(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    // 获取部门
    private void doGetDepartments() {
        final AddOrEditDepartmentFragment view = (AddOrEditDepartmentFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();

        Map<String, Object> parent = new HashMap<>();
        parent.put("tenantId", tenantId);
        // The parent list uses the same root query as the all-departments tree, parentid "-1", but
        // sends orderId as the Integer -2 rather than the String "-2".
        parent.put("parentid", "-1");
        parent.put("orderId", -2);
        parent.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getDepartmentTree(parent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DepartmentTreeBean>() {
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
                        if (departmentTreeBean != null && departmentTreeBean.getDepartList() != null) {

                            // Only the department list is passed on, not the bean that wraps it; a
                            // null list is dropped.
                            view.dataDepartmentsArrived(departmentTreeBean.getDepartList());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    // 创建部门
    private void doCreateDepartment() {
        final AddOrEditDepartmentFragment view = (AddOrEditDepartmentFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();

        Map<String, Object> parent = new HashMap<>();
        parent.put("tenantId", tenantId);
        // Create sends the parent id, order, name and creator exactly as the view returns them; it
        // includes no owner or department id.
        parent.put("parentid", view.getParentId());
        parent.put("orderId", view.getOrderId());
        parent.put("name", view.getName());
        parent.put("createBy", view.createBy());
        parent.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .createDepartment(parent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                        // Any non-null BackData is forwarded whatever it reports, so deciding
                        // whether the call succeeded is left to createResArrived.
                        if (backData != null) {

                            view.createResArrived(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 获取部门下所有员工列表
     */
    public void doGetEmployeeList() {
        // Because this method is public, it can be called directly as well as through
        // getEmployeeList; both paths run the same request.
        final AddOrEditDepartmentFragment view = (AddOrEditDepartmentFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();

        Map<String, Object> parent = new HashMap<>();
        parent.put("tenantId", tenantId);
        // Employees are filtered by getCurrentDepartmentId, the same id the edit request sends, so
        // both requests target the same department.
        parent.put("departId", view.getCurrentDepartmentId());
        parent.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getEmployeeList(parent)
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
                        // Only the body list reaches the view; with a null bean or a null body, no
                        // callback runs besides hiding loading.
                        if (banZuDetails != null && banZuDetails.getBody() != null) {
                            view.onEmployeeListArrived(banZuDetails.getBody());
                        }
                    }
                });
        addSubscribe(subscription);

    }

}
