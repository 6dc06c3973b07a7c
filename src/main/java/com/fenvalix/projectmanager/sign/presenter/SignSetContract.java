/*
 * Declares the attendance group settings contract. The view provides the search text, the start
 * offset and the selected group id, and receives the group list and the delete result. The
 * presenter declares listing and deleting groups.
 */
package com.fenvalix.projectmanager.sign.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.GroupMobileListBean;

/**
 * 考勤组设置界面契约
 * 负责数据请求
 */

public interface SignSetContract {
    interface View extends BaseView<Presenter> {

        /**
         * Sent unchanged as limitStart by getGroupMobileList.
         */
        String getStartLimit();

        String getSearchName();

        void dataGroupList(GroupMobileListBean b);

        void deleteCheckingTeam(FeedBackRes f);

        /**
         * Used by deleteGroup as the id of the group to remove.
         */
        int getGroupId();

        /**
         * 展示请求成功
         */
        void showSuccessMsg();

        /**
         * 显示请求错误信息
         */
        void showErrorMsg();

        void showLoading();

        void hideLoading();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getGroupMobileList();
        public abstract void deleteGroup();
    }
}
