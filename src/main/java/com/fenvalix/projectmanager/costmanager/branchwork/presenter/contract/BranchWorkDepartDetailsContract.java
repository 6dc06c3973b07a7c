/*
 * Detail screen with delete and update checks. The view declares setData for a
 * BranchWorkDetailsBean and three RequestStatusBean callbacks whose names correspond to
 * checkDelete, checkUpdate and deleteItem.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;

public interface BranchWorkDepartDetailsContract {
    interface View extends BaseView<BranchWorkDepartDetailsContract.Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        /**
         * The item id is an int while the project id below is a String, so code passing ids
         * between them needs a conversion.
         */
        int getItemId();

        String getProjectId();

        void setData(BranchWorkDetailsBean body);

        void checkDeleteLimit(RequestStatusBean bean);

        void checkUpdateLimit(RequestStatusBean bean);

        void checkedDeleteResponse(RequestStatusBean bean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetailsData();

        public abstract void checkDelete();

        /**
         * Separate from checkDelete, so nothing in the contract makes the check run before the
         * delete; callers must keep that order themselves.
         */
        public abstract void deleteItem();

        public abstract void checkUpdate();
    }
}
