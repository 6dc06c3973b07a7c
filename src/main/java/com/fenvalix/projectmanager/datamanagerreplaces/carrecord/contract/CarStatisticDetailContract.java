/*
 * Pairs the car statistic detail screen with its presenter. getDetail takes the record id from
 * getMaterialId, and the result returns through datailArrived, between showLoading and
 * hideLoading.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.carrecord.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CarRecordInfo;

public interface CarStatisticDetailContract {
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
