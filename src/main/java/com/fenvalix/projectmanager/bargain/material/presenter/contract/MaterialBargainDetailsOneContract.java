/*
 * Lets a details screen load a single MaterialBargainDetailsOneBean. The no-argument getDetails
 * can take the record id from the String getItemId and hands the bean to setDetailsData, while the
 * View shows loading and success or error states.
 */
package com.fenvalix.projectmanager.bargain.material.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDetailsOneBean;

public interface MaterialBargainDetailsOneContract {
    interface View extends BaseView<Presenter> {
        String getItemId();


        void setDetailsData(MaterialBargainDetailsOneBean bean);

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();
    }
}
