/*
 * Drives the discussion screen's two server calls: posting a message for one quality/safety
 * record, and uploading local images as a multipart request. Both methods read their inputs from
 * the DiscussFragment that getView() returns and show its loading indicator. They run the Retrofit
 * call on the io scheduler, deliver the callbacks on the Android main thread, and pass the
 * resulting Subscription to addSubscribe. Each callback path hides the loading indicator again.
 * The two calls are independent here: commit takes its "file" value from view.getImages(), not
 * from the upload result.
 */
package com.fenvalix.projectmanager.newqualitysafety.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.UrlsStringListBean;
import com.fenvalix.projectmanager.newqualitysafety.fragment.DiscussFragment;
import com.fenvalix.projectmanager.newqualitysafety.presenter.contract.DiscussContract;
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

public class DiscussPresenter extends DiscussContract.Presenter {

    @Override
    public void commit() {
        // The view is fetched once and captured by the subscriber, so every callback reports to
        // the fragment that started the request.
        DiscussFragment view = getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("qualitysafetyId",view.getQualitysafetyId());
        map.put("message",view.getMessage());
        map.put("file",view.getImages());
        // With no stored token the default "" is sent rather than a missing key.
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) keeps the network work off the UI thread. observeOn(mainThread) is what
        // lets the callbacks call fragment methods directly.
        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .addQualitySafetyMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean >() {

                    // An RxJava 1 Subscriber ends with either onCompleted or onError, so the
                    // loading indicator is hidden on both the success and the failure path.
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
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
                    public void onNext(BaseBean baseBean) {
                        view.hideLoading();
                        // A null body is ignored. The loading indicator was already hidden on the
                        // line above, so the screen is left idle with no success call.
                        if (baseBean!=null){
                            view.commitSucceed(baseBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void postImageLists() {
        DiscussFragment view = getView();
        view.showLoading();
        // The path is appended by plain concatenation, so the stored MANAGE_URL, or the default,
        // must already end with a slash.
        String url = SPTool.getString("MANAGE_URL",HYConstant.DEFAULT_WEB)
                +"qualitySafetyCheckedFileAction/uploadFiles";
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        Map<String, RequestBody> params = new HashMap<>();
        List<String> list = view.getImageLists();
        // A null list sends nothing and only hides the loading indicator. An empty list still
        // sends a request, with the token and no file parts.
        if (list != null) {
            for (String path : list) {
                File file = new File(path);
                String fileName = file.getName();
                // dots in the base name become underscores, the extension is kept
                int lastIndex = fileName.lastIndexOf(".");
                // Example: "a.b.c.jpg" gives lastIndex 5, front "a_b_c" and behind ".jpg", which
                // joins to "a_b_c.jpg". A name without a dot (-1) is left as is, and ".hidden"
                // (index 0) is also unchanged.
                if (lastIndex >= 0) {
                    String front = fileName.substring(0, lastIndex);
                    String behind = fileName.substring(lastIndex, fileName.length());
                    front = front.replace(".", "_");
                    fileName = front + behind;
                }

                // The key carries the quoted filename, so a part-map header of the form
                // name="<key>" becomes name="files"; filename="<name>". Two paths that end in the
                // same final name share one key, and the later file replaces the earlier one.
                params.put("files" + "\"; filename=" + "\"" + fileName,
                        RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            Subscription rxSubscription = HttpRestService.getInstance()
                    .getRetrofitService()
                    .postFileList(url, map, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UrlsStringListBean>() {
                        @Override
                        public void onCompleted() {
                            view.hideLoading();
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
                        public void onNext(UrlsStringListBean postFileListResponse) {
                            view.hideLoading();
                            if (postFileListResponse != null){
                                // Only statusCode "1" reaches postImageListsSuccess. Any other
                                // code, or a null code (handled by calling equals on the literal),
                                // is dropped silently.
                                if ("1".equals(postFileListResponse.getStatusCode())) {
                                    view.postImageListsSuccess(postFileListResponse);
                                }
                            }
                        }
                    });
            addSubscribe(rxSubscription);
        } else {
            view.hideLoading();
        }
    }
}
