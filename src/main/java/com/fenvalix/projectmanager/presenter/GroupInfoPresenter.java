/*
 * Sends the group screen's requests and hands each result to the GroupInfoActivity from getView():
 * the member list, the group details, an exit request for a set of users, and a group update with
 * an optional photo file. Each request carries the SPTool token, runs on the io scheduler and
 * delivers on the main thread. groupMember and groupInfo run without a loading indicator, while
 * exitGroupMembers and updateHeadPhoto show one and hide it when the stream ends.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.activity.GroupInfoActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.GroupInfoBean;
import com.fenvalix.projectmanager.model.bean.GroupMemberBean;
import com.fenvalix.projectmanager.model.bean.GroupPhontoBean;
import com.fenvalix.projectmanager.presenter.contract.GroupInfoContract;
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

import www.hy.com.User;

public class GroupInfoPresenter extends GroupInfoContract.Presenter {
    @Override
    public void groupMember() {
        final GroupInfoActivity view = (GroupInfoActivity) getView();

        Map<String, Object> map = new HashMap<>();
        // The member list is requested by group id and token alone; no tenant or user field is
        // sent.
        map.put("groupId", view.getGroupId());
        map.put("token", SPTool.getString("token", ""));
        Subscription sub = HttpRestService.getInstance().getRetrofitService()
                .groupMember(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupMemberBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                    }

                    // Failures reach the view through onFailed. Nothing is hidden here because
                    // this request never showed a loading indicator.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                    }

                    @Override
                    public void onNext(GroupMemberBean backData) {
                        if(backData!=null){
                            view.onGroupMemberArrived(backData);
                        }
                    }
                });
        addSubscribe(sub);
    }

    @Override
    public void exitGroupMembers() {
        final GroupInfoActivity view = (GroupInfoActivity) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        Map<String, Object> map = new HashMap<>();
        // The user ids and names are passed through from the activity as it supplies them,
        // together with the group's id, name and owner.
        map.put("userIds", view.getUserIds());
        map.put("groupId", view.getGroupId());
        map.put("groupName", view.getGroupName());
        map.put("groupOwner", view.groupOwner());
        map.put("userNames", view.getUserNames());
        map.put("token", SPTool.getString("token", ""));


        Subscription sub = HttpRestService.getInstance().getRetrofitService()
                .exitGroupMember(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    // The indicator is hidden as soon as a result arrives; a null result only
                    // hides it.
                    @Override
                    public void onNext(BackData bean) {
                        view.hideLoading();
                        if(bean!=null){
                            view.onExitMemberArrived(bean);
                        }
                    }
                });
        addSubscribe(sub);
    }


    @Override
    public void groupInfo() {
        final GroupInfoActivity view = (GroupInfoActivity) getView();

        Map<String, Object> map = new HashMap<>();
        // The details endpoint takes the group id under the key "id", not "groupId" as the member
        // request does.
        map.put("id", view.getGroupId());
        map.put("token", SPTool.getString("token", ""));


        Subscription sub = HttpRestService.getInstance().getRetrofitService()
                .getGroupInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupInfoBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                    }

                    @Override
                    public void onNext(GroupInfoBean backData) {
                        if(backData!=null){
                            view.onGroupInfoArrived(backData);
                        }
                    }
                });
        addSubscribe(sub);
    }

    @Override
    public void updateHeadPhoto() {
        final GroupInfoActivity view = (GroupInfoActivity) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        // This map holds only strings, so groupOwner and userId are converted with String.valueOf
        // before they are put in.
        Map<String, String> map = new HashMap<>();
        map.put("id", view.getGroupId());
        map.put("name", view.getGroupName());
        map.put("groupOwner", String.valueOf(view.groupOwner()));
        // queryBuilder().unique() yields null for an empty user table, and in that case the
        // request goes out without userId and createName.
        if (user != null) {
            map.put("userId", String.valueOf(user.getUserId()));
            map.put("createName", user.getName());
        }
        map.put("token", SPTool.getString("token", ""));


        // The endpoint URL is built at call time from the stored MANAGE_URL, or
        // HYConstant.DEFAULT_WEB when none is stored, followed by HYConstant.GROUP_PHOTO_URL, and
        // is passed to the service on each call.
        String personUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.GROUP_PHOTO_URL;

        File logoFile = view.getLogoFile();
        // Without a logo file only the form fields are sent. With one, the file is added as a
        // request body, so the same update works with or without a new photo.
        if (logoFile == null) {
            Subscription sub = HttpRestService.getInstance().getRetrofitService()
                    .editGroupPhoto(personUrl, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GroupPhontoBean>() {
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

                        // onNext leaves the indicator alone; in both branches onCompleted or
                        // onError hides it.
                        @Override
                        public void onNext(GroupPhontoBean backData) {
                            if (backData != null) {
                                view.updateRes(backData);
                            }
                        }
                    });
            addSubscribe(sub);
        } else {
            // The whole file is wrapped as a body of media type multipart/form-data; OkHttp reads
            // the file only when the request body is written, not at this line.
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), logoFile);

            Subscription sub = HttpRestService.getInstance().getRetrofitService()
                    .editGroupPhoto(personUrl, map, imageBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GroupPhontoBean>() {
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
                        public void onNext(GroupPhontoBean backData) {
                            if (backData != null) {
                                view.updateRes(backData);
                            }
                        }
                    });
            addSubscribe(sub);
        }

    }
}
