/*
 * Presenter for SmartFragment with two independent requests: project details by id, and the
 * level-2 function permissions named by a fixed literal. Both methods cast getView() to
 * SmartFragment, show a loading indicator and read the tenant from the first stored User row;
 * projectById also reads the user and department. Each sends its call through the shared Retrofit
 * service on the IO scheduler, with results delivered on the main thread. Results go to
 * dataArrived or dataFuctionFlag, errors go to onFailed, and each Subscription is handed to
 * addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.SmartFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ProjectItem;
import com.fenvalix.projectmanager.presenter.contract.SmartContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmartPresenter extends SmartContract.Presenter {

    @Override
    public void projectById() {

        final SmartFragment view = (SmartFragment) getView();
        // Three separate queries each take the first User row. An empty table throws
        // IndexOutOfBoundsException before showLoading is reached.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int createbyId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int dimDepartId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        view.showLoading();
        // The arguments are positional: the view's project id, the stored user id as creator, the
        // department id, the token, an int preference keyed by the literal shown (0 when unset)
        // and the tenant id. Their order must match the service method's parameters.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().projectById(view.getProjectId(), createbyId, dimDepartId, SPTool.getString("token", ""), SPTool.getInt("项目信息", 0), tenantId)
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
                        // A null item, or one with a null body, is dropped after the indicator is
                        // hidden.
                        if (projectItem == null || projectItem.getBody() == null) {
                            return;
                        }
                        view.dataArrived(projectItem);
                    }
                });
        addSubscribe(subscription);

    }

    /**
     * 网络请求，查询"通用信息管理,智慧工地管理"下的二级功能权限
     */
    @Override
    public void getFuctionFlag() {

        final SmartFragment view = (SmartFragment) getView();
        view.showLoading();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();

        // The name value is one string holding two comma-separated names, sent as a single
        // parameter.
        map.put("name", "通用信息管理,智慧工地管理");
        map.put("level", 2);
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));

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
                        // Unlike projectById, the bean is passed on without a null check, so
                        // dataFuctionFlag receives whatever the service emits.
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }


}
