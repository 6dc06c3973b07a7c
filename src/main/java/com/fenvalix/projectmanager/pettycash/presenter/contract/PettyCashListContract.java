/*
 * Defines how the petty-cash list screen and its presenter talk to each other. The presenter loads
 * a page filtered by the View's state, time range, type, list type and search name, deletes the
 * row identified by getDeleteId and getDeleteType, and fetches function flags that come back
 * through dataFuctionFlag.
 */
package com.fenvalix.projectmanager.pettycash.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.PettyCashListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface PettyCashListContract {
    interface View extends BaseView<Presenter>{
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        String getState();
        String getSearchStartTime();
        String getSearchEndTime();
        void setPettyCashList(PettyCashListBean bean);

        /**
         * deleteSucessed receives the raw BaseBean, so the View itself judges the server's answer.
         */
        void deleteSucessed(BaseBean bean);

        String getStartLimit();

        String getType();

        int getDeleteId();
        String getDeleteType();
        String getListType();
        String getSearchName();
        void dataFuctionFlag(PlatformAuthoBean fuctionBean);

    }
    abstract class Presenter extends BasePresenter{
        public abstract void getPettyCashList();
        public abstract void deletaData();

        public abstract void getFuctionFlag();

    }

}
