/*
 * Declares the view and presenter roles for the completion progress page. The view gives
 * getStartLimit and getPlanId as request parameters. It receives results through the loading and
 * message callbacks and showList with a WeekProgressDetailRightBean. The presenter offers getList
 * to start the fetch.
 */
package com.fenvalix.projectmanager.progress.week.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.WeekProgressDetailRightBean;

/**
 * 完成进展契约
 */

public interface WeekProgressDetailRightContract {

    interface View extends BaseView<WeekProgressDetailRightContract.Presenter> {
        /**
         * 显示正在加载标志
         */
        void showLoading();

        /**
         * 影藏正在加载标志
         */
        void hideLoading();

        /**
         * 显示获取成功标志
         */
        void showSuccessMsg();

        /**
         * 显示获取失败标志
         */
        void showErrorMsg();

        /**
         * 显示消息列表
         */
        void showList(WeekProgressDetailRightBean list);

        /**
         * 传递参数
         *
         * @return
         */
        int getStartLimit();

        /**
         * The plan id is an int here, the same as in the detail list contract.
         */
        int getPlanId();



    }

    abstract class Presenter extends BasePresenter {

        /**
         * 获取数据列表
         */
        public abstract void getList();
    }
}
