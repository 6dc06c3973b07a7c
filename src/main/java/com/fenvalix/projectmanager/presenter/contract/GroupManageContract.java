/*
 * Contract for managing a group chat. The view supplies the group id, the owner id and an invite
 * setting, all as Strings. The manageGroup request's result reaches the view as a generic BackData
 * through onManageArrived.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;

/**
 * isInvite returns a String, not a boolean, so any yes/no value is carried as text.
 */
public interface GroupManageContract {

    //View
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        //是否邀请
        String isInvite();

        //组id
        String groupId();

        //群主id
        String groupOwner();

        //管理群聊
        void onManageArrived(BackData response);
    }

    //Presenter
    abstract class Presenter extends BasePresenter {

        //管理群聊
        public abstract void manageGroup();
    }
}
