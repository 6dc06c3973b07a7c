/*
 * Declares the add-record screen pairing. The View supplies form values through getters and takes
 * loading, message and result callbacks, and the Presenter declares one action to run.
 */
package com.fenvalix.projectmanager.subcontractor.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

import java.math.BigDecimal;

public interface AddSubcontractorMessageContract {

    interface View extends BaseView<AddSubcontractorMessageContract.Presenter> {

        void showLoading();

        void showSuccessMsg();

        void hideLoading();

        void showErrorMsg();

        /**
         * Receives the result code of the add action as a string.
         */
        void addRes(String code);

        String getSupplierName();

        String getLicense();

        /**
         * This is the only non-string form value. BigDecimal keeps an amount's decimal digits
         * exact.
         */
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
