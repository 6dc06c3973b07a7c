/*
 * Loads the per-month member list for one duty within a project and delivers it to
 * DutyProMemberFragment. All parameters come from the fragment plus the stored token; the call
 * runs on the IO scheduler, reports on the main thread, and its subscription is registered through
 * addSubscribe.
 */
package com.fenvalix.projectmanager.performance.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DutyProMemberBean;
import com.fenvalix.projectmanager.performance.DutyProMemberFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DutyProMembersPresenter extends DutyProMembersContract.Presenter {
    @Override
    public void getMembers() {
        // The cast requires a DutyProMemberFragment; unlike the day-based member lookup, month
        // replaces day and no checker is sent.
        final DutyProMemberFragment view = (DutyProMemberFragment) getView();
        view.showLoading();
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("pid", view.getPid());
        stringObjectMap.put("dutyId", view.getDutyId());
        stringObjectMap.put("month", view.getMonth());
        stringObjectMap.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getDutyProMembers(stringObjectMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DutyProMemberBean>() {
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
                    public void onNext(DutyProMemberBean membersBean) {
                        // hideLoading runs here and again in onCompleted. Code "1" forwards the
                        // list unchanged, null included; other codes pass the server msg to
                        // onFailed, and a null body yields no callback.
                        view.hideLoading();
                        if (membersBean != null) {
                            String code = membersBean.getCode();
                            if ("1".equals(code)) {
                                List<DutyProMemberBean.DataBean> data = membersBean.getData();
                                view.onMembersArrived(data);
                            } else {
                                view.onFailed(membersBean.getMsg());
                            }
                        }

                    }
                });
        addSubscribe(subscription);
    }
}
