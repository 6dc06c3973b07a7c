/*
 * Pairs a presenter that loads a list of manager fee types with a view that supplies the filters.
 * These are a department id, start and end times, a from string, a search name and a limit-start
 * value. The view receives the list as a ManagerTypeListBean through setList.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ManagerTypeListBean;

/**
 * Description :  ManagerFee
 */

public interface ManagerFeeApproveTypeContract {
    abstract class Presenter extends BasePresenter{
        /*获取管理费 */
        public abstract void getList();
    }

    interface View extends BaseView<ManagerFeeApproveTypeContract.Presenter> {

        void showLoading();

        void hideLoading();

        void setList(ManagerTypeListBean response);

        void showErrorMsg();

        void showSuccessMsg();

        int getDepartId();

        String getStartTime();

        String getEndTime();

        String getFrom();

        String getSearchName();

        int getLimitStart();
    }
}
