/*
 * Fetches only a function flag. getFuctionFlag takes no arguments, the View declares no inputs,
 * and the PlatformAuthoBean result goes to dataFuctionFlag. The same pair appears in
 * ChoseUnitContract and ChoseUnitDetailsContract.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface ChoseSupplierContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void dataFuctionFlag(PlatformAuthoBean message);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getFuctionFlag();
    }
}
