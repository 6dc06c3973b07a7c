/*
 * Pairs a details screen with a presenter that loads details and runs a delete, neither taking
 * arguments. The View gives only an item id, receives the QualityClearDetailsBean, a list of its
 * FunctionBean entries through dataFuction, and the delete outcome as a raw String in deleteRes.
 */
package com.fenvalix.projectmanager.bargain.build.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.QualityClearDetailsBean;

import java.util.List;

public interface QualityClearDetailsContract {
    /**
     * QualityClearDetailsContract.Presenter names the same nested class that a bare Presenter
     * would.
     */
    interface View extends BaseView<QualityClearDetailsContract.Presenter> {

        void showLoading();

        void hideLoading();

        String getItemId();

        void setDetailsData(QualityClearDetailsBean bean);

        void showErrorMsg();

        void showSuccessMsg();

        void dataFuction(List<QualityClearDetailsBean.FunctionBean> bean);

        void deleteRes(String result);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDetails();

        public abstract void deleteProjectMember();
    }
}
