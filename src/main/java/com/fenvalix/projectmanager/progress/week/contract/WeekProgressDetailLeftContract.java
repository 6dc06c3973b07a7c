/*
 * Declares the view and presenter roles for the week progress detail list. The view gives
 * getPlanId as the request parameter. It receives results through showLoading, hideLoading, the
 * success and error messages, and showDetail with a ProgressMonthDetailBean. The presenter offers
 * getDetail to start the fetch.
 */
package com.fenvalix.projectmanager.progress.week.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProgressMonthDetailBean;

/**
 * 周进度详单契约
 */

public interface WeekProgressDetailLeftContract {

    interface View extends BaseView<WeekProgressDetailLeftContract.Presenter> {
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
        void showDetail(ProgressMonthDetailBean list);

        /**
         * 传递参数
         *
         * @return
         */

        int getPlanId();



    }

    abstract class Presenter extends BasePresenter {

        /**
         * 获取数据列表
         */
        public abstract void getDetail();
    }
}
