/*
 * Runs the server requests behind the collection add and edit screen. Each method casts its view
 * to CollectionAddFragment and shows loading. It then fills a parameter map from the view, the
 * local user table and the stored token, and calls the Retrofit service with the work on an io
 * thread and the callbacks on the Android main thread. A response whose status is "1" goes to the
 * matching view callback; how other statuses are handled differs by method. Loading is hidden in
 * onNext as well as in onCompleted or onError, so the view must accept repeated hideLoading calls.
 */
package com.fenvalix.projectmanager.financialmanage.mvp.collection;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.financialmanage.collection.CollectionAddFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BusinessPersonRes;
import com.fenvalix.projectmanager.model.bean.CollectDetailRes;
import com.fenvalix.projectmanager.model.bean.CollectSubmitWordRes;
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

import www.hy.com.FunctionDao;
import www.hy.com.User;

public class CollectionAddPresenter extends CollectionAddContract.Presenter {
    @Override
    public void getBusinessPerson() {
        // The cast fails with ClassCastException if the attached view is anything other than a
        // CollectionAddFragment; the anonymous subscriber below keeps this reference.
        final CollectionAddFragment view = (CollectionAddFragment) getView();
        // Tenant id comes from the first row of the local user table; an empty table throws
        // IndexOutOfBoundsException here, before loading is shown.
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        view.showLoading();//数据加载之前先显示加载进度条

        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        map.put("userId", view.getUserId());
        // Tenant id is sent as a string, while projectId and userId go as the view's int values.
        map.put("tenantId", String.valueOf(tenantId));
        // With no stored token the request carries an empty token.
        map.put("token", SPTool.getString("token", ""));

        // subscribeOn moves the request to the io scheduler and observeOn delivers every callback
        // on the main thread, so the subscriber may touch the view directly.
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getBusinessPerson(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BusinessPersonRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();//数据加载完成以后将进度条隐藏
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();//数据加载出错也应该吧进度条隐藏
                    }

                    @Override
                    public void onNext(BusinessPersonRes backData) {
                        view.hideLoading();
                        // Any status other than "1", or a null response, is dropped without
                        // calling onFailed.
                        if (backData != null && "1".equals(backData.getStatusCode())) {
                            view.setBusinessPerson(backData);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getPro() {
        final CollectionAddFragment view = (CollectionAddFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        view.showLoading();//数据加载之前先显示加载进度条

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();//数据加载完成以后将进度条隐藏
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();//数据加载出错也应该吧进度条隐藏
                    }

                    @Override
                    public void onNext(SelectProjectNameData cooks) {
                        view.hideLoading();//也应该隐藏进度条
                        Log.i("TAG", "onNext");
                        // A null response ends the call with loading hidden and no message.
                        if (cooks != null) {
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ("1".equals(statusCode)) {
                                // Status "1" needs a non-null body, since getBody() is
                                // dereferenced to reach the project list.
                                view.proNamesArrived(cooks.getBody().getProjectInfoModels());
                            }else{
                                // Other statuses show the server's message through onFailed.
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void submitWord() {
        final CollectionAddFragment view = (CollectionAddFragment) getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        // Unlike the other requests here, tenantId comes from the view as an int rather than from
        // the user table.
        map.put("tenantId", view.tenantId());
        map.put("projectId", view.getProjectId());
        map.put("belongType", view.belongType());
        map.put("payType", view.payType());
        map.put("supplierId", view.supplierId());
        map.put("content", view.content());
        map.put("money", view.money());
        map.put("personInfoId", view.personInfoId());
        map.put("unit", view.unit());
        map.put("checkOutTime", view.checkOutTime());
        // The remark field is sent under the key comment.
        map.put("comment", view.remark());
        // createBy and dimDepart come from the view, not from the user table as in
        // getCollectionDetail.
        map.put("createBy", view.createBy());
        map.put("dimDepart", view.dimDepart());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .submitFinanceWord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CollectSubmitWordRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();//数据加载完成以后将进度条隐藏
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();//数据加载出错也应该吧进度条隐藏
                    }

                    @Override
                    public void onNext(CollectSubmitWordRes cooks) {
                        view.hideLoading();//也应该隐藏进度条
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            String status = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ("1".equals(status)) {
                                view.collectionWordArrived(cooks);
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void submitFile() {
        final CollectionAddFragment view = (CollectionAddFragment) getView();
        view.showLoading();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Here the user table is read after showLoading, so on an empty table the exception is
        // thrown with loading already shown.
        int tenantId = list.get(0).getTenantId();
        // The view must supply an existing file; its whole content becomes the upload body below.
        File financeFile = view.getFile();

        // The base address is read from the stored MANAGE_URL setting, falling back to
        // HYConstant.DEFAULT_WEB, and the finance upload path is appended; the full URL is passed
        // to the service call.
        String urlReplace = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        String url = urlReplace + HYConstant.FINANCE_COLLECT_URL;

        Map<String, Object> map = new HashMap<>();
        // The file is sent together with the record id from primaryId.
        map.put("id", view.primaryId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        // The file goes as one raw request body tagged multipart/form-data, alongside the map
        // parameters.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), financeFile);//表单类型
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .submitFinanceFile(url, map, imageBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();//数据加载完成以后将进度条隐藏
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError passes the throwable's message to onFailed, and that message may
                        // be null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();//数据加载出错也应该吧进度条隐藏
                        view.hideLoading();//数据加载出错也应该吧进度条隐藏
                    }

                    @Override
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        // Only status "1" reaches submitFileSucceed. Other statuses show the
                        // server message through onFailed; a null response gives no message.
                        if (backData != null) {
                            String statusCode = backData.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.submitFileSucceed(backData);
                            } else {
                                view.onFailed(backData.getMsg());
                            }
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getCollectionDetail() {
        final CollectionAddFragment view = (CollectionAddFragment) getView();
        view.showLoading();//数据加载之前先显示加载进度条

        Map<String, Object> map = new HashMap<>();
        // The user table is queried three times, each taking row 0 for department, user and
        // tenant; an empty table throws IndexOutOfBoundsException after loading is shown.
        int dimPartId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        // functionId is the id of the first local function named 业主收款管理; with no such row get(0)
        // throws, whereas CollectionDetailPresenter leaves the key out instead.
        int functionId = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("业主收款管理")).list()
                .get(0).getId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        map.put("createBy", userId);
        map.put("dimDepart", dimPartId);
        map.put("functionId", functionId);
        map.put("id", view.primaryId());
        map.put("belongType", view.belongType());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getFinanceDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CollectDetailRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();//数据加载完成以后将进度条隐藏
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();//数据加载出错也应该吧进度条隐藏
                    }

                    @Override
                    public void onNext(CollectDetailRes backData) {
                        view.hideLoading();//也应该隐藏进度条
                        // A null response and any status other than "1" both end in the same fixed
                        // failure message, and the server's msg is not shown.
                        if (backData != null && "1".equals(backData.getStatusCode())) {
                            view.onDetailArrived(backData);
                        } else {
                            view.onFailed("获取详情失败");
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void updateFinance() {
        final CollectionAddFragment view = (CollectionAddFragment) getView();
        view.showLoading();

        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        // The update carries the record id from primaryId along with every field that submitWord
        // sends.
        map.put("id", view.primaryId());
        map.put("tenantId", view.tenantId());
        map.put("projectId", view.getProjectId());
        map.put("belongType", view.belongType());
        map.put("payType", view.payType());
        map.put("supplierId", view.supplierId());

        map.put("content", view.content());
        map.put("money", view.money());
        map.put("personInfoId", view.personInfoId());
        map.put("unit", view.unit());
        map.put("checkOutTime", view.checkOutTime());
        map.put("comment", view.remark());
        map.put("createBy", view.createBy());
        map.put("dimDepart", view.dimDepart());
        // This put replaces the int tenantId taken from the view above, since HashMap keeps only
        // the last value for a key. For example, a view tenant of 7 and a stored tenant of 9 send
        // the string "9".
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .updateFinance( map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SimpleRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();//数据加载完成以后将进度条隐藏
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();//数据加载出错也应该吧进度条隐藏
                    }

                    @Override
                    public void onNext(SimpleRes cooks) {
                        view.hideLoading();//也应该隐藏进度条
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            String status = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ("1".equals(status)) {
                                view.onUpdateRes(cooks);
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
