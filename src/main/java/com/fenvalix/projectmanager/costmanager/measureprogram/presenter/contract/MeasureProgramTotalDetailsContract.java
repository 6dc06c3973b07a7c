/*
 * Declares the same View callbacks and Presenter operations as MeasureProgramDetailsContract in a
 * separate interface, so its Presenter is a distinct type and BaseView binds this View to that
 * type.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;


public interface MeasureProgramTotalDetailsContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void setData(BranchWorkDetailsBean branchWorkDetailsBean);

        int getItemId();

        void showSuccessMsg();

        void showErrorMsg();

        String getProjectId();

        void checkedDeleteResponse(RequestStatusBean requestStatusBean);

        void checkUpdateLimit(RequestStatusBean requestStatusBean);

        void checkDeleteLimit(RequestStatusBean requestStatusBean);
    }

    /**
     * Deletion and the two limit checks take no arguments, so the item they act on must come from
     * outside the call, such as the View's getItemId.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getDetailsData();

        public abstract void deleteItem();

        public abstract void checkUpdate();

        public abstract void checkDelete();

    }
}
