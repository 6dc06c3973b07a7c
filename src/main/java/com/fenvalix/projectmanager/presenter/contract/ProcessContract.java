/*
 * Minimal contract: the Presenter declares one action, fadeLogin, and the View has one callback,
 * onSucceed.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface ProcessContract {
    interface View extends BaseView<Presenter>{
        void onSucceed();
    }

    abstract class Presenter extends BasePresenter{
        public abstract void fadeLogin();
    }
}
