/*
 * Declares the detail screen's view and presenter pair. The view supplies a project id and a
 * serial number and receives an equipment list and a latest-state result. The presenter has one
 * request method for each.
 */
package com.fenvalix.projectmanager.smartsite.electricity.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AllEquipmentBean;
import com.fenvalix.projectmanager.model.bean.NewStateBean;

public interface ElectricityDetailContract {
    interface View extends BaseView<Presenter> {
        int getProjectId();

        String getSerialNo();

        void setList(AllEquipmentBean data);

        void showLoading();
        void hideLoading();
        void dataArrived(NewStateBean data);
        void showErrorMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();
        public abstract void getDetail();
    }
}
