/*
 * Pairs a details view with a presenter that loads an item and deletes a member. Both operations
 * take no arguments, and getItemId is the only input getter the View declares.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.QualityClearDetailsBean;

import java.util.List;

public interface QualityClearDetailsContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void setDetailsData(QualityClearDetailsBean backData);

        String getItemId();

        void dataFuction(List<QualityClearDetailsBean.FunctionBean> functionBean);

        /**
         * The delete result arrives as a plain String rather than a bean, so any parsing is left
         * to the view.
         */
        void deleteRes(String backData);

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();

        public abstract void deleteProjectMember();
    }
}
