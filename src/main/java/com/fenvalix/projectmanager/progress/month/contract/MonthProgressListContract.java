/*
 * Defines the view and presenter pair for the searchable, paged month progress list. Each time
 * getList runs, the presenter reads the project, plan, name and date-range filters plus the page
 * offset from the view, and it returns the page through showList.
 */
package com.fenvalix.projectmanager.progress.month.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProgressMonthListBean;

public interface MonthProgressListContract {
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

        String getSearchName();

        int getStartLimit();

        String getProjectId();

        /**
         * Unlike the other month contracts, the plan id here is a String; MonthProgressPresenter
         * treats an empty string as no plan filter.
         */
        String getPlanId();

        String getSearchStartTime();

        String getSearchEndTime();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();
    }
}
