/*
 * Declares the environment detail pair, the widest of these contracts. Each of its four
 * argument-free presenter requests has its own view callback: getList to setList, getDetail to
 * dataArrived, getHistorical to historicalDataArrived, and getStandardAction to
 * standardActionDataArrived.
 */
package com.fenvalix.projectmanager.smartsite.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.EnvironmentDetailBean;
import com.fenvalix.projectmanager.model.bean.EnvironmentHistoricalBean;
import com.fenvalix.projectmanager.model.bean.SiteListBean;
import com.fenvalix.projectmanager.model.bean.StandardActionBean;

public interface EnvironmentDetailContract {

    interface View extends BaseView<Presenter> {

        int getSerialId();

        int getProjectId();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        /**
         * Takes a SiteListBean, the same list type that the tower and lift detail contracts use.
         */
        void setList(SiteListBean bean);

        void dataArrived(EnvironmentDetailBean oneSiteDetailBean);

        void historicalDataArrived(EnvironmentHistoricalBean weekEnvironmentBean);

        void standardActionDataArrived(StandardActionBean standardActionBean);

    }

    abstract class Presenter extends BasePresenter {

        public abstract void getList();

        public abstract void getDetail();

        public abstract void getHistorical();
        public abstract void getStandardAction();

    }

}
