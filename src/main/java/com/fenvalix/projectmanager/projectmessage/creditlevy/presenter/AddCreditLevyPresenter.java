/*
 * Builds and sends the requests of the add/edit credit record screen with RxJava, running each
 * call on the IO scheduler and delivering results on the main thread. addPictureFiles uploads the
 * view's local files as multipart parts and passes the server reply to draftFilesSucceed.
 * getSubmit and editSubmit send the form values, and the edit call also carries the record id;
 * both pass the status to setSubmit. getDetail loads one record for dataArrived. The tenant id and
 * creator id come from the first user row in the local database, and the session token comes from
 * preferences.
 */
package com.fenvalix.projectmanager.projectmessage.creditlevy.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.MemberCreditInfoBean;
import com.fenvalix.projectmanager.projectmessage.creditlevy.AddCreditLevyFragment;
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

public class AddCreditLevyPresenter extends AddCreditLevyContract.Presenter {
    @Override
    public void addPictureFiles() {
        // The view must be this fragment class itself, since the cast fails for any other View
        // implementation.
        final AddCreditLevyFragment view = (AddCreditLevyFragment) getView();
        view.showLoading();
        // The upload target is the base URL from preferences, falling back to the constant, plus
        // the upload path, with the token and a fixed storage path as query parameters.
        String url = SPTool.getString("URL", HYConstant.BASE_URL) + HYConstant.UPLOADFILE + "?token=" + SPTool.getString("token", "") + "&path=memberCredit";
        Map<String, Object> text = new HashMap<>();
        // Insertion order keeps the parts in the order of the file list. Two files whose final
        // names match share one key, so only the later one is sent.
        Map<String, RequestBody> body = new LinkedHashMap<>();
        // A null list skips the request and only clears the loading indicator. An empty list still
        // sends a request, with no file parts.
        List<String> filePaths = view.getFeeFiles();
        if (filePaths != null) {
            for (String filePath : filePaths) {
                File file = new File(filePath);
                String fileName = file.getName();
                // A file name without a dot is kept whole, with an empty extension.
                int pos = fileName.lastIndexOf(".");
                if (pos < 0) {
                    pos = fileName.length();
                }
                String fileNameSub = fileName.substring(0, pos);
                String houZui = fileName.substring(pos, fileName.length());
                // Only the dots before the last one are replaced. For example, "my.photo.jpg"
                // splits at index 8 into "my.photo" and ".jpg" and becomes "my_photo.jpg".
                fileNameSub = fileNameSub.replace(".", "_");
                fileName = fileNameSub + houZui;
                // The quotes in the key are placed so that, when written into a form-data header
                // as name="key", it reads as the name "files" with this file name as the filename.
                // Every file therefore goes under the same part name.
                body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            // The upload runs on the IO scheduler and its callbacks run on the Android main
            // thread, where the view may be touched.
            Subscription s1 = HttpRestService.getInstance().getRetrofitService().saveReimbursementDraftFiles(url, text, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FeedBackRes>() {
                        @Override
                        public void onCompleted() {
                            //请求完成
                            Log.i("TAG", "onCompleted");
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            //请求失败
                            view.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(FeedBackRes data) {
                            // hideLoading is called here and again in onCompleted, so the view
                            // must accept repeated calls. A null reply produces no callback.
                            view.hideLoading();
                            if (data != null) {
                                view.draftFilesSucceed(data);
                            }
                        }
                    });
            addSubscribe(s1);
        } else {
            view.hideLoading();
        }
    }

    @Override
    public void getSubmit() {
        // Requires at least one stored user row; with an empty table, get(0) throws before any
        // request is built. Only the first row is used.
        int tId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final AddCreditLevyFragment view = (AddCreditLevyFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tId);
        map.put("projectId", view.getProjectId());
        map.put("name", view.getNameId());
        map.put("type", view.getType());
        map.put("remark", view.getRemark());
        // fileUrls and recordTime are taken as the strings the view returns at this moment. Any
        // upload whose URLs should be attached has to finish before this call.
        map.put("fileUrls", view.getUrls());
        map.put("recordTime", view.getTime());
        map.put("createBy", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId());
        // Unlike the upload, this request carries the token in the parameter map rather than the
        // URL.
        map.put("token", SPTool.getString("token", ""));
        Subscription sSelectProjectPTotalName = HttpRestService.getInstance().getRetrofitService()
                .sendAddMemberCredit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        //请求完成
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //请求失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean backData) {
                        view.hideLoading();
                        // The status bean is passed on without a null check, so setSubmit must
                        // handle whatever the service emits.
                        view.setSubmit(backData);
                    }
                });
        addSubscribe(sSelectProjectPTotalName);
    }

    /**
     * Sends the same fields as getSubmit plus the id from itemId to the edit endpoint. The result
     * reaches the same setSubmit callback, so that callback alone does not show which of the two
     * calls produced it.
     */
    @Override
    public void editSubmit() {
        final AddCreditLevyFragment view = (AddCreditLevyFragment) getView();
        view.showLoading();
        int tId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("tenantId", tId);
        map.put("id", view.itemId());
        map.put("projectId", view.getProjectId());//项目ID
        map.put("name", view.getNameId());//成员ID
        map.put("type", view.getType());//岗位ID
        map.put("remark", view.getRemark());
        map.put("fileUrls", view.getUrls());
        map.put("recordTime", view.getTime());
        map.put("createBy", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId());
        Subscription s2 = HttpRestService.getInstance().getRetrofitService()
                .sendEditMemberCredit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        //请求完成
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //请求失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean backData) {
                        view.hideLoading();
                        view.setSubmit(backData);
                    }
                });
        addSubscribe(s2);
    }

    /**
     * Loads one record by itemId. The loading indicator is cleared only in onCompleted or onError,
     * not when the data arrives.
     */
    @Override
    public void getDetail() {
        final AddCreditLevyFragment view = (AddCreditLevyFragment) getView();
        int tId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", view.itemId());
        map.put("tenantId", tId);
        Subscription sSelectProjectPTotalName = HttpRestService.getInstance().getRetrofitService()
                .getMemberCreditInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MemberCreditInfoBean>() {
                    @Override
                    public void onCompleted() {
                        //请求完成
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //请求失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MemberCreditInfoBean selectProjectNameData) {
                        view.dataArrived(selectProjectNameData);
                    }
                });
        addSubscribe(sSelectProjectPTotalName);
    }
}
