/*
 * Turns the supplier form in NewAddSupplierMessageFragment into server requests that create a
 * supplier, update one, load one's details and upload its attachments. Each method casts getView
 * to that fragment and reads the tenant id, and in three of them the department id, from the first
 * stored user row. It also reads the user id and token from SPTool preferences, builds a flat
 * parameter map, runs the call on an IO thread and handles the callbacks on the main thread.
 * Results return through fragment callbacks (addRes, updateRes, dataArrived, draftFilesSucceed),
 * failures through onFailed, and the loader is hidden on every request outcome.
 */
package com.fenvalix.projectmanager.projectmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageDetailsBean;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewAddSupplierMessageContract;
import com.fenvalix.projectmanager.projectmessage.suppliermessage.NewAddSupplierMessageFragment;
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

/**
 * Every public method casts getView to NewAddSupplierMessageFragment, so this presenter must be
 * attached to that fragment or the cast throws ClassCastException.
 */
public class NewAddSupplierMessagePresenter extends NewAddSupplierMessageContract.Presenter {


    /**
     * Creates a supplier from every form field plus the tenant, department, user and project ids
     * and the token. A non-null reply goes to addRes, and an error goes to onFailed with the
     * throwable's message.
     */
    @Override
    public void addSupplier() {
        final NewAddSupplierMessageFragment view = (NewAddSupplierMessageFragment) getView();
        view.showLoading();
        // The project id comes from preferences under "id" with 0 as the fallback and is sent as a
        // String, while tenantId, createBy and dimDepart go out as ints; createBy falls back to -1
        // when no user id was saved.
        int inpProjectID = SPTool.getInt("id", 0);
        int createbyId = SPTool.getInt("USER_ID", -1);
        // Tenant and department are both taken from the first row of the local user table; with an
        // empty table get(0) throws IndexOutOfBoundsException after showLoading has already run
        // and before any request is sent.
        int tenatId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int departID = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", String.valueOf(inpProjectID));
        params.put("name", view.getSupplierName());
        params.put("type", view.getType());
        params.put("beginDebt", view.getBeginDebt());
        params.put("legalPerson", view.getLegalRepresentative());
        params.put("registerCapital", view.getRegisteredFunds());
        params.put("telephone", view.getPhoneNumber());
        params.put("leader", view.getCharge());
        params.put("tenantId", tenatId);
        params.put("createBy", createbyId);
        params.put("dimDepart", departID);
        params.put("socialCode",view.getSheHuiXinYong());
        params.put("enterTime",view.getStarTime());
        params.put("outTime",view.getEndTime());
        params.put("groupName",view.getBanZuName());
        params.put("groupIds",view.getBanZu());
        params.put("bankName",view.getBankName());
        params.put("subbankName",view.getBankZhiName());
        params.put("bankCard",view.getBankCode());
        params.put("bankSerial",view.getBankLianHao());
        params.put("bankInfoCheck",view.getGuanLianBank());
        params.put("certificationType",view.getCardType());
        params.put("certificationNo",view.getCardName());
        // The token is read from preferences with an empty-string fallback and travels in the same
        // map as the form fields.
        params.put("token", SPTool.getString("token", ""));
        // subscribeOn(Schedulers.io()) runs the request off the main thread, and
        // observeOn(AndroidSchedulers.mainThread()) brings the callbacks back so they may touch
        // the fragment's views.
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getAddSupplierMessage(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    // On success RxJava calls onNext and then onCompleted, so hideLoading runs
                    // twice; on failure only onError runs, which is why each terminal path hides
                    // the loader itself.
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
                    public void onNext(BackData s) {
                        view.hideLoading();
                        // A null emission only hides the loader, and addRes is not called.
                        if (null != s) {
                            view.addRes(s);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Uploads attachments for the supplier whose id the fragment returns from getSuccessId. If
     * getFeeFiles holds at least one path, it sends a multipart request through
     * saveWorkReportPictureFiles; if the list is null or empty, it calls saveApprovePictureFiles
     * with only the plain params. Both go to the same URL and end in draftFilesSucceed on a
     * non-null reply.
     */
    @Override
    public void addSupplierPictureFiles() {
        final NewAddSupplierMessageFragment view = (NewAddSupplierMessageFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        view.showLoading();
        // The target URL is the saved MANAGE_URL base, or HYConstant.DEFAULT_WEB when none is
        // stored, with the SUPPLIER_MESSAGE_FILES path appended.
        String productUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)
                + HYConstant.SUPPLIER_MESSAGE_FILES;
        Map<String, Object> params = new HashMap<>();
        params.put("tenantId", tenantId);
        params.put("id", view.getSuccessId());//添加申请成功后返回的id
        params.put("token", SPTool.getString("token", ""));
        Map<String, RequestBody> pics = new HashMap<>();

        List<String> pdfFiles = view.getFeeFiles();
        if (pdfFiles != null && pdfFiles.size() > 0) {
            // Parts are keyed by their rewritten file name, so two paths that end in the same
            // name, or rewrite to the same name, leave only the later file in pics.
            for (String pic : pdfFiles) {
                // Each entry is treated as a local file path; the File itself becomes the request
                // body, and only the name sent with it is rewritten.
                File file = new File(pic);
                String filename = file.getName();
                // A file name without a dot is kept whole, with an empty extension.
                int num = filename.lastIndexOf(".");
                if (num < 0) {
                    num = filename.length();
                }
                // Every dot before the extension becomes an underscore while the last dot and the
                // extension stay. For "a.b.pdf", num is 3, front "a.b" becomes "a_b" and end is
                // ".pdf", giving "a_b.pdf". For ".pdf", num is 0, front is empty and the name is
                // unchanged.
                String front = filename.substring(0, num);

                String end = filename.substring(num, filename.length());
                front = front.replace(".","_");
                filename = front + end;
                // the part name carries the file name for the multipart upload
                pics.put("files\"; filename=\"" + filename, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            // With files present, the params and the built part map are sent together to
            // productUrl.
            Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().saveWorkReportPictureFiles(
                    productUrl, params, pics).subscribeOn(Schedulers.io())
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
                        public void onNext(FeedBackRes projectReportDetailsBean) {
                            view.hideLoading();
                            if (null != projectReportDetailsBean) {
                                view.draftFilesSucceed();
                            }
                        }
                    });
            addSubscribe(rxSubscription);
        } else {
            // With no attachments, the same URL and params are sent without any file parts, so the
            // call still runs and can still reach draftFilesSucceed.
            Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().saveApprovePictureFiles(
                    productUrl, params).subscribeOn(Schedulers.io())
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
                        public void onNext(FeedBackRes projectReportDetailsBean) {
                            view.hideLoading();
                            if (null != projectReportDetailsBean) {
                                view.draftFilesSucceed();
                            }
                        }
                    });
            addSubscribe(rxSubscription);
        }

    }

    /**
     * Loads the stored details of the supplier whose id the fragment holds in getSupplierId. Only
     * a reply with a non-null body reaches dataArrived; a reply whose body is null just hides the
     * loader.
     */
    @Override
    public void supplierDetails() {
        final NewAddSupplierMessageFragment view = (NewAddSupplierMessageFragment) getView();
        view.showLoading();
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        Map<String, Object> params = new HashMap<>();
        params.put("id", view.getSupplierId());
        params.put("functionId", 0);
        params.put("createBy", userId);
        params.put("dimDepart", departId);
        // Unlike the create and update maps, tenantId goes out as a String here, and functionId is
        // the fixed value 0.
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getSupplierMessageDetails(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuppilerMessageDetailsBean>() {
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
                    public void onNext(SuppilerMessageDetailsBean suppilerMessageDetailsBean) {
                        view.hideLoading();
                        if (suppilerMessageDetailsBean != null && suppilerMessageDetailsBean.getBody() != null) {
                            view.dataArrived(suppilerMessageDetailsBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Saves edits to an existing supplier with the same fields as addSupplier, but keyed by "id"
     * from getSupplierId instead of a project id. It is sent through updateSupplierMessage, and a
     * non-null reply goes to updateRes.
     */
    @Override
    public void updateSupplier() {
        final NewAddSupplierMessageFragment view = (NewAddSupplierMessageFragment) getView();
        view.showLoading();
        int createbyId = SPTool.getInt("USER_ID", -1);
        int tenatId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int departID = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        Map<String, Object> params = new HashMap<>();
        params.put("id", view.getSupplierId());
        params.put("name", view.getSupplierName());
        params.put("type", view.getType());
        params.put("beginDebt", view.getBeginDebt());
        params.put("legalPerson", view.getLegalRepresentative());
        params.put("registerCapital", view.getRegisteredFunds());
        params.put("telephone", view.getPhoneNumber());
        params.put("leader", view.getCharge());
        params.put("tenantId", tenatId);
        params.put("createBy", createbyId);
        params.put("dimDepart", departID);
        params.put("socialCode",view.getSheHuiXinYong());
        params.put("enterTime",view.getStarTime());
        params.put("outTime",view.getEndTime());
        params.put("groupName",view.getBanZuName());
        params.put("groupIds",view.getBanZu());
        params.put("bankName",view.getBankName());
        params.put("subbankName",view.getBankZhiName());
        params.put("bankCard",view.getBankCode());
        params.put("bankSerial",view.getBankLianHao());
        params.put("bankInfoCheck",view.getGuanLianBank());
        params.put("certificationType",view.getCardType());
        params.put("certificationNo",view.getCardName());
        params.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().updateSupplierMessage(params).subscribeOn(Schedulers.io())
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
                    public void onNext(BackData s) {
                        view.hideLoading();
                        if (null != s) {
                            view.updateRes(s);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }
}
