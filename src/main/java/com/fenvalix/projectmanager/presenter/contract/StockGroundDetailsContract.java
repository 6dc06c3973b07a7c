/*
 * Contract for a stock ground detail screen: the View supplies an int id through getMachineId plus
 * project state and enable status strings, and receives a StockGroundDetailsBean through
 * dataArrived and a string through deleteRes. The Presenter declares getBanZuMumberDetails and
 * deleteProjectMember.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.StockGroundDetailsBean;

public interface StockGroundDetailsContract{
    interface View extends BaseView<Presenter>{
        int getMachineId();
        void dataArrived(StockGroundDetailsBean stockGroundDetailsBean);
        String getProjectState();
        String getEnableStatus();
        void deleteRes(String result);

        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter{
        public abstract void getBanZuMumberDetails();
        public abstract void deleteProjectMember();
    }
}
