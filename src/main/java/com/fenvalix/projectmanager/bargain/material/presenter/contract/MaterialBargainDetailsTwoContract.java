/*
 * Same shape as the details-one contract but delivering a MaterialBargainColumnBean. getDetails
 * takes no arguments, the View supplies the String item id, and the result arrives through
 * setDetailsData alongside the loading and message callbacks.
 */
package com.fenvalix.projectmanager.bargain.material.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialBargainColumnBean;

public interface MaterialBargainDetailsTwoContract {
    interface View extends BaseView<Presenter> {
        String getItemId();

        void setDetailsData(MaterialBargainColumnBean bean);

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();
    }

    abstract class Presenter extends BasePresenter{
        public abstract void getDetails();
    }
}
