/*
 * Covers add, edit and unit loading. The two request methods and getUnitList take no arguments.
 * The view declares one RequestStatusBean callback, getAddRequestStatus, plus setUnitList for
 * DanweiData.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CustomBean;
import com.fenvalix.projectmanager.model.bean.DanweiData;

public interface BranchWorkAddContract {
    interface View extends BaseView<BranchWorkAddContract.Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();
        /**
         * Neither sendAddRequest nor sendEditRequest has a parameter, so this getter is the only
         * declared way for them to obtain a CustomBean.
         */
        CustomBean getBean();
        int getProjectId();
        int getParentId();
        int getItemId();
        void getAddRequestStatus(RequestStatusBean bean);
        void setUnitList(DanweiData status);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void sendAddRequest();

        public abstract void sendEditRequest();

        public abstract void getUnitList();
    }
}
