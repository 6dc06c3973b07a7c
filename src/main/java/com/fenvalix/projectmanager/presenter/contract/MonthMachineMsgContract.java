/*
 * Declares the view and presenter pair for a searchable month machine list. The view supplies
 * enable status, a start limit, a search name, a project id and project state. The single
 * presenter call, getMonthMachine, sits beside the view callbacks dataArrived and dataFuction.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MonthMachineBean;

import java.util.List;

/**
 * 月租机械列表
 */

public interface MonthMachineMsgContract {


    interface View extends BaseView<Presenter>{
        String getEnableStatus();
        String getStartLimit();
        String getSearchName();
        /**
         * getprojectId returns an int, unlike the String getters around it.
         */
        int getprojectId();
        String getProjectState();

        void dataArrived(MonthMachineBean responseBody);
        void dataFuction(List<MonthMachineBean.FunctionBean> functionBeans);
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();

    }

    abstract class Presenter extends BasePresenter{
        public abstract void getMonthMachine();
    }
}
