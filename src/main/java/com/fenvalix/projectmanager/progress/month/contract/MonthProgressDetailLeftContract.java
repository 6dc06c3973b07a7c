/*
 * Defines the view and presenter pair for a single month plan's detail: the presenter reads the
 * plan id from the view, fetches the detail, hands it back through showDetail, and shows and hides
 * loading around the request.
 */
package com.fenvalix.projectmanager.progress.month.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProgressMonthDetailBean;

public interface MonthProgressDetailLeftContract {
    interface View extends BaseView<Presenter> {
        void showDetail(ProgressMonthDetailBean bean);

        //显示请求成功
        void showSuccessMsg();

        //显示请求loading
        void showLoading();

        //  隐藏loading
        void hideLoading();

        //显示失败的loading
        void showErrorMsg();

        /**
         * Supplies the plan id that the presenter sends as the request's id value.
         */
        int getPlanId();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetail();
    }
}
