/*
 * Declares the screen-presenter pair for viewing one vehicle collection record: the presenter
 * fetches or deletes the record named by the view's getCarId, and the view receives the record,
 * the delete result and loading signals.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.carcollect.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CarRecordInfo;

public interface CarCollectDetailContract {

    abstract class Presenter extends BasePresenter {
        public abstract void getDetailInfo();
        public abstract void deleteCarCollect();
    }


    interface View extends BaseView<Presenter> {

        void showErrorMsg();
        int getCarId();
        void datailArrived(CarRecordInfo request);
        void deleteSucessed(RequestStatusBean request);

        void showSuccessMsg();

        void showLoading();

        void hideLoading();

    }


}
