/*
 * Declares the contract between the add and edit screen and its presenter. The view supplies ids
 * and a CustomBean, and it receives results through setUnitList, the success and error messages
 * and getAddRequestStatus.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CustomBean;
import com.fenvalix.projectmanager.model.bean.DanweiData;


public interface MeasureProgramAddContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();


        int getParentId();

        int getItemId();

        int getProjectId();

        CustomBean getBean();

        void setUnitList(DanweiData danweiData);

        void showSuccessMsg();

        void showErrorMsg();

        void getAddRequestStatus(RequestStatusBean requestStatusBean);
    }

    /**
     * Each operation takes no arguments and returns void, so results come back only through the
     * View callbacks.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getUnitList();

        public abstract void sendAddRequest();
        public abstract void sendEditRequest();
    }
}
