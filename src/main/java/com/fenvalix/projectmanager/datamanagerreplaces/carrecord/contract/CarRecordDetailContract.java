/*
 * Pairs a car record detail view with its presenter. getDetail reads getMaterialId from the view
 * as the record id. The result comes back through datailArrived, between showLoading and
 * hideLoading.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.carrecord.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CarRecordInfo;

public interface CarRecordDetailContract {
    interface View extends BaseView<Presenter> {

        void showSuccessMsg();

        void showErrorMsg();

        int getMaterialId();

        void datailArrived(CarRecordInfo.BodyBean.VehicleSignedBean data);

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDetail();
    }
}
