/*
 * getDetailsData takes no arguments. The view exposes project id, parent id and status, all as
 * Strings, and declares setData to receive a QuotaItemBean.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.QuotaItemBean;

public interface BranchDetailsQuotaContract {

    interface View extends BaseView<BranchDetailsQuotaContract.Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        String getProjectId();

        /**
         * A String, not an int, so code turning it into a number has to handle null or non-numeric
         * text itself.
         */
        String getParentId();

        String getStatus();

        void setData(QuotaItemBean quotaItemBean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetailsData();
    }
}
