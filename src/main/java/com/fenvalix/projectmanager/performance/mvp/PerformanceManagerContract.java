/*
 * Pairs a view that receives a PlatformAuthoBean of function flags and a UserRightBean with a
 * presenter exposing getFuctionFlag and getUserRight to fetch each independently.
 */
package com.fenvalix.projectmanager.performance.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.UserRightBean;

public interface PerformanceManagerContract {
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        /**
         * Receives the response as delivered; the presenter does no code check before calling.
         */
        void dataFuctionFlag(PlatformAuthoBean flag);

        void onUserRightArrived(UserRightBean userRightBean);

    }

    abstract class Presenter extends BasePresenter {

        public abstract void getFuctionFlag();

        public abstract void getUserRight();

    }
}
