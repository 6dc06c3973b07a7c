/*
 * Declares one request whose inputs are the project id and search year read from the view, and
 * whose result comes back through dataArrived. The presenter sends getSearchYear under the key
 * searchYear.
 */
package com.fenvalix.projectmanager.timecost.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ListByMonthBean;

/**
 * 项目成本一级月份
 */

public interface TimeCostOneContract {

    abstract class Presenter extends BasePresenter {

        public abstract void getDetail();
    }

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        int getProjectId();

        String getSearchYear();

        void dataArrived(ListByMonthBean data);

        void showErrorMsg();
    }
}
