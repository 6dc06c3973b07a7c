/*
 * Contract for showing approval steps. The View gives a pay type and a sign id as ints and has
 * four setters, two of which take FeeApplyStepBean; the Presenter declares nine void fetches.
 */
package com.fenvalix.projectmanager.approve.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.ApproveStepBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeeApplyStepBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementStepRes;

public interface ApproveStepContract {
    interface View extends BaseView<Presenter> {
        void setApproveStepData(ApproveStepBean approveStepListBean);

        void setFeeApplyStepData(FeeApplyStepBean feeApplyStepBeanList);

        /**
         * Takes the same bean type as setFeeApplyStepData, so normal steps and fee-apply steps
         * share one shape.
         */
        void setNormalStepData(FeeApplyStepBean feeApplyStepBeanList);

        void setReimbursementStepData(ReimbursementStepRes reimbursementStepRes);

        int getPayType();

        int getSignId();

        void showLoading();//显示加载ui

        void hideLoading();//隐藏加载ui

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getApproveStepData();

        public abstract void getFeeApplyStepData();

        public abstract void getNormalStepData();

        public abstract void getReimbursementStepData();

        /**
         * From here through getProjectStepData, no View setter has a matching name, so within this
         * contract these results can reach the View only through one of the four setters above.
         */
        public abstract void getCarStepData();

        public abstract void getMachineStepData();

        public abstract void getMaterialStepData();

        public abstract void getOilStepData();

        public abstract void getProjectStepData();
    }

}
