/*
 * Pairs the profile display screen with a presenter that has a single call, getPersonalMsg, whose
 * result the View receives through dataPersonalMsg.
 */
package com.fenvalix.projectmanager.personalinformation.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

public interface PersonalMsgContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void dataPersonalMsg(PersonalMsgBean msgBean);

        /**
         * Supplies the id of the user whose profile is requested.
         */
        int userId();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getPersonalMsg();
    }
}
