/*
 * Contract with one Presenter action, ifChangeTime; the View receives a BackResultBean through
 * getResult, which is a void callback despite its getter-like name.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackResultBean;

public interface SetContract{
    interface View extends BaseView<Presenter>{
        void getResult(BackResultBean result);
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter{
        public abstract void ifChangeTime();
    }
}
