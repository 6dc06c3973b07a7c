/*
 * Declares the view and presenter pair for one person's monthly statistics, with a single
 * no-argument fetch whose result returns through getMonthStatisticsReponse.
 */
package com.fenvalix.projectmanager.intelligencereports.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MonthlyStatisticBean;

public interface PersonalStatisticsContract {
    interface View extends BaseView<PersonalStatisticsContract.Presenter> {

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

        void getMonthStatisticsReponse(MonthlyStatisticBean monthlyStatisticBean);

        /**
         * 获取分组id
         *
         * @return 返回分组id
         */
        int getGroupId();

        /**
         * Together with getGroupId and getMonth, these are the only inputs the view exposes for
         * the no-argument getMonthStatistics call.
         */
        int getUserId();

        String getMonth();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getMonthStatistics();

    }
}
