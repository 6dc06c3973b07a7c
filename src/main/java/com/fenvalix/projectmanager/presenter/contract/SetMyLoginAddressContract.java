/*
 * Contract whose View has only loading and message methods, so the single action setMyLoginAddress
 * has no data callback in this contract.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface SetMyLoginAddressContract {
    interface View extends BaseView<Presenter>{
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();
    }

    public abstract class Presenter extends BasePresenter{
        public abstract void setMyLoginAddress();
    }
}
