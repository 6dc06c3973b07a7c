/*
 * Declares a read-only detail contract. Its View receives a BranchWorkDetailsBean and exposes an
 * int item id and a String project id, and its Presenter has the single getDetailsData operation.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;


public interface MeasureProgramQuotaDetailsContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void setData(BranchWorkDetailsBean branchWorkDetailsBean);
        void showSuccessMsg();

        void showErrorMsg();

        int getItemId();

        String getProjectId();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetailsData();
    }
}
