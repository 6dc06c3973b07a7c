/*
 * Defines the view and presenter pair for a paged list under one month plan. Before each request
 * the presenter pulls the plan id and the current row offset from the view, then returns a page
 * through showList.
 */
package com.fenvalix.projectmanager.progress.month.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProgressMonthListBean;

public interface MonthProgressDetailRightContract {
    interface View extends BaseView<Presenter> {
        void showList(ProgressMonthListBean bean);

        //显示请求成功
        void showSuccessMsg();

        //显示请求loading
        void showLoading();

        //  隐藏loading
        void hideLoading();

        //显示失败的loading
        void showErrorMsg();

        int getPlanId();

        /**
         * Row offset of the page to fetch; MonthProgressDetailRightPresenter sends it as
         * limitStart, next to a fixed limitEnd.
         */
        int getStartLimit();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();
    }
}
