/*
 * Loads one project's details for the detail item fragment. The contract entry hands off to
 * projectById. That method collects the tenant, user and department ids from the first locally
 * stored user and the id of the function row named "项目信息". It then fetches the project on an IO
 * thread and delivers it to the fragment on the main thread.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ProjectMsgDetailsItemFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProjectItem;
import com.fenvalix.projectmanager.presenter.contract.ProjectMsgDetailsContract;
import com.fenvalix.projectmanager.utils.SPTool;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class ProjectMsgDetailsPresenter extends ProjectMsgDetailsContract.Presenter {
    @Override
    public void getProjectMsgDetails() {
        projectById();
    }


    /**
     * GET:GET:项目信息ById
     */
    private void projectById() {
        final ProjectMsgDetailsItemFragment view = (ProjectMsgDetailsItemFragment) getView();
        // Each of these three lookups takes get(0) on the local user table, so an empty table
        // throws before the loading indicator is shown.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int createbyId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        // A function row with exactly this name must exist locally; if unique() finds none it
        // returns null, and unique.getId() throws when the call arguments are built.
        Function unique = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("项目信息")).unique();
        view.showLoading();
        // Arguments go in this order: project id from the fragment, user id, department id, token
        // (empty if none is stored), function id, tenant id.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().projectById(view.getProjectId(),createbyId,departId,SPTool.getString("token", ""),unique.getId().intValue(),tenantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProjectItem>() {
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
                    public void onNext(ProjectItem projectItem) {
                        view.hideLoading();
                       // A response with a null body is dropped after the indicator is hidden, so
                       // the fragment receives nothing.
                       if (projectItem!=null && projectItem.getBody() !=null){
                           view.dataArrived(projectItem);
                       }
                    }
                });

        addSubscribe(subscription);

    }



}
