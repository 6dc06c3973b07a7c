/*
 * Declares a view/presenter pair with two no-argument requests, getFuctionFlag and
 * getFuctionFlag1, and two callbacks, dataFuctionFlag and dataFuctionFlag1, that both take a
 * PlatformAuthoBean. Nothing in the types ties a request to a callback, so the implementations
 * decide which result goes where.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface WelcomeContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void dataFuctionFlag(PlatformAuthoBean platformAuthoBean);

        void dataFuctionFlag1(PlatformAuthoBean platformAuthoBean);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getFuctionFlag();

        public abstract void getFuctionFlag1();
    }
}
