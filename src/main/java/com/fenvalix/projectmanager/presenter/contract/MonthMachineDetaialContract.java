/*
 * Declares the view and presenter pair for a month machine detail screen. The view exposes
 * getMachineId as an int, plus String getters for enable status and project state. It receives a
 * MonthMachineDetailsBean, or a raw response string after a delete.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MonthMachineDetailsBean;

/**
 * 月租机械详情
 */

public interface MonthMachineDetaialContract {


    interface View extends BaseView<Presenter>{
        String getEnableStatus();

        int getMachineId();
        String getProjectState();
        void dataArrived(MonthMachineDetailsBean responseBody);
        /**
         * deleteRes receives the response body as a plain String, so any parsing of it happens in
         * the view.
         */
        void deleteRes(String responseBody);


        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();

    }

    abstract class Presenter extends BasePresenter{
        public abstract void getBanZuMumberDetails();

        public abstract void deleteProjectMember();
    }
}
