/*
 * Declares the view and presenter pair for loading the profile on the phone-change screen. The
 * presenter offers only getPersonalMsg, and the view provides loading-state callbacks,
 * dataPersonalMsg for the loaded bean, and message hooks.
 */
package com.fenvalix.projectmanager.modification.modificationphone.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

public interface ModificationPhoneContract {
    interface View extends BaseView<Presenter> {
        void showSuccessMsg();


        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void dataPersonalMsg(PersonalMsgBean personalMsgBean);

        void onSucceed();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getPersonalMsg();
    }
}
