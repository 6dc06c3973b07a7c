/*
 * Contract for a capture screen. The view supplies a time, a type and an item id. The presenter
 * declares a server time request and a day or night status request.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface CaptureContract {

    interface View extends BaseView<Presenter> {

        String getTime();

        String getType();

        /**
         * The server time arrives here as a plain String, not as the ServerTime bean used by the
         * sign contracts.
         */
        void onServerTimeArrived(String time);

        int getItemId();

        /**
         * Despite the get prefix this is a callback: it receives a RequestStatusBean and returns
         * nothing.
         */
        void getDayOrNightStatusResponse(RequestStatusBean requeststatus);

        }

    abstract class Presenter extends BasePresenter {

        public abstract void doGetServerTimer();

        public abstract void getDayOrNightStatus();
    }

}
