/*
 * Minimal contract for fetching a function flag. The presenter's getFuctionFlag delivers a
 * PlatformAuthoBean through the view's dataFuctionFlag, alongside the common loading and message
 * hooks. NewQualitySafetyCheckContract declares the same pair.
 */
package com.fenvalix.projectmanager.newqualitysafety.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface NewQualityContract {
    interface View extends BaseView<Presenter> {
        void showErrorMsg();

        void showSuccessMsg();

        void showLoading();

        void hideLoading();

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getFuctionFlag();
    }
}
