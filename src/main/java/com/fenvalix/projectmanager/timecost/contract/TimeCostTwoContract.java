/*
 * Declares a single request keyed by the view's project id and search year. The
 * ProjectCostDetailBean result is delivered through dataArrived, and loading and error feedback
 * are left to the view.
 */
package com.fenvalix.projectmanager.timecost.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProjectCostDetailBean;

/**
 * 项目成本二级月份
 */

public interface TimeCostTwoContract {

    abstract class Presenter extends BasePresenter {

        public abstract void getDetail();
    }

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        int getProjectId();

        String getSearchYear();

        void dataArrived(ProjectCostDetailBean data);

        void showErrorMsg();
    }
}
