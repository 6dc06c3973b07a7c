/*
 * Drives the project search screen: it pages through the project list, loads one project's
 * details, deletes projects and fetches the permission flags for a named function, each over one
 * REST call built from the view's current inputs, the first stored user and the saved token. Every
 * request is subscribed on the RxJava IO scheduler and observed on the Android main thread, so the
 * fragment callbacks run where views may be touched. Results, errors and loading state go back
 * only through the NewProjectMessageSearchFragment that getView returns, so that view must be
 * attached before any method here is called. Each subscription is passed to addSubscribe and is
 * not kept in a field.
 */
package com.fenvalix.projectmanager.projectmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;
import com.fenvalix.projectmanager.model.bean.ProjectItem;
import com.fenvalix.projectmanager.projectmessage.NewProjectMessageSearchFragment;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewProjectMessageSearchContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * No request state is shared between methods; each call reads the tenant and user fields again
 * from the local user table, so a change to the stored user applies from the next request.
 */
public class NewProjectMessageSearchPresenter extends NewProjectMessageSearchContract.Presenter {

    private boolean loadingShow = true;

    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    @Override
    public void getProjectMsgList() {
        // The cast assumes the attached view is the search fragment; any other view type fails
        // here with ClassCastException before a request is built.
        final NewProjectMessageSearchFragment view = (NewProjectMessageSearchFragment) getView();
        if (loadingShow) {
        }
        // Takes the tenant from the first row of the local user table; with no stored user, get(0)
        // throws IndexOutOfBoundsException and no request is sent.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list()
                .get(0).getTenantId();
        getAllProjectMessageList(view, tenantId);
    }


    /**
     * Requests one page of projects: the start offset, search text and filter parameters come from
     * the view, and the second paging argument is always the string "10", so a view offset of 20
     * is still sent together with "10".
     */
    private void getAllProjectMessageList(final NewProjectMessageSearchFragment view, int tenantId) {

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getProjestList
                (view.getStartLimit(), "10", tenantId, SPTool.getString("token", ""),
                        view.getSearchName(), 0L, view.getFilterParms())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProjectInfo>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    // Only the failure message goes to the view here; the list request never shows
                    // the loading indicator, so there is none to hide.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(ProjectInfo projectInfo) {
                        // A response without a body is dropped silently, so the view then gets
                        // neither data nor an error.
                        if (projectInfo != null && projectInfo.getBody() != null) {
                            view.dataArrived(projectInfo);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Deletes the projects whose id the view reports; the id is sent under the key list in a
     * parameter map together with tenant and token.
     */
    @Override
    public void sendDeleteRequest() {
        final NewProjectMessageSearchFragment view = (NewProjectMessageSearchFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list()
                .get(0).getTenantId();
        Map<String, Object> jsonparams = new HashMap<>();
        jsonparams.put("list", view.getProjectId());
        jsonparams.put("tenantId", tenantId);
        jsonparams.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .deleteProjectMsg(jsonparams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    // Rx calls onCompleted only after a successful stream, so on success
                    // hideLoading runs both here and in onNext, while onError covers the failure
                    // path.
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
                    public void onNext(BackData onlyResponse) {
                        // The indicator is hidden before the null check, so a null response still
                        // clears it even though deleteResponse is skipped.
                        view.hideLoading();
                        if (onlyResponse != null) {
                            view.deleteResponse(onlyResponse);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    /**
     * Loads one project's details; tenant, creator id and department id are each read from the
     * first stored user by separate queries, all before showLoading, so an empty user table throws
     * before the indicator appears.
     */
    @Override
    public void getProjectMsgDetails() {
        final NewProjectMessageSearchFragment view = (NewProjectMessageSearchFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list()
                .get(0).getTenantId();
        int createbyId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list()
                .get(0).getUserId();
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list()
                .get(0).getDepartId();
        view.showLoading();
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .projectById(view.getProjectId(), createbyId, departId,
                        SPTool.getString("token", ""), 0L, tenantId)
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
                    public void onNext(ProjectItem projectInfo) {
                        view.hideLoading();
                        // Only a response whose body is present reaches dataDetailsArrived.
                        if (projectInfo != null && projectInfo.getBody() != null) {
                            view.dataDetailsArrived(projectInfo);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 获取工程项目信息权限
     */
    @Override
    public void getFuctionFlag() {
        // Asks for the permission flags of a single named function; the fixed name string decides
        // which function the server reports on.
        final NewProjectMessageSearchFragment view = (NewProjectMessageSearchFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list()
                .get(0).getTenantId();
        Map<String, Object> jsonparams = new HashMap<>();
        jsonparams.put("name", "项目基本信息");
        jsonparams.put("tenantId", tenantId);
        jsonparams.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTwoAutho(jsonparams)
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        // Unlike the other handlers, the result is forwarded with no null check,
                        // so a null bean reaches dataFuctionFlag as is.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }

}
