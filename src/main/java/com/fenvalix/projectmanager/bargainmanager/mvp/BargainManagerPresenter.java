/*
 * Fetches the bargain-manager screen's data from the REST service with RxJava, one request per
 * method: four amount totals, project names and function permissions. Each method reads the tenant
 * id from the locally stored user and builds a parameter map with the saved token. It then runs
 * the call on the IO scheduler and delivers results on the main thread to the attached view, which
 * must be a BargainManagerFragment. Loading is shown before each call and hidden on every outcome,
 * and each subscription is passed to addSubscribe.
 */
package com.fenvalix.projectmanager.bargainmanager.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargainmanager.BargainManagerFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ContractManagementBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class BargainManagerPresenter extends BargainManagerContract.Presenter {
    @Override
    public void getContractData() {
        // getView must return a BargainManagerFragment, otherwise this cast throws
        // ClassCastException before any request is made. The view captured here is the one the
        // callbacks use later.
        BargainManagerFragment view = (BargainManagerFragment) getView();
        view.showLoading();
        // The user table is expected to hold a single row: greenDAO's unique() throws on more than
        // one, and with none user is null.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        Integer companyId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", companyId);
        // proId is read now, so a project change after this call does not affect the request
        // already sent.
        map.put("projectId", view.proId());
        // An absent token is sent as the empty string rather than omitted.
        map.put("token", SPTool.getString("token",""));
        // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
        // lets the callbacks touch views directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .totalContractAmount(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContractManagementBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // hideLoading also runs in onNext, so on success it is called twice; the
                        // view's implementation has to accept repeated calls.
                        view.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A reply whose body statusCode is not "1" does not come here; onNext
                        // drops it without a message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();

                    }

                    @Override
                    public void onNext(ContractManagementBean contractManagementBeans) {
                        view.hideLoading();

                        // Only a non-null bean with a body and statusCode "1" reaches the view.
                        // For example, statusCode "0" produces neither a data callback nor an
                        // error message.
                        if (contractManagementBeans != null && contractManagementBeans.getBody() != null) {
                            String statusCode = contractManagementBeans.getStatusCode();
                            if ("1".equals(statusCode)) {
                                // The same contractDataArrived callback serves all four amount
                                // methods, so the view cannot tell from the call which total
                                // arrived and must remember what it requested.
                                view.contractDataArrived(contractManagementBeans);
                            }
                        }

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Same flow as getContractData but against totalClearingAmount; the result arrives through the
     * same contractDataArrived callback.
     */
    @Override
    public void getClearingData() {
        BargainManagerFragment view = (BargainManagerFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        Integer companyId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", companyId);
        map.put("projectId", view.proId());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .totalClearingAmount(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContractManagementBean>() {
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
                    public void onNext(ContractManagementBean contractManagementBeans) {
                        view.hideLoading();

                        if (contractManagementBeans != null && contractManagementBeans.getBody() != null) {
                            String statusCode = contractManagementBeans.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.contractDataArrived(contractManagementBeans);
                            }
                        }

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Same flow as getContractData but against totalPayMentAmount; the result again goes to
     * contractDataArrived.
     */
    @Override
    public void getPayMentData() {
        BargainManagerFragment view = (BargainManagerFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        Integer companyId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", companyId);
        map.put("projectId", view.proId());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .totalPayMentAmount(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContractManagementBean>() {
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
                    public void onNext(ContractManagementBean contractManagementBeans) {
                        view.hideLoading();

                        if (contractManagementBeans != null && contractManagementBeans.getBody() != null) {
                            String statusCode = contractManagementBeans.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.contractDataArrived(contractManagementBeans);
                            }
                        }

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Same flow as getContractData but against totalActualAmount; the result again goes to
     * contractDataArrived.
     */
    @Override
    public void getActualData() {
        BargainManagerFragment view = (BargainManagerFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        Integer companyId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", companyId);
        map.put("projectId", view.proId());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .totalActualAmount(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContractManagementBean>() {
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
                    public void onNext(ContractManagementBean contractManagementBeans) {
                        view.hideLoading();

                        if (contractManagementBeans != null && contractManagementBeans.getBody() != null) {
                            String statusCode = contractManagementBeans.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.contractDataArrived(contractManagementBeans);

                            }
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getProName() {
        BargainManagerFragment view = (BargainManagerFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        Integer companyId = user.getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        // Unlike the amount queries, no projectId is sent; the filter is the tenant id plus a
        // fixed type of "Y".
        map.put("type", "Y");
        map.put("tenantId", companyId);

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectProjectName(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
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
                    public void onNext(SelectProjectNameData projectNameDatas) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (projectNameDatas != null) {
                            String statusCode = projectNameDatas.getStatusCode();
                            String msg = projectNameDatas.getMsg();
                            // Status "1" hands the project list to the view. Any other status
                            // reports the server's msg through onFailed, unlike the amount
                            // methods, which stay silent. getBody is not checked, so a "1" reply
                            // must carry a body.
                            if ("1".equals(statusCode)) {
                                view.proNamesArrived(projectNameDatas.getBody().getProjectInfoModels());
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        BargainManagerFragment view = (BargainManagerFragment) getView();
        view.showLoading();
        // Takes the first stored user from list() rather than unique(), so several rows are
        // accepted, but an empty table throws IndexOutOfBoundsException. The tenant id is unboxed
        // to int here.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The eight function names are sent to getTwoAutho as one comma-separated string under the
        // name parameter.
        String managers = "合同汇总,施工合同,劳务分包合同,专业分包合同,材料采购合同,设备租赁合同,车辆运输合同,其他合同";
        map.put("name", managers);
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTwoAutho(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        // The bean is passed on with no null or statusCode test, so
                        // dataFuctionFlag has to handle failing replies itself.
                        view.dataFuctionFlag(fuctionBean);

                    }
                });
        addSubscribe(subscription);
    }
}
