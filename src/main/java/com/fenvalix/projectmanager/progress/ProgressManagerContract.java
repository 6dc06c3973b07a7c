/*
 * Pairs the progress-management screen with a presenter. getFuctionFlag() fetches permission data,
 * the view shows and hides loading around the request, and it receives the PlatformAuthoBean in
 * dataArrived.
 */
package com.fenvalix.projectmanager.progress;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface ProgressManagerContract {

    interface View extends BaseView<Presenter> {

        void showSuccessMsg();

        void showErrorMsg();

        void showLoading();

        void hideLoading();

        void dataArrived(PlatformAuthoBean bean);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getFuctionFlag();
    }
}
