/*
 * Declares the MVP pair that asks for a feature flag and hands the result to the view as a
 * PlatformAuthoBean, with loading and message hooks around it.
 */
package com.fenvalix.projectmanager.work.worktask.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface TaskContract {

    interface View extends BaseView<Presenter> {

        void dataFuctionFlag(PlatformAuthoBean bean);

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getFuctionFlag();

    }

}
