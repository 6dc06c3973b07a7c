/*
 * Uploads one attachment file for a contract. It collects contract id, type, user and tenant from
 * UploadAttachFragment, renames the file for the multipart part, and posts both to the attachment
 * endpoint built from the saved base URL. The view shows loading first, then gets dataSuccess for
 * a non-null reply or onFailed on error.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.bargain.qualitybargain.UploadAttachFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.UploadAttachContract;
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

public class UploadAttachPresenter extends UploadAttachContract.Presenter {

    private static final String TAG = "TAG";

    @Override
    public void postAttachment() {
        UploadAttachFragment view = (UploadAttachFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getContractId());
        map.put("type", view.getType());
        map.put("userId", view.getUserId());
        map.put("tenantId", view.getTenantId());
        map.put("token", SPTool.getString("token", ""));

        // There is no null check here: a view without a file makes getName() throw
        // NullPointerException before any request is sent.
        File file=view.getFile();
        Map<String, RequestBody> bodyMap = new HashMap<>();
        String fileName = file.getName();
        // Dots before the extension become underscores
        int i = fileName.lastIndexOf(".");
        if (i >= 0) {
            String head = fileName.substring(0, i);
            String tail = fileName.substring(i, fileName.length());
            head = head.replace(".", "_");
            fileName = head + tail;
        }
        // The map key closes the quoted part name and appends a filename, so once it is written
        // into a form-data name it yields a part named file that carries fileName.
        bodyMap.put("file\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));

        // Built like the clearing endpoints: saved MANAGE_URL or the default base, plus the
        // attachment path.
        String imgUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.ATTACHMENT_URL;
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .postAttachment(imgUrl, map, bodyMap)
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
                    public void onNext(FeedBackRes data) {
                        // Logs the whole FeedBackRes through its toString.
                        Log.d("TAG", "onNext() called with: data = [" + data + "]");
                        view.hideLoading();
                        if (data != null) {
                            view.dataSuccess(data);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }
}
