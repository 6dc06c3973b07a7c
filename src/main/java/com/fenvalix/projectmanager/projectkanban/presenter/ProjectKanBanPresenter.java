/*
 * Drives the main kanban screen with three separate network loads. Each one takes the tenant id
 * from the first stored User and the saved token, runs on the IO scheduler and reports back on the
 * main thread. getDatas fetches the board summary, getProjectMsgList fetches projects matching the
 * view's search text under a locally stored function record, and getFuctionFlag fetches a
 * permission flag. Only getFuctionFlag opens the loading dialog, while both it and
 * getProjectMsgList close it. None of the three uses another's result.
 */
package com.fenvalix.projectmanager.projectkanban.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ProjectBoardMainBean;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;
import com.fenvalix.projectmanager.projectkanban.KanBanFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class ProjectKanBanPresenter extends ProjectKanBanContract.Presenter {

    @Override
    public void getDatas() {
        // Like the other loads, this needs the view to be a KanBanFragment. The board request
        // sends only the tenant id and token.
        final KanBanFragment view = (KanBanFragment) getView();
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = user.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        String token = SPTool.getString("token", "");
        map.put("token", token);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getProjectBoard(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProjectBoardMainBean>() {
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
                    public void onNext(ProjectBoardMainBean bean) {
                        if (bean != null) {
                            view.setDatas(bean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getProjectMsgList() {
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = user.get(0).getTenantId();
        // Looks up the local Function row whose name equals the literal. greenDAO's unique()
        // returns null when no row matches, and then getId below throws, so that row must be
        // stored before this runs.
        Function myfuction = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("项目信息")).unique();
        final KanBanFragment view = (KanBanFragment) getView();
        // Passes fixed "0" and "10", the tenant id, the token, the view's search text and the
        // function id narrowed to int, with null as the last argument.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getProjestList("0", "10", tenantId, SPTool.getString("token", ""),
                view.getSearchName(), myfuction.getId().intValue(), null)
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
                        // hideLoading runs on the emitted item as well as in onCompleted and
                        // onError, so the dialog is closed whichever path the stream ends on.
                        view.hideLoading();
                        boolean flag;
                        // Only a response with a non-null body reaches the view. Otherwise nothing
                        // is shown and no error is reported.
                        flag = projectInfo != null && projectInfo.getBody() != null;
                        if (flag) {
                            view.dataArrived(projectInfo);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final KanBanFragment view = (KanBanFragment) getView();
        // The dialog opens before the request and is closed in onNext, onCompleted or onError.
        view.showLoading();
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = user.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The request names the permission entry by a fixed literal, alongside the tenant id and
        // token.
        map.put("name", "项目基本信息");
        map.put("tenantId", tenantId);
        String token = SPTool.getString("token", "");
        map.put("token", token);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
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
                        // Unlike the other loads, the bean is passed on without a null check, so
                        // dataFuctionFlag must cope with a null response.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
