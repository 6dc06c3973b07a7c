/*
 * Declares an update screen's View and Presenter. The View mirrors the add contract's getters and
 * adds getSupplierId, while the Presenter still declares addProjectMember as its only action.
 */
package com.fenvalix.projectmanager.subcontractor.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

import java.math.BigDecimal;

public interface UpdateSubcontractorMessageContract {

    interface View extends BaseView<UpdateSubcontractorMessageContract.Presenter> {

        void showLoading();

        void showSuccessMsg();

        void hideLoading();

        void showErrorMsg();

        void addRes(String code);

        /**
         * Names which existing record the action targets, as an int. The add contract has no such
         * getter.
         */
        int getSupplierId();

        String getSupplierName();

        String getLicense();

        BigDecimal getBeginDebt();

        String getRemark();

        String getBank1();

        String getAccount1();

        String getBank2();

        String getAccount2();

        String getBank3();

        String getAccount3();

        String getState();

        String getLegalPerson();

    }

    abstract class Presenter extends BasePresenter {

        public abstract void addProjectMember();

    }
}
