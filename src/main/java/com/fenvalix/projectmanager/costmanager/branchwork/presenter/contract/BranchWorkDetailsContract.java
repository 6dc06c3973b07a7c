/*
 * Same shape as the depart-details contract with an added getStatus String. getDetailsData pairs
 * by name with setData, and the check and delete calls pair with the three RequestStatusBean
 * callbacks.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;

public interface BranchWorkDetailsContract {
    interface View extends BaseView<BranchWorkDetailsContract.Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        int getItemId();

        String getProjectId();

        /**
         * No set of allowed values is declared, so callers must agree on the exact text.
         */
        String getStatus();

        void setData(BranchWorkDetailsBean body);

        void checkDeleteLimit(RequestStatusBean bean);

        void checkUpdateLimit(RequestStatusBean bean);

        void checkedDeleteResponse(RequestStatusBean bean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetailsData();

        public abstract void checkDelete();

        /**
         * Declared apart from checkDelete; the contract does not enforce that the check comes
         * first.
         */
        public abstract void deleteItem();

        public abstract void checkUpdate();
    }
}
