/*
 * Contract whose view has only loading and message callbacks; the view declares no method that
 * receives the data getBasicMsg loads.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface BasicMsgContract {

    interface View extends BaseView<Presenter>{

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

    }

    abstract class Presenter extends BasePresenter{

        public abstract void getBasicMsg();

    }
}
