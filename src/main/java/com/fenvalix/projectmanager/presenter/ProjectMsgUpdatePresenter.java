/*
 * Posts a project update whose map holds only the stored token, and reports the resulting status
 * code string to the update fragment through addRes.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ProjectMsgUpdateFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.presenter.contract.ProjectMsgUpdateContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProjectMsgUpdatePresenter extends ProjectMsgUpdateContract.Presenter {



    @Override
    public void addProjectMember() {
        int pos = SPTool.getInt("id", 0);
        int createbyId = SPTool.getInt("USER_ID", -1);
        final ProjectMsgUpdateFragment view = (ProjectMsgUpdateFragment) getView();
        view.showLoading();
        // Takes get(0) on the local user table, so this method needs at least one stored user row
        // to get past this point.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The token falls back to an empty string when none is stored.
        map.put("token", SPTool.getString("token", ""));
        // Uses the same updateProjectMsg endpoint as the edit path of the add/edit presenter, but
        // with a one-key map.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateProjectMsg(map)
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
                        // The indicator is hidden on each response; a null response is not passed
                        // to the fragment.
                        view.hideLoading();
                        if (backData!=null){
                            String add = backData.getStatusCode();
                            view.addRes(add);
                        }
                    }
                });
        addSubscribe(subscription);
    }


}
