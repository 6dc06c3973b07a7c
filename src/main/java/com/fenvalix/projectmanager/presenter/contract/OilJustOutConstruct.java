/*
 * Declares the view and presenter pair for an oil form tied to a machine. It keeps the project,
 * QingDan, stake, price and examer fields found in the other oil forms. It adds machine getters
 * getOilMachineName, getOilDevice, getDeviceId and getMaterialId. The view also receives a device
 * list from DeviceListRes and a MechanicSignedBean from MachineOffWorkMessage. The presenter adds
 * getDeviceList and machineMessage to the common examer, server time, exam, sign, project and
 * QingDan calls.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DeviceListRes;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.MachineOffWorkMessage;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

/**
 * 材料 油料领用
 */

public interface OilJustOutConstruct {


    interface View extends BaseView<Presenter> {
        String getProName();

        String getSuggestPart();

        String getNormNum();

        String getPrice();

        String getSupplier();

        double getLatitude();

        double getLongtitude();

        String getOilEncode();

        String getCreateTime();

        String getOilName();

        String getQingDanName();

        String getRealPart();

        String contractCode();

        String getPricingCode();

        String getMaterialType();

        String getProTrueName();

        //机械名称
        String getOilMachineName();
        //unit
        String getUnit();
        String getOutDBNum();
        //工地地址
        String getAddress();
        String getQingDanId();

        /**
         * getTenantId returns an int here, whereas OilOutConstruct declares it as a String.
         */
        int getTenantId();

        String getExPlain();

        String getExamers();

        String getOilId();
        String getEndSetStake();

        String getOnSetStake();

        String getOilDevice();
        //规格型号
        String getDeviceId();
        //型号
        String getMaterialId();

        String getSignPlace();

        String getIndustryTypeCode();

        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> beanResult);

        void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> beanResult);

        void onExamersArrived(List<ExamersRes.BodyBean> beanResult);

        void onServerTimeArrived(String beanResult);

        void onExamArrived(boolean beanResult);

        /**
         * onDeviceListArrived takes MaterialInfoListBean entries, the same element type the month
         * machine add view takes in dataMachineName.
         */
        void  onDeviceListArrived(List<DeviceListRes.BodyBean.MaterialInfoListBean> beanResult);

        /**
         * dataArrivedMessage receives a single MechanicSignedBean, a nested element of
         * MachineOffWorkMessage, not the whole response.
         */
        void dataArrivedMessage(MachineOffWorkMessage.BodyBean.MechanicSignedBean beanResult);

        void signSucceed();

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getExamers();//审核人

        public abstract void getServerTime();

        public abstract void isExamNeeded();

        /**
         * sign takes the caller's int positionPart and getQingDanName takes a code String; the
         * remaining calls take nothing.
         */
        public abstract void sign(int positionPart);

        public abstract void getProName();

        public abstract void getQingDanName(String code);
        public abstract void machineMessage();

        public abstract void getDeviceList();
    }
}
