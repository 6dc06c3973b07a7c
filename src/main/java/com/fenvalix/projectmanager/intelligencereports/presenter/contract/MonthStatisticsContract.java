/*
 * Declares the view and presenter pair for the monthly statistics screen. The presenter's two
 * fetch methods take no arguments, so an implementation has to get the group id and month from
 * elsewhere, such as the view's getters. Results go back through the view's two response
 * callbacks, and showLoading and hideLoading are available around each request.
 */
package com.fenvalix.projectmanager.intelligencereports.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.GroupMobileListBean;
import com.fenvalix.projectmanager.model.bean.MonthlyStatisticBean;

public interface MonthStatisticsContract {
    interface View extends BaseView<MonthStatisticsContract.Presenter> {

        /**
         * 显示加载的Loading操作
         */
        void showLoading();

        /**
         * 隐藏加载的Loading操作
         */
        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        /**
         * 获取分组列表的网络请求
         *
         * @param androidBacklogBean 设置参数
         */
        void getGroupListReponse(GroupMobileListBean androidBacklogBean);

        void getMonthStatisticsReponse(MonthlyStatisticBean androidBacklogBean);

        /**
         * 获取分组id
         *
         * @return 返回分组id
         */
        int getGroupId();

        String getMonth();
    }

    abstract class Presenter extends BasePresenter {

        /**
         * 获取分组列表
         */
        public abstract void getGroupList();

        public abstract void getMonthStatistics();

    }
}
