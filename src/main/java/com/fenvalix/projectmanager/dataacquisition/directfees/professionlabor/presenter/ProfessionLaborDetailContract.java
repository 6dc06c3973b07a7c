/*
 * Declares the contract for a record detail screen. The view supplies the record id and receives
 * the detail bean, the server time and a delete result. The presenter's three methods search for
 * the record, fetch the server time and delete the record, each taking no arguments.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.ProfessionLaborDetailBean;

public interface ProfessionLaborDetailContract {
    interface View extends BaseView<Presenter> {

        void showLoading();
        void hideLoading();
        void dataAddNoticeArrived(ProfessionLaborDetailBean professionLaborDetailBean);
        /**
         * Returns a String here, while the edit contract's getLaborId returns an int.
         */
        String getLaborId();
        void onServerTimeArrived(String body);
        void dataDeleteArrived(AddBuilderDiaryActionBean addBuilderDiaryActionBean);
    }

    //Presenter层
    abstract class Presenter extends BasePresenter {
        public abstract void searchProfessionLabor();
        public abstract void doGetServerTimer();

        public abstract void deleteProfessionLabor();
    }
}
