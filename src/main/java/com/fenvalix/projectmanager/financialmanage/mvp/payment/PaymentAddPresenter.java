/*
 * Sends the payment form's requests to the server and routes each reply back to the screen. Each
 * method casts getView() to PaymentAddFragment and shows the loading indicator. It then builds a
 * parameter map from view getters, the locally stored user and the token read through SPTool. The
 * Retrofit call runs on the IO scheduler and its reply is handled on the main thread. Except in
 * getSupplierList, which only checks for a body, status "1" goes to the matching view callback and
 * other statuses go to onFailed.
 */
package com.fenvalix.projectmanager.financialmanage.mvp.payment;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.financialmanage.payment.PaymentAddFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CollectDetailRes;
import com.fenvalix.projectmanager.model.bean.CollectSubmitWordRes;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class PaymentAddPresenter extends PaymentAddContract.Presenter {
    @Override
    public void getPro() {
        // The cast needs the attached view to be a PaymentAddFragment; any other View
        // implementation throws ClassCastException here.
        final PaymentAddFragment view = (PaymentAddFragment) getView();
        view.showLoading();
        // Reads every stored User and takes the first one. list.get(0) throws
        // IndexOutOfBoundsException when the table is empty, so a user must have been saved
        // locally before this runs.
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = list.get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Here tenantId is sent as a string, while submitWord and updateFinance send
        // view.tenantId() as an int.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去处理请求结果
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // hideLoading runs here and again in onNext, so on success the indicator
                        // is hidden twice; the view must tolerate repeated calls.
                        view.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectProjectNameData cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        // A null reply falls through with no view callback, so the user sees only
                        // the hidden indicator.
                        if (cooks != null) {
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ("1".equals(statusCode)){
                                // Only status "1" delivers the project list. For example, status
                                // "0" shows the server's msg through onFailed instead.
                                view.proNamesArrived(cooks.getBody().getProjectInfoModels());
                            }else {
                                view.onFailed(msg);
                            }

                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void submitWord() {
        final PaymentAddFragment view = (PaymentAddFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Every value is taken from the view at the moment of the call. money goes as a double,
        // and remark is sent under the key "comment".
        map.put("tenantId",view.tenantId());
        map.put("projectId",view.getProjectId());
        map.put("belongType",view.belongType());
        map.put("payType",view.payType());
        map.put("supplierId",view.supplierId());
        map.put("content",view.content());
        map.put("money",view.money());
        map.put("personInfoId",view.personInfoId());
        map.put("unit",view.unit());
        map.put("checkOutTime",view.checkOutTime());
        map.put("comment",view.remark());
        map.put("createBy",view.createBy());
        map.put("dimDepart",view.dimDepart());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().submitFinanceWord(map)
                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去处理请求结果
                .subscribe(new Subscriber<CollectSubmitWordRes>() {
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
                    public void onNext(CollectSubmitWordRes cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ("1".equals(statusCode)){
                                // The whole reply object goes to collectionWordArrived, so the
                                // view reads any returned record data from it.
                                view.collectionWordArrived(cooks);
                            }else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void submitFile() {
        final PaymentAddFragment view = (PaymentAddFragment) getView();
        // Same stored-user precondition as getPro: the first User row supplies tenantId, which is
        // sent as a string.
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = list.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        File file = view.getFile();
        // The upload address is the saved MANAGE_URL, with HYConstant.DEFAULT_WEB as the default
        // value, followed by FINANCE_COLLECT_URL.
        String manageUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        String finalUrl = manageUrl + HYConstant.FINANCE_COLLECT_URL;
        Map<String, Object> map = new HashMap<>();
        // id is the view's primaryId, so the view must already hold the id of the record the file
        // belongs to.
        map.put("id",view.primaryId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        // The whole file becomes one request body typed multipart/form-data. OkHttp reads the file
        // when it writes the request, so view.getFile() must point to a readable file.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().submitFinanceFile(finalUrl, map,body)
                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去处理请求结果
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        // hideLoading is called twice in this callback and once more in onNext, so
                        // repeated calls must be harmless to the view.
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData cooks) {
                        view.hideLoading();
                        // A non-"1" status is shown through onFailed with the server message.
                        // A null response does nothing.
                        if (cooks != null && "1".equals(cooks.getStatusCode())){
                            view.submitFileSucceed(cooks);
                        } else if (cooks != null) {
                            view.onFailed(cooks.getMsg());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getCollectionDetail() {
        final PaymentAddFragment view = (PaymentAddFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = list.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The user table is queried a second time for the department and user id. Both queries
        // take row 0, so both read the same first user.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User first = userList.get(0);
        int dimPartId = first.getDepartId();
        int userId = first.getUserId();
        // functionId stays 0 for any belongType other than the two names below, and that 0 is then
        // sent to the server.
        int functionId = 0;
        if ("供应商".equals(view.belongType())) {
            // For example, belongType "供应商" looks up the Function named "供应商付款管理" and sends its
            // id. list1.get(0) throws IndexOutOfBoundsException if no such row is stored.
            List<Function> list1 = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("供应商付款管理")).list();
            functionId = list1.get(0).getId();
        } else if ("分包方".equals(view.belongType())) {
            List<Function> list1 = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("分包方付款管理")).list();
            functionId = list1.get(0).getId();
        }
        map.put("createBy", userId);
        map.put("dimDepart", dimPartId);
        map.put("functionId", functionId);
        map.put("id", view.primaryId());
        map.put("belongType", view.belongType());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getFinanceDetail(map)
                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去处理请求结果
                .subscribe(new Subscriber<CollectDetailRes>() {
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
                    public void onNext(CollectDetailRes backData) {
                        view.hideLoading();
                        // Non-success or null responses are reported through onFailed.
                        if (backData != null && "1".equals(backData.getStatusCode())) {
                            view.onDetailArrived(backData);
                        } else {
                            // The server's own msg is not shown; every failed reply produces the
                            // fixed text "获取详情失败".
                            view.onFailed("获取详情失败");
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void updateFinance() {
        final PaymentAddFragment view = (PaymentAddFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Uses the same keys and sources as submitWord, with id added to name the record being
        // updated.
        map.put("id",view.primaryId());
        map.put("tenantId",view.tenantId());
        map.put("projectId",view.getProjectId());
        map.put("belongType",view.belongType());
        map.put("payType",view.payType());
        map.put("supplierId",view.supplierId());
        map.put("content",view.content());
        map.put("money",view.money());
        map.put("personInfoId",view.personInfoId());
        map.put("unit",view.unit());
        map.put("checkOutTime",view.checkOutTime());
        map.put("comment",view.remark());
        map.put("createBy",view.createBy());
        map.put("dimDepart",view.dimDepart());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateFinance(map)
                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去处理请求结果
                .subscribe(new Subscriber<SimpleRes>() {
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
                    public void onNext(SimpleRes cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ("1".equals(statusCode)) {
                                view.onUpdateRes(cooks);
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getSupplierList() {
        final PaymentAddFragment view = (PaymentAddFragment) getView();
        // Both queries take row 0 of the user table, so tenantId, department and user id all come
        // from the first stored user. An empty table throws IndexOutOfBoundsException.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User first = userList.get(0);
        int dimPartId = first.getDepartId();
        int userId = first.getUserId();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = list.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token",""));
        map.put("createBy",userId);
        map.put("dimDepart",dimPartId);
        // The query is fixed: state 0, an empty searchName and the range limitStart 0 to limitEnd
        // 10. The view cannot narrow or page it through this method.
        map.put("state",0);
        // type is "S" for "供应商" and "C" for "分包方", and for any other belongType the key is left
        // out of the map. For example, belongType "分包方" gives type "C".
        if ("供应商".equals(view.belongType())){
            map.put("type","S");
        }
        if ("分包方".equals(view.belongType())){
            map.put("type","C");
        }
        map.put("searchName","");
        map.put("limitStart",0);
        map.put("limitEnd",10);
        map.put("tenantId",String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getFinanceSupplierList(map)
                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去处理请求结果
                .subscribe(new Subscriber<FinanceSupplierBean>() {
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
                    public void onNext(FinanceSupplierBean cooks) {
                        view.hideLoading();
                        // A reply with a null body is dropped without onFailed, and its status
                        // code is never checked.
                        if (cooks != null && cooks.getBody() != null) {
                            view.setSupplierList(cooks);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
