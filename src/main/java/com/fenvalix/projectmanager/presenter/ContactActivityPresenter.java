/*
 * Drives the contact screen ContactActivity: it loads the contact list and creates, extends or
 * shrinks a group chat. Every method builds a parameter map from the activity's getters plus the
 * token from SPTool, sends one service call on the io scheduler and reports to an activity
 * callback on the main thread. Each forwards only non-null responses. requestListData reads the
 * tenant from the first stored User row and shows no loading indicator. The three group methods
 * look the user up with unique(), show the indicator before the request and hide it in every
 * terminal callback. Adding and removing members read the group's id, name and owner from the
 * activity, so the activity must already hold that group's data.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.activity.ContactActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.GroupCreatedBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.workreport.presenter.contract.CopyContactContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * 描述：通讯录的P层
 */
public class ContactActivityPresenter extends CopyContactContract.Presenter {
    /**
     * 获取联系人界面的数据
     */
    @Override
    public void requestListData() {
        // The attached view must be a ContactActivity or the cast throws; it is final so the
        // subscriber can call back into it.
        final ContactActivity view = (ContactActivity) getView();
        // Unlike the group methods, this lookup takes the first row with list().get(0), which
        // throws IndexOutOfBoundsException when no User is stored.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0);
        final int tenantId = user.getTenantId();
            Map<String, Object> map = new HashMap<>();
            map.put("tenantId", String.valueOf(tenantId));
            // The list is always requested from offset 0, filtered by the activity's current
            // search text.
            map.put("limitStart", 0);
            map.put("searchName",view.getSearchName());
            map.put("token", SPTool.getString("token", ""));

            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .getContactListData(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ContactListBean>() {
                        @Override
                        public void onCompleted() {
                            // No loading indicator is involved in this request, so completion only
                            // logs and failure only reports the message.
                            Log.i("TAG", "onCompleted");

                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFailed(e.getMessage());
                            Log.i("TAG", "onError");

                        }

                        @Override
                        public void onNext(ContactListBean contactListBean) {
                            if (contactListBean!=null) {
                                view.getListDataRequest(contactListBean);
                            }
                        }
                    });
            addSubscribe(subscription);
        }


    /**创建群聊  */
    public void createGroupChat(){
        final ContactActivity view = (ContactActivity) getView();
        view.showLoading();
        // If this lookup returns null, the checks below still let the request go out, just without
        // groupOwner, tenantId and createName.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();

        Map<String,Object> map = new HashMap<>();
        map.put("userIds",view.getUserIds());

        if (user != null) {
            map.put("groupOwner",user.getUserId());
            map.put("tenantId",user.getTenantId());
        }
        // Every new group gets the fixed name "群聊", and its members come from getUserIds().
        map.put("name","群聊");
        if (user != null) {
            map.put("createName",user.getName());
        }
        map.put("token", SPTool.getString("token", ""));
        // The create call parses into GroupCreatedBean, while adding and removing members both
        // return BackData.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .createChatGroup(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupCreatedBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // On success hideLoading runs in onNext and again here; on failure only
                        // onError hides it.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(GroupCreatedBean bean) {
                        view.hideLoading();
                        if (bean!=null) {
                            view.onCreateGroupSucceed(bean);
                        }
                    }
                });
        addSubscribe(subscription);

    }

    /**添加群成员*/
    public void addGroupMembers(){
        final ContactActivity view = (ContactActivity) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        Map<String,Object> map = new HashMap<>();
        // Adding members sends ids and names together with the existing group's id, name and
        // owner, all read from the activity; only createName depends on the stored user.
        map.put("userIds",view.getUserIds());
        map.put("userNames",view.getUserNames());
        map.put("groupId",view.groupId());
        if (user != null) {
            map.put("createName",user.getName());
        }
        map.put("groupName",view.groupName());
        map.put("groupOwner",view.groupOwner());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .addGroupMember(map)
                .subscribeOn(Schedulers.io())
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
                    public void onNext(BackData bean) {
                        view.hideLoading();
                        if (bean!=null) {
                            view.onAddMemberArrived(bean);
                        }
                    }
                });
        addSubscribe(subscription);

    }

    /**移除群成员*/
    public void exitGroupMembers(){
        final ContactActivity view = (ContactActivity) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();

        // Removal sends the same ids, names and group fields as adding, without a createName
        // entry.
        Map<String,Object> map = new HashMap<>();
        map.put("userIds",view.getUserIds());
        map.put("groupId",view.groupId());
        map.put("groupName",view.groupName());
        map.put("groupOwner",view.groupOwner());
        map.put("userNames",view.getUserNames());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .exitGroupMember(map)
                .subscribeOn(Schedulers.io())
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
                    public void onNext(BackData bean) {
                        view.hideLoading();
                        if (bean!=null) {
                            // Success reaches onExitMemberArrived, mirroring onAddMemberArrived
                            // for additions; both receive the BackData as parsed.
                            view.onExitMemberArrived(bean);
                        }
                    }
                });
        addSubscribe(subscription);

    }
}
