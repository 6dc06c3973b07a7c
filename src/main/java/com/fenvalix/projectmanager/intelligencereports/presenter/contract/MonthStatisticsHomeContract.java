/*
 * Declares the view and presenter pair for the statistics home screen. It has the same shape as
 * the monthly contract, but the view exposes a search time instead of a group id and month. Both
 * presenter methods take no arguments, and results come back through getGroupListReponse and
 * getHomeStatisticsReponse.
 */
package com.fenvalix.projectmanager.intelligencereports.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.GroupMobileListBean;
import com.fenvalix.projectmanager.model.bean.MonthStatisticHomeBean;

public interface MonthStatisticsHomeContract {
    interface View extends BaseView<MonthStatisticsHomeContract.Presenter> {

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

        void getHomeStatisticsReponse(MonthStatisticHomeBean androidBacklogBean);

        /**
         * The return type is String, so the contract fixes no format; the presenter and the view
         * must agree on it.
         */
        String getSearchTime();
    }

    abstract class Presenter extends BasePresenter {

        /**
         * 获取分组列表
         */
        public abstract void getGroupList();

        //首页请求
        public abstract void getHomeStatistics();
    }
}
