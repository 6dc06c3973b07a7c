/*
 * Declares the view and presenter roles for the week progress plan list. The view gives the paging
 * start, the project and plan ids, and the search filters. It receives a ProgressMonthListBean
 * through showList, the same type WeekProgressListAdapter builds its rows from. The presenter
 * offers getList to start the fetch.
 */
package com.fenvalix.projectmanager.progress.week.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProgressMonthListBean;

/**
 * 周进度管理列表契约
 */

public interface WeekProgressListContract {

    interface View extends BaseView<WeekProgressListContract.Presenter> {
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
        void showList(ProgressMonthListBean list);

        /**
         * 传递参数
         *
         * @return
         */
        int getStartLimit();

        /**
         * Unlike the two detail contracts, the ids here are Strings. They sit next to the search
         * name and the start and end time filters.
         */
        String getProjectId();

        String getPlanId();

        String getSearchName();

        String getSearchStartTime();

        String getSearchEndTime();

    }

    abstract class Presenter extends BasePresenter {

        /**
         * 获取数据列表
         */
        public abstract void getList();
    }
}
