/*
 * Loads one project's details for NewProjectMsgDetailsItemFragment. getProjectMsgDetails reads the
 * tenant, user and department ids from the first stored user and shows the loading dialog. It then
 * requests the project by id from the REST service on an IO thread. Results come back on the
 * Android main thread, where the dialog is hidden and a response with a body is passed to
 * dataArrived.
 */
package com.fenvalix.projectmanager.projectmessage.presenter.contract;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProjectItem;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsItemFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NewProjectMsgDetailsItemPresenter extends NewProjectMsgDetailsItemContract.Presenter{

    @Override
    public void getProjectMsgDetails() {
        projectById();
    }

    private void projectById() {
        // The cast requires the attached view to be NewProjectMsgDetailsItemFragment; any other
        // View implementation throws ClassCastException.
        final NewProjectMsgDetailsItemFragment view = (NewProjectMsgDetailsItemFragment) getView();
        // Each lookup reads the first row of the user table; with no stored user, get(0) throws
        // before the loading dialog is shown.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int createbyId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        view.showLoading();
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .projectById(view.getProjectId(), createbyId, departId,
                        SPTool.getString("token", ""),0 , tenantId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ProjectItem>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view's onFailed with the exception message, and the
                        // dialog is hidden here because RxJava never calls onCompleted after
                        // onError.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ProjectItem backData) {
                        view.hideLoading();
                        // A null response, or one without a body, is dropped with no message,
                        // leaving the view unchanged.
                        boolean b = (backData != null);
                        boolean c = (b && backData.getBody() !=null);
                        if(b & c){
                            view.dataArrived(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
