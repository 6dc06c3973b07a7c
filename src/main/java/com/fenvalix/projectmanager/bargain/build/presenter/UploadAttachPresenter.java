/*
 * Uploads one attachment file for a contract, together with its type, user, tenant and the stored
 * token. postAttachment reads these values from the attached UploadAttachFragment. It renames the
 * file so that only its last dot remains and posts the file as a part whose key carries that name.
 * Results arrive on the main thread, where loading is hidden and the fragment receives either the
 * response or the error message.
 */
package com.fenvalix.projectmanager.bargain.build.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.bargain.build.UploadAttachFragment;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.UploadAttachContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 上传附件
 */

public class UploadAttachPresenter extends UploadAttachContract.Presenter {
    @Override
    public void postAttachment() {
        final UploadAttachFragment view = (UploadAttachFragment) getView();
        view.showLoading();
        Subscription rxSubscription;
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getContractId());
        map.put("type", view.getType());
        map.put("userId", view.getUserId());
        map.put("tenantId", view.getTenantId());
        map.put("token", SPTool.getString("token", ""));
        // getFile must not return null here, because getName is called on the result
        // unconditionally.
        File file = view.getFile();
        Map<String,RequestBody> body = new HashMap<>();
        // 创建 RequestBody，用于封装请求RequestBody
        String name=file.getName();
        // Example: for a.b.pdf the index is 3, so namefront is a.b, namedid becomes a_b, namelast
        // is .pdf, and the name sent is a_b.pdf.
        int index=name.lastIndexOf(".");
        // 无扩展名时整个名称作为文件名
        if (index < 0) index = name.length();
        String namefront=name.substring(0,index);//namefront就是文件名；
        String namedid=namefront.replace(".","_");
        // For a name such as .env the index is 0, so namefront is empty and the whole name ends up
        // in namelast unchanged.
        String namelast=name.substring(index,name.length());
        String newfileName=namedid+namelast;
        // The quotes are kept in the key so that, placed inside a quoted part name, it reads
        // file"; filename="a_b.pdf". This gives the part both the field name file and the renamed
        // file name.
        body.put("file\"; filename=\"" + newfileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
        String url = SPTool.getString("MANAGE_URL",HYConstant.DEFAULT_WEB) + HYConstant.ATTACHMENT_URL;
        rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .postAttachment(url, map, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeedBackRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i(TAG, "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(FeedBackRes res) {
                        Log.d(TAG, "onNext() called with: data = [" + res + "]");
                        // Loading is hidden before the null check, so a null response still clears
                        // it.
                        view.hideLoading();
                        if (res != null) {
                            view.dataSuccess(res);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    private static final String TAG = "TAG";

}
