/*
 * Defines the contract between a group-details screen and its presenter. The view exposes the
 * group id, the group name, the user ids and a logo file. It receives each result as a bean
 * through its own callback: the member list, the exit result, the new photo and the group details.
 * All four presenter requests take no arguments, so the inputs they need are reachable here only
 * through the view's getters.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.GroupInfoBean;
import com.fenvalix.projectmanager.model.bean.GroupMemberBean;
import com.fenvalix.projectmanager.model.bean.GroupPhontoBean;

import java.io.File;

/**
 * 类描述：群详情
 */
public interface GroupInfoContract {

    //View
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        /**
         * Returns all user ids as a single String rather than a collection.
         */
        String getUserIds();

        String getGroupId();

        String getGroupName();

        //群成员
        void onGroupMemberArrived(GroupMemberBean response);

        //退群
        void onExitMemberArrived(BackData response);

        //修改头像
        void updateRes(GroupPhontoBean response);

        //群主
        int groupOwner();


        //群头像文件
        File getLogoFile();

        //群详情
        void onGroupInfoArrived(GroupInfoBean response) ;


    }

    //Presenter
    abstract class Presenter extends BasePresenter {

        /**
         * Takes no file argument; getLogoFile is where this contract exposes the image, and
         * updateRes receives a GroupPhontoBean.
         */
        public abstract void updateHeadPhoto();

        public abstract void exitGroupMembers();

        public abstract void groupMember();

        //群详情
        public abstract void groupInfo();



    }
}
