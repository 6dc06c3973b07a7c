/*
 * Pairs a QR-code manager screen with its presenter. Presenter.getShortCut is the only request.
 * The View takes the resulting FastRunBtnBean through setShortCut, along with loading and message
 * callbacks.
 */
package com.fenvalix.projectmanager.qrcodemanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FastRunBtnBean;

public interface QRCodeManagerContract {
    interface View extends BaseView<Presenter> {

        void setShortCut(FastRunBtnBean fastRun);

        void showSuccessMsg();

        void showErrorMsg();

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getShortCut();

    }
}
