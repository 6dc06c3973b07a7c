/*
 * Fetches one page of the project list, filtered by the fragment's search text, and hands the page
 * and its function list to the list fragment. The request runs on an IO thread with callbacks on
 * the main thread, and none of the callbacks touches a loading indicator.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ProjectMsgFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;
import com.fenvalix.projectmanager.presenter.contract.ProjectMsgContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class ProjectMsgPresenter extends ProjectMsgContract.Presenter {
    /**
     * Defaults to true and changes only through setLoading; ProjectMsg reads it before sending the
     * request.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        this.loadingShow = loading;
    }

    @Override
    public void getProjectMsgList() {
        ProjectMsg();
    }


    /**
     * GET:项目信息
     */
    public void ProjectMsg() {
        // Requires at least one stored user row for the tenant id; an empty table throws before
        // any request.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Function function1 = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("项目信息")).unique();
        final ProjectMsgFragment view = (ProjectMsgFragment) getView();
        if (loadingShow)
            ;
        // The page offset comes from the fragment and the page size is fixed at the string "10".
        // Then come tenant, token (empty if none is stored) and search name, followed by the
        // constants 0L and an empty string.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getProjestList(view.getStartLimit(), "10", tenantId, SPTool.getString("token", ""), view.getSearchName(), 0L, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProjectInfo>() {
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
                    public void onNext(ProjectInfo projectInfo) {
                        // Both fragment calls happen only when the response and its body are
                        // non-null; the function list comes from the same response.
                        if (projectInfo!=null && projectInfo.getBody() !=null){
                            List<ProjectInfo.FunctionBean> function = projectInfo.getFunction();
                            view.dataArrived(projectInfo);
                            view.dataFuction(function);
                        }
                    }
                });
        addSubscribe(subscription);

    }



}
