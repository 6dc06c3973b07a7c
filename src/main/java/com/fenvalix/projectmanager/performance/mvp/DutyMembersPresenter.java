/*
 * Loads the member list for one duty and day and hands it to DutyMemberFragment. getMembers reads
 * every request parameter from the fragment plus the stored token, runs the call on the IO
 * scheduler, delivers on the main thread and registers the subscription via addSubscribe.
 */
package com.fenvalix.projectmanager.performance.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MembersBean;
import com.fenvalix.projectmanager.performance.DutyMemberFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DutyMembersPresenter extends DutyMembersContract.Presenter {
    @Override
    public void getMembers() {
        // The cast requires a DutyMemberFragment; no local User is read, so all identifiers come
        // from that fragment.
        final DutyMemberFragment view = (DutyMemberFragment) getView();
        view.showLoading();
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("pid", view.getPid());
        stringObjectMap.put("dutyId", view.getDutyId());
        stringObjectMap.put("day", view.getDay());
        // checker is the only int parameter; the others are the strings returned by the view.
        stringObjectMap.put("checker", view.getChecker());
        stringObjectMap.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMembers(stringObjectMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MembersBean>() {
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
                    public void onNext(MembersBean membersBean) {
                        // hideLoading runs here and again in onCompleted. Code "1" forwards the
                        // list as is, null included; other codes surface the server msg through
                        // onFailed, and a null body yields no callback.
                        view.hideLoading();
                        if (membersBean != null) {
                            String code = membersBean.getCode();
                            if ("1".equals(code)) {
                                List<MembersBean.DataBean> data = membersBean.getData();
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
