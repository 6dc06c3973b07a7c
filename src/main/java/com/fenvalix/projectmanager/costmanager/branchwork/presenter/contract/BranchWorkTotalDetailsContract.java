/*
 * Same members as the plain details contract. It adds getDetailsData, a status String, and delete
 * and update checks that answer through RequestStatusBean callbacks.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;

public interface BranchWorkTotalDetailsContract {
    interface View extends BaseView<BranchWorkTotalDetailsContract.Presenter>{
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();
        int getItemId();
        String getProjectId();
        String getStatus();
        void setData(BranchWorkDetailsBean body);
        void checkDeleteLimit(RequestStatusBean bean);
        void checkUpdateLimit(RequestStatusBean bean);
        void checkedDeleteResponse(RequestStatusBean bean);
    }

    abstract class Presenter extends BasePresenter{
        public abstract void getDetailsData();
        public abstract void checkDelete();
        /**
         * Nothing here requires checkDelete to run before this call; that order is left to the
         * caller.
         */
        public abstract void deleteItem();
        public abstract void checkUpdate();
    }
}
