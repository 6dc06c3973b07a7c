/*
 * Declares a single request whose inputs are the view's offset, project id, start time and type.
 * Its OtherCostDetailListBean result comes back through dataArrived, and the view also owns the
 * loading and error feedback.
 */
package com.fenvalix.projectmanager.timecost.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.OtherCostDetailListBean;

/**
 * 其他成本
 */

public interface TimeCostOtherCostContract {

    abstract class Presenter extends BasePresenter {

        public abstract void getDetail();
    }

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        int getLimitStart();

        int getProjectId();

        String getSearchStartTime();

        String getType();

        void dataArrived(OtherCostDetailListBean data);

        void showErrorMsg();
    }
}
