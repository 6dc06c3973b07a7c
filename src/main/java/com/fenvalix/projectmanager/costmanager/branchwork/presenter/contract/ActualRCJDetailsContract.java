/*
 * getRCJDetails takes no arguments and returns nothing. The view exposes bill id, code, name,
 * type, specifications, project id and unit as getters, and declares getDetails to receive an
 * RCJDetailsBean.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.RCJDetailsBean;

public interface ActualRCJDetailsContract {
    interface View extends BaseView<ActualRCJDetailsContract.Presenter>{
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();
        void getDetails(RCJDetailsBean details);
        /**
         * The only Integer among these getters; the others are Strings, so every one of them can
         * be null.
         */
        Integer getBillId();
        String getCode();
        String getName();
        String getType();
        String getSpecifications();
        String getProjectId();
        String getUnit();
    }
    abstract class Presenter extends BasePresenter{
        public abstract void getRCJDetails();
    }
}
