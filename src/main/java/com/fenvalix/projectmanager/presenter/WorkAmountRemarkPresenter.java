/*
 * Loads two paged lists for the work amount remark screen: remark records and project schedule
 * entries. The public methods getWorkAmountRemarkList and getProjectScheduleList each delegate to
 * a private builder. Each builder reads the fragment's paging offset and department id and the
 * saved token, then calls the matching REST endpoint on the IO scheduler with callbacks on the
 * main thread. The remark request also carries the saved user id and the first local user's
 * tenant. Results reach the fragment through dataArrived or listDataArrived, and failures reach it
 * through onFailed. Both lists use the same start offset, the same fixed page size of ten and the
 * same department id getter.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.WorkAmountRemarkFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProjectScheduleListBean;
import com.fenvalix.projectmanager.model.bean.WorkAmountRemarkBean;
import com.fenvalix.projectmanager.presenter.contract.WorkAmountRemarkContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class WorkAmountRemarkPresenter extends WorkAmountRemarkContract.Presenter {
    private boolean loadingShow = true;

    public void setLoading(boolean b) {
        loadingShow = b;
    }


    @Override
    public void getWorkAmountRemarkList() {
        getWRList();
    }

    @Override
    public void getProjectScheduleList() {
        getPSList();
    }

    /**
     * 对模型层进行订阅，那么需要通过  presenter 调用
     */
    private void getWRList() {
        final WorkAmountRemarkFragment view = (WorkAmountRemarkFragment) getView();

        if (loadingShow) {
        }

        // A missing USER_ID preference sends -1 as createby.
        int createById = SPTool.getInt("USER_ID", -1);
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // The local user table must hold at least one row, otherwise get(0) throws before the
        // request is sent; the tenant always comes from that first row.
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        map.put("createby", createById);
        // The fragment's department id filters remarks by build department here, and the same
        // getter supplies itemBillId in getPSList.
        map.put("buildDepartId", view.getDepartmentId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorkAmountRemarkList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //订阅观察者
                .subscribe(new Subscriber<WorkAmountRemarkBean>() {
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
                    public void onNext(WorkAmountRemarkBean banZuList) {
                        // A null bean or a null body is ignored without notifying the view:
                        // neither dataArrived nor onFailed is called.
                        boolean res = banZuList != null && banZuList.getBody() != null;
                        if (res) {
                            view.dataArrived(banZuList);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    /**
     * 对模型层进行订阅，那么需要通过  presenter 调用
     */
    private void getPSList() {
        // This follows the same pattern as getWRList, but the request carries only paging,
        // itemBillId and the token.
        final WorkAmountRemarkFragment view = (WorkAmountRemarkFragment) getView();

        if (loadingShow) {
        }

        int createById = SPTool.getInt("USER_ID", -1);
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Still needs at least one local user row, because get(0) throws on an empty table.
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", "10");
        map.put("itemBillId", view.getDepartmentId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getProjectScheduleList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //订阅观察者
                .subscribe(new Subscriber<ProjectScheduleListBean>() {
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
                    public void onNext(ProjectScheduleListBean projectScheduleListBean) {
                        // A response is accepted only when its schedule list is non-null, rather
                        // than checking a body field as getWRList does.
                        boolean res = projectScheduleListBean != null && projectScheduleListBean.getProjectSchedule() != null;
                        if (res) {
                            view.listDataArrived(projectScheduleListBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
