/*
 * Sends the add-tax form's requests: create or edit a fee-or-tax record, upload files for a
 * record, and fetch the server time. Each method reads its inputs from AddTaxFragment and the
 * tenant from the first stored user row, and adds the stored token. It subscribes on the io
 * scheduler and reports back on the main thread through the fragment's callbacks or onFailed.
 * Creation and editing send the same fields, except that creation carries projectId and editing
 * carries the record id. uploadPic also keys its request on that record id.
 */
package com.fenvalix.projectmanager.dataacquisition.tax.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.dataacquisition.tax.AddTaxFragment;
import com.fenvalix.projectmanager.dataacquisition.tax.presenter.contract.AddTaxContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class AddTaxPresenter extends AddTaxContract.Presenter {
    @Override
    public void addFeeRequest() {
        AddTaxFragment view = (AddTaxFragment) getView();
        // Tenant and user ids both come from the first row of the local user table, queried twice.
        // An empty table makes get(0) throw before showLoading is reached.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The tenant id goes as a String while the user id stays an int, and the edit request
        // keeps the same split.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("projectId", view.getProjectId());
        map.put("name", view.getName());
        // Type is fixed at 1 for every record sent from this screen, in both the add and edit
        // requests.
        map.put("type", 1);
        map.put("money", view.getMoney());
        map.put("userId", userId);
        map.put("time", view.getTime());
        map.put("remark", view.getRemark());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService().addFeeOrTax(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeeOrTaxBean>() {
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
                    public void onNext(FeeOrTaxBean response) {
                        view.hideLoading();
                        // The FeeOrTaxBean is handed to addFeeResponse as received, with no null
                        // or status check here.
                        view.addFeeResponse(response);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void editFeeRequest() {
        AddTaxFragment view = (AddTaxFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // Editing names the record by getFeeId() in place of a project id. The other fields mirror
        // addFeeRequest, so the whole record is sent again.
        map.put("id", view.getFeeId());
        map.put("name", view.getName());
        map.put("type", 1);
        map.put("money", view.getMoney());
        map.put("userId", userId);
        map.put("time", view.getTime());
        map.put("remark", view.getRemark());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService().editFeeOrTaxDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean response) {
                        view.hideLoading();
                        // The RequestStatusBean goes to editFeeResponse unchecked; any status test
                        // is left to the view.
                        view.editFeeResponse(response);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void uploadPic() {
        AddTaxFragment view = (AddTaxFragment) getView();
        view.showLoading();
        // The base URL is the stored MANAGE_URL, or HYConstant.DEFAULT_WEB when none is stored,
        // with the upload path appended. Both branches below post to this same URL.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.UPLOAD_FEE_OR_TAX_FILES;

        Map<String, Object> fields = new HashMap<>();
        // The only plain field is the record id from getFeeId(), which links the uploaded files to
        // that record.
        fields.put("taxFeesId", view.getFeeId());

        // LinkedHashMap keeps the parts in list order. Keys are built from file names, so a
        // repeated file name gets extra spaces before filename= to keep each file as its own
        // part under its own name.
        Map<String, RequestBody> body = new LinkedHashMap<>();
        List<String> filePaths = view.getPathList();
        // getPathList() must not return null, or size() throws. An empty list takes the else
        // branch, which posts only the fields with no file parts.
        if (filePaths.size() != 0) {
            for (String path : filePaths) {
                File file = new File(path);
                String fileName = file.getName();
                String keyPrefix = "files\";";
                // For example, three paths that all end in a.jpg give these keys: files";
                // filename="a.jpg with one space before filename=, then the same key with two
                // spaces, then with three. Each candidate key is tested until a free one is found.
                while (body.containsKey(keyPrefix + " filename=\"" + fileName)) {
                    keyPrefix += " ";
                }
                String key = keyPrefix + " filename=\"" + fileName;
                // Each part body is the whole file, sent with media type multipart/form-data.
                body.put(key,  //field
                        RequestBody.create(MediaType.parse("multipart/form-data"), file)); //val
            }

            Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveReimbursementDraftFiles(url, fields, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FeedBackRes>() {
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
                        public void onNext(FeedBackRes data) {
                            view.hideLoading();
                            // A null reply only hides loading. dataSuccess gets any non-null reply
                            // without a status check.
                            if (data != null) {
                                view.dataSuccess(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        } else {
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveReimbursementDraftFilesWithOutPic(url, fields)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FeedBackRes>() {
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
                        public void onNext(FeedBackRes data) {
                            // The no-file branch handles its reply the same way as the file
                            // branch, so the view sees one dataSuccess path for both.
                            view.hideLoading();

                            if (data != null) {
                                view.dataSuccess(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }


    /**
     * Sends only the tenant and token. The server time arrives through onServerTimeArrived, and
     * every failure path ends in onFailed.
     */
    @Override
    public void doGetServerTimer() {
        AddTaxFragment view = (AddTaxFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService().getServerTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerTime>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport error, onFailed is called twice: first with the exception
                        // message, then with a fixed network message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        view.hideLoading();
                        if (serverTime != null) {
                            String statusCode = serverTime.getStatusCode();
                            // Any status other than "1", or a null response, is reported to the
                            // view as a failure.
                            if ("1".equals(statusCode)) {
                             view.onServerTimeArrived(serverTime.getBody());
                             return;
                            }
                        }
                        view.onFailed("获取服务器时间失败");

                    }
                });
        addSubscribe(subscription);
    }

}
