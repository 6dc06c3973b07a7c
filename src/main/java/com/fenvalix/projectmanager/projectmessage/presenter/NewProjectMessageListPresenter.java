/*
 * Backs the project list screen with four Rx requests: a paged, filtered list of projects,
 * deletion of the selected project, details of one project, and a permission flag for a fixed
 * module name. Each request reads tenant data from the first stored User row and the token from
 * preferences. Each runs on the io scheduler and calls back into NewProjectMessageListFragment on
 * the main thread. Only the list request makes its loading indicator optional, through the
 * loadingShow flag set by setLoading.
 */
package com.fenvalix.projectmanager.projectmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;
import com.fenvalix.projectmanager.model.bean.ProjectItem;
import com.fenvalix.projectmanager.projectmessage.NewProjectMessageListFragment;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewProjectMessageListContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NewProjectMessageListPresenter extends NewProjectMessageListContract.Presenter {

    /**
     * Defaults to true. When it is false, getProjectMsgList fetches without calling showLoading,
     * though its callbacks still call hideLoading.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        this.loadingShow = loading;
    }

    @Override
    public void getProjectMsgList() {
        // The User lookup comes before the view cast here, so an empty User table throws
        // IndexOutOfBoundsException before anything is shown.
        final List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = user.get(0).getTenantId();
        final NewProjectMessageListFragment view = (NewProjectMessageListFragment) getView();
        if (loadingShow) {
            view.showLoading();
        }

        // Page start, search text and the filter map come from the view; the page size argument is
        // fixed at the string 10, and 0L is passed as a constant argument.
        Subscription sub = HttpRestService.getInstance().getRetrofitService().
                getProjestList(view.getStartLimit(), "10", tenantId, SPTool.getString("token", ""), view.getSearchName(), 0L, view.getFilterParms())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProjectInfo>() {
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
                    public void onNext(ProjectInfo projectInfo) {
                        // Loading is hidden before the null check, so a response without a body
                        // still clears the indicator even though dataArrived is skipped.
                        view.hideLoading();
                        if (projectInfo != null && projectInfo.getBody() != null) {
                            view.dataArrived(projectInfo);
                        }
                    }
                });
        addSubscribe(sub);
    }

    @Override
    public void sendDeleteRequest() {
        final NewProjectMessageListFragment view = (NewProjectMessageListFragment) getView();
        view.showLoading();
        final List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = user.get(0).getTenantId();

        Map<String, Object> params = new HashMap<>();
        // The project id from the view goes out under the key list.
        params.put("list", view.getProjectId());
        params.put("tenantId", tenantId);
        params.put("token", SPTool.getString("token", ""));
        Subscription sub = HttpRestService.getInstance().getRetrofitService().
                deleteProjectMsg(params)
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
                        // Only a null BackData is filtered out; whatever the server returns
                        // otherwise goes to deleteResponse for the view to interpret.
                        if (backData != null) {
                            view.deleteResponse(backData);
                        }
                    }
                });
        addSubscribe(sub);
    }


    @Override
    public void getProjectMsgDetails() {

        final NewProjectMessageListFragment view = (NewProjectMessageListFragment) getView();
        final List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        int createbyId = users.get(0).getUserId();
        int departId = users.get(0).getDepartId();
        view.showLoading();

        // The argument order is fixed by projectById: project id, user id, department id, token, a
        // constant 0L, then tenant id.
        Subscription sub = HttpRestService.getInstance().getRetrofitService().projectById(view.getProjectId(), createbyId, departId, SPTool.getString("token", ""), 0L, tenantId)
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
                        // A null item or body is dropped silently after the indicator is hidden;
                        // errors go to onFailed instead.
                        if (projectItem != null && projectItem.getBody() != null) {
                            view.dataDetailsArrived(projectItem);
                        }
                    }
                });
        addSubscribe(sub);
    }

    @Override
    public void getFuctionFlag() {
        final NewProjectMessageListFragment view = (NewProjectMessageListFragment) getView();
        view.showLoading();
        final List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = user.get(0).getTenantId();
        Map<String, Object> params = new HashMap<>();
        params.put("name", "项目基本信息");
        params.put("tenantId", tenantId);
        params.put("token", SPTool.getString("token", ""));
        Subscription sub = HttpRestService.getInstance().getRetrofitService().getTwoAutho(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean platformAuthoBean) {
                        view.hideLoading();
                        // The flag bean is forwarded without a null check, unlike the list and
                        // detail responses.
                        view.dataFuctionFlag(platformAuthoBean);
                    }
                });
        addSubscribe(sub);
    }

}
