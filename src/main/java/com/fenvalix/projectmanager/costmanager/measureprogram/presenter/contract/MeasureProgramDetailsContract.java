/*
 * Declares the detail screen's contract that MeasureProgramTotalDetailsPresenter implements: one
 * detail fetch, one deletion and two limit checks, each answered through a View callback.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;


public interface MeasureProgramDetailsContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void setData(BranchWorkDetailsBean branchWorkDetailsBean);
        void showSuccessMsg();

        void showErrorMsg();

        int getItemId();

        String getProjectId();

        void checkedDeleteResponse(RequestStatusBean requestStatusBean);

        void checkUpdateLimit(RequestStatusBean requestStatusBean);

        void checkDeleteLimit(RequestStatusBean requestStatusBean);
    }

    /**
     * In MeasureProgramTotalDetailsPresenter, getDetailsData and deleteItem show a loading
     * indicator while checkUpdate and checkDelete do not, so the View must work for calls made
     * either way.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getDetailsData();

        public abstract void deleteItem();

        public abstract void checkUpdate();

        public abstract void checkDelete();
    }
}
