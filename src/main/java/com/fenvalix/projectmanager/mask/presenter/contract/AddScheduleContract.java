/*
 * Mirrors the memo-creation contract for schedules: the View exposes the schedule's fields through
 * getters and receives a RequestStatusBean in maskSave, and the Presenter declares
 * sendScheduleSave as its one action.
 */
package com.fenvalix.projectmanager.mask.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface AddScheduleContract {
    interface View extends BaseView<AddScheduleContract.Presenter> {
        void maskSave(RequestStatusBean requestStatusBean);
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
        int getManagerId();

        //添加日程需要的参数
        String getManagerName();
        String getTheme();
        String getStartTime();
        /**
         * Beyond the memo fields, a schedule also carries an end time and, through getLocation, a
         * place.
         */
        String getEndTime();
        String getImportance();
        String getDelayTime();
        String getRepeatTime();
        String getPlayerIds();
        String getRemark();
        String getLocation();
    }

    abstract  class Presenter extends BasePresenter {

        //保存日程
        public abstract void sendScheduleSave();
    }
}
