/*
 * Declares the contract between the oil statistics detail screen and its presenter: the presenter
 * reads query values through the view's getters, runs getDetail or getFuctionFlag, and reports
 * back through datailArrived, dataFuctionFlag and the loading hooks.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.OilStatisticResInfo;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface StatisticsOilDetailContract {
    /**
     * Most getters here are read by StatisticsOilDetailPresenter at the moment it builds the
     * detail request, so they should return the current filter state.
     */
    interface View extends BaseView<StatisticsOilDetailContract.Presenter> {
        void showSuccessMsg();
        void showErrorMsg();
        void dataFuctionFlag(PlatformAuthoBean fuctionBean);
        void datailArrived(OilStatisticResInfo.BodyBean.OilSignedBean OilSignedBean);
        int getProjectId();

        String getQingDanId();

        int getStoragetype();

        int getMaterialId();

        String getContract();

        String getOtherTime();

        String getStartTime();

        String getSearchName();

        String getCode();

        void showLoading();

        void hideLoading();



    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetail();
        //用户权限认证
        public abstract void getFuctionFlag();

    }
}
