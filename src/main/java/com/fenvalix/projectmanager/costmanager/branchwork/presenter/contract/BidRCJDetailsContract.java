/*
 * getRCJDetails takes no arguments. The view exposes bill id, code, name, type, specifications,
 * unit and getRCJTag, and declares getDetails for an RCJDetailsBean. Unlike the actual-details
 * contract, no project id getter is declared.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.RCJDetailsBean;

public interface BidRCJDetailsContract {

    interface View extends BaseView<BidRCJDetailsContract.Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        Integer getBillId();

        String getCode();

        String getName();

        String getType();

        String getSpecifications();

        String getUnit();

        Integer getRCJTag();

        void getDetails(RCJDetailsBean details);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getRCJDetails();
    }
}
