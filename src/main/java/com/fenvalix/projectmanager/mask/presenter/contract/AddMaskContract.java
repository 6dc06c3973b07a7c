/*
 * Declares the contract between a memo-creation screen and its presenter: the View hands over the
 * new memo's fields through getters and takes a RequestStatusBean in maskSave, while the Presenter
 * exposes the single save action.
 */
package com.fenvalix.projectmanager.mask.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface AddMaskContract {
    interface View extends BaseView<AddMaskContract.Presenter> {
        void maskSave(RequestStatusBean requestStatusBean);
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
        /**
         * The manager is given as an int id, while every memo field below comes back as a String.
         */
        int getManagerId();

        //添加备忘录需要的参数
        String getManagerName();
        String getTheme();
        String getStartTime();
        String getImportance();
        String getDelayTime();
        String getRepeatTime();
        String getPlayerIds();
        String getRemark();
    }

    abstract  class Presenter extends BasePresenter {

        //保存备忘录
        public abstract void sendMaskSave();
    }
}
