/*
 * Declares the MVP contract for a screen that shows signed record details. The Presenter has five
 * fetch methods, none taking arguments, and the View has five callbacks that each receive one
 * nested signed bean: material, work day, machine, oil or car. getIds is the View's only method
 * that returns an input, so the request id comes from the View rather than from the call.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CarRecordInfo;
import com.fenvalix.projectmanager.model.bean.EquipmentRecordDetailsBean;
import com.fenvalix.projectmanager.model.bean.MaterialRecordDetailRes;
import com.fenvalix.projectmanager.model.bean.OilRecordInfo;
import com.fenvalix.projectmanager.model.bean.WorkDayRecordDetailsData;

public interface CheckQrContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        /**
         * Receives the MaterialSignedBean nested under MaterialRecordDetailRes.BodyBean, not the
         * whole response, so this callback never sees the body wrapper.
         */
        void datailMaterialDetails(MaterialRecordDetailRes.BodyBean.MaterialSignedBean materialSignedBean);

        void dataWorkDayDetails(WorkDayRecordDetailsData.BodyBean.ProjectMemberSignedBean bodyBean);

        void dataMachineDetails(EquipmentRecordDetailsBean.BodyBean.MechanicSignedBean mechanicSignedBean);

        void datailOilDetails(OilRecordInfo.BodyBean.OilSignedBean oil);

        void datailCarDetails(CarRecordInfo.BodyBean.VehicleSignedBean car);

        //获得请求id
        String getIds();
    }

    abstract class Presenter extends BasePresenter {

        /**
         * 获得材料签收详情
         */
        public abstract void getMaterialDetails();

        /**
         * 获得考勤详情
         */
        public abstract void getWordDayDetails();

        public abstract void getMachineDetails();

        public abstract void getOilDetails();

        public abstract void getCarDetails();

    }
}
