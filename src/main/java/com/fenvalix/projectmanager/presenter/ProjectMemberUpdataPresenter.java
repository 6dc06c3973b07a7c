/*
 * Sends an edit of one team member to the server and reports the outcome to the edit screen. The
 * public entry hands off to a private method. That method gathers the project and user ids from
 * shared preferences, the tenant id from the first locally stored user and the member fields from
 * the fragment, then posts them as a map. The request runs on an IO thread, and the callbacks run
 * on the Android main thread, where they hide the loading indicator and pass the server's status
 * code back to the fragment.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ProjectMemberUpdateFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.presenter.contract.ProjectMemberUpdataContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProjectMemberUpdataPresenter extends ProjectMemberUpdataContract.Presenter {
    @Override
    public void projectMemberUpdata() {
        update();
    }

    /**
     * POST:班组成员编辑
     */
    private void update() {
        // Missing preference values fall back to defaults: with no stored project, projectId is 0,
        // and with no stored user, "updateby" goes out as "-1".
        int projectId = SPTool.getInt("id",0);
        int createbyId = SPTool.getInt("USER_ID",-1);
        // Reads the tenant from the first row of the local user table, so at least one user must
        // be stored; an empty table makes get(0) throw before any request is built.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final ProjectMemberUpdateFragment view = (ProjectMemberUpdateFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Every value is converted to a string, including the numeric ids, so a project id of 7 is
        // sent as "7".
        map.put("projectId",String.valueOf(projectId));
        map.put("id",String.valueOf(view.getBanZuId()));
        map.put("name",String.valueOf(view.getName()));
        map.put("sex",String.valueOf(view.getSex()));
        map.put("cardid",String.valueOf(view.getCardId()));
        map.put("worktype",String.valueOf(view.getWorkType()));
        map.put("updateby",String.valueOf(createbyId) );
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updataProjectMember(map)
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
                        // On success hideLoading runs here and again in onCompleted; a null
                        // response only hides the indicator and reports nothing.
                        view.hideLoading();
                        if (backData!=null){
                            String update = backData.getStatusCode();
                            view.updataRes(update);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
