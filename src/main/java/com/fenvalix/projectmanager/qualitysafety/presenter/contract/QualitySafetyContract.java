/*
 * Pairs a view interface with an abstract presenter whose single action fetches a
 * PlatformAuthoBean and hands it to the view's dataFuctionFlag.
 */
package com.fenvalix.projectmanager.qualitysafety.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface QualitySafetyContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void dataFuctionFlag(PlatformAuthoBean platformAuthoBean);
    }


    /**
     * Only one action is declared; the loading and message methods on the view are left for the
     * implementation to use.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getFuctionFlag();
    }
}
