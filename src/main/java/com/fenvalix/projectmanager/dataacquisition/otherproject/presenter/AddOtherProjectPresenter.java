/*
 * Sends the add, edit, image-upload and server-time requests for the other-project form and hands
 * the results back to AddOtherProjectFragment. Each method casts getView() to that fragment and
 * shows loading. It builds a field map from the view's getters, the saved token and, except in
 * uploadPic, the first local user row. It then subscribes so the HTTP call runs on the io
 * scheduler and the callbacks run on the main thread, where loading is hidden. Every subscription
 * is handed to addSubscribe.
 */
package com.fenvalix.projectmanager.dataacquisition.otherproject.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.dataacquisition.otherproject.AddOtherProjectFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddOtherProjectBean;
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

/**
 * 描    述：其他项目新增编辑页面--Presenter
 */

public class AddOtherProjectPresenter extends AddOtherProjectContract.Presenter {


    /**
     * Creates a new entry. The same view time fills both createat and updateat, and the local user
     * id fills createby, updateby and ownerid. Success goes to addDataResponse and failure goes to
     * onFailed with the exception message.
     */
    @Override
    public void addOtherProjectRequest() {
        final AddOtherProjectFragment view = (AddOtherProjectFragment) getView();
        // Tenant and user ids come from the first local user row, so get(0) throws
        // IndexOutOfBoundsException if the user table is empty.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        // The department comes from unique() instead of list().get(0). greenDAO's unique() throws
        // when more than one row matches, and it returns null when none does, which makes
        // getDepartId fail.
        int dimDepart = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDepartId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        map.put("name", view.getPriceName());
        map.put("dimdepart", dimDepart);
        map.put("createat", view.getTime());
        map.put("createby", userId);
        map.put("updateat", view.getTime());
        map.put("updateby", userId);
        map.put("total", view.getMoney());
        map.put("ownerid", userId);
        map.put("remark", view.getRemark());
        // With no saved token the empty default is still sent as the token field.
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets the callbacks touch the fragment's views.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().addOtherProject(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddOtherProjectBean>() {
                    @Override
                    public void onCompleted() {
                        // On success hideLoading runs in onNext and again here, so the view must
                        // handle being hidden twice.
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
                    public void onNext(AddOtherProjectBean cooks) {
                        //隐藏加载条
                        view.hideLoading();
                        //成功回调
                        view.addDataResponse(cooks);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Updates the entry identified by view.getid(). Unlike the add request it sends no createat or
     * createby, only updateat and updateby, and it reports success through the same
     * addDataResponse callback.
     */
    @Override
    public void editOtherProjectRequest() {
        final AddOtherProjectFragment view = (AddOtherProjectFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int dimDepart = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDepartId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", view.getid());
        map.put("projectId", view.getProjectId());
        map.put("name", view.getPriceName());
        map.put("dimdepart", dimDepart);
        map.put("updateat", view.getTime());
        map.put("total", view.getMoney());
        map.put("updateby", userId);
        map.put("ownerid", userId);
        map.put("remark", view.getRemark());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().editOtherProject(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddOtherProjectBean>() {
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
                    public void onNext(AddOtherProjectBean cooks) {
                        //隐藏加载条
                        view.hideLoading();
                        //成功回调
                        view.addDataResponse(cooks);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Attaches images to the entry given by view.getOtherId(). The URL is the stored MANAGE_URL,
     * or HYConstant.DEFAULT_WEB when none is stored, followed by the upload path. A non-empty path
     * list becomes multipart file parts. An empty list uses the call without files, so otherId is
     * still sent.
     */
    @Override
    public void uploadPic() {
        final AddOtherProjectFragment view = (AddOtherProjectFragment) getView();
        view.showLoading();
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.UPLOAD_OTHER_PROJECT_IMAGE;

        Map<String, Object> fields = new HashMap<>();
        fields.put("otherId", view.getOtherId());


        // LinkedHashMap keeps the parts in the same order as the path list.
        Map<String, RequestBody> body = new LinkedHashMap<>();
        List<String> filePaths = view.getPath();
        // getPath() must not return null, because size() is called on it directly.
        if (filePaths.size() != 0) {
            for (String path : filePaths) {
                File file = new File(path);
                String fileName = file.getName();
                // A name with no dot has no extension and is sent as it is.
                int i = fileName.lastIndexOf(".");
                if (i < 0) {
                    i = fileName.length();
                }
                // Example: a.b.c.jpg splits at its last dot into head a.b.c and tail .jpg. The
                // head's dots become underscores, which gives a_b_c.jpg. For a leading-dot name
                // such as .png the head is empty and the name is unchanged.
                String head = fileName.substring(0, i);
                String tail = fileName.substring(i, fileName.length());
                head = head.replace(".", "_");
                fileName = head + tail;
                // The quote in the key closes the part name, so the part header reads
                // name="files"; filename="a_b.jpg". Every file shares the part name files; a
                // repeated name gets extra spaces before filename=, so each file keeps its own
                // part and its name.
                String keyPrefix = "files\";";
                // Trace for two paths that both end in a.jpg. The first stores key files";
                // filename="a.jpg. The second finds that key, loops once and stores the key with
                // two spaces before filename=. A third would get three spaces.
                while (body.containsKey(keyPrefix + " filename=\"" + fileName)) {
                    keyPrefix += " ";
                }
                String key = keyPrefix + " filename=\"" + fileName;
                // OkHttp reads the file while the request is being written, so a path that no
                // longer exists fails during the call and not here. Every part is typed
                // multipart/form-data whatever the image format.
                body.put(key, RequestBody.create(MediaType.parse("multipart/form-data"), file));

            }
            // The multipart call goes to the URL built above, not to a fixed endpoint, and carries
            // the otherId field plus every file part.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().
                    saveReimbursementDraftFiles(url, fields, body)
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
                                       // A null response skips dataSuccess, so the view sees only
                                       // the loading indicator disappear.
                                       if (data != null) {
                                           view.dataSuccess(data);
                                       }
                                   }
                               }
                    );
            addSubscribe(subscription);
        } else {
            // Same response handling as the file branch, but the request carries only the otherId
            // field.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().
                    saveReimbursementDraftFilesWithOutPic(url, fields)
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
                                       if (data != null) {
                                           view.dataSuccess(data);
                                       }
                                   }
                               }
                    );
            addSubscribe(subscription);
        }
    }

    /**
     * Fetches the server's time for the form. Only a response whose status code is "1" reaches
     * onServerTimeArrived. Any other code, or a null response, is dropped after loading is hidden.
     */
    @Override
    public void doGetServerTimer() {
        final AddOtherProjectFragment view = (AddOtherProjectFragment) getView();
        //获取用户
        List<User> localUsers = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User localUser = localUsers.get(0);
        int tenantId = localUser.getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // tenantId is sent as a string here, while the add and edit requests put it in as an int.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getServerTime(map)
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
                        // A failure calls onFailed twice, first with the exception message and
                        // then with a fixed network message, so the view may show both.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime cooks) {
                        //隐藏加载条
                        view.hideLoading();

                        if (cooks != null) {
                            String statusCode = cooks.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.onServerTimeArrived(cooks.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
