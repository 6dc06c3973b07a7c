/*
 * Declares one request built from the view's project id and start time, whose ShowProjectCostBean
 * result is handed back through dataArrived. In the presenter, showLoading and hideLoading bracket
 * that request.
 */
package com.fenvalix.projectmanager.timecost.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ShowProjectCostBean;

/**
 * 本月详情
 */

public interface TimeCostOneDetailContract {

    abstract class Presenter extends BasePresenter {

        public abstract void getDetail();
    }

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        int getProjectId();

        String getSearchStartTime();

        void dataArrived(ShowProjectCostBean data);

        void showErrorMsg();
    }
}
