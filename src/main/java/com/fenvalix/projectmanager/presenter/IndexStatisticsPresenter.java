/*
 * Drives the statistics page by loading the list of project names, the front-page statistics for
 * one project and time range, and the user's default project. Each is a separate request whose
 * result goes back to IndexStatisticsFragment. getFrontPage and getProName delegate to private
 * methods that show the loading indicator and send the stored token and the first stored user's
 * tenant id as a string. Both private methods treat a status code of "1" as success.
 * checkDefaultProjectName sends the same fields as the home replace request and shows no loading
 * indicator. All calls run on the IO scheduler, report on the main thread and are passed to
 * addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.IndexStatisticsFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.model.bean.FrontPageBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.presenter.contract.IndexStatisticsContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class IndexStatisticsPresenter extends IndexStatisticsContract.Presenter {
    @Override
    public void getFrontPage() {
       doGetFrontPage();
    }

    @Override
    public void getProName() {
        doGetProNames();
    }

    @Override
    public void checkDefaultProjectName() {
        final IndexStatisticsFragment view = getView();
        // tenantId is sent as an int here, whereas the two private requests send it as a string.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int dimDepart = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        // userId is -1 when USER_ID was never saved.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String,Object> map = new HashMap<>();
        map.put("userId",userId);
        map.put("tenantId",tenantId);
        map.put("dimDepart",dimDepart);
        map.put("token",SPTool.getString("token",""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().checkDefaultProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DefaultProjectNameBean>() {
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
                    public void onNext(DefaultProjectNameBean defaultProjectNameBean) {
                        // A null response or a missing body is dropped; only request errors reach
                        // onFailed.
                        if (defaultProjectNameBean!=null && defaultProjectNameBean.getBody()!=null) {
                            view.dataArrived(defaultProjectNameBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * 请求项目名称
     */
    private void doGetProNames() {
        final IndexStatisticsFragment view = getView();
        // The tenant id is read before showLoading, so an empty user table throws before the
        // indicator is ever shown.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId",String.valueOf(tenantId));
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(SelectProjectNameData cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        // A status code of "1" passes the project info list to onProNamesArrived;
                        // any other code sends the response's msg to onFailed, and a null response
                        // is ignored.
                        if (cooks != null){
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ("1".equals(statusCode)){
                                view.onProNamesArrived(cooks.getBody().getProjectInfoModels());
                            }else{
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        this.addSubscribe(subscription);
    }

    /**
     * 请求某个项目的首页数据
     */
    private void doGetFrontPage() {
        final IndexStatisticsFragment view = getView();
        // The tenant id is again read before showLoading, with the same empty-table precondition
        // as the project name request.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // The project id and both ends of the time range are read from the view at call time, so
        // the view must already hold them when getFrontPage is called.
        map.put("projectId",view.getProjectId());
        map.put("searchStartTime", view.getStartTime());
        map.put("searchEndTime", view.getEndTime());
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getFrontPageData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FrontPageBean>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(FrontPageBean data) {
                        view.hideLoading();
                        Log.i("TAG", "Next");
                        if (data != null) {
                            // Only status "1" reaches onDataArrived; any other status is dropped
                            // without an error message, unlike the project name request.
                            if ("1".equals(data.getStatusCode())){
                                view.onDataArrived(data);
                            }
                        }
                    }
                });
        this.addSubscribe(subscription);
    }

}
