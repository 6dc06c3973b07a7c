/*
 * Declares the view and presenter pair for an oil stock-out form, close to the machine-tied form
 * in OilJustOutConstruct but with a stock check added. The view exposes project, QingDan, stake,
 * price and examer getters, the machine getters getOilDevice, getOilMachineName and getDeviceId,
 * and getStoredAmount. Besides the device list, the MechanicSignedBean and the usual project,
 * QingDan, examer, server time and exam results, the view receives onDBStoreArrived as a double.
 * The presenter adds getDBStore to the calls of that contract.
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
 * 材料 油料出库
 */

public interface OilOutConstruct {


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

        /**
         * getStoredAmount is a String, while the stock figure arriving through onDBStoreArrived is
         * a double.
         */
        String getStoredAmount();


        String contractCode();

        String getPricingCode();

        String getMaterialType();

        String getProTrueName();

        String getOutDBNum();

        String getOilDevice();

        String getOilMachineName();

        String getUnit();

        String getAddress();

        /**
         * getTenantId is a String here, unlike the int tenant id in the other oil form contracts.
         */
        String getTenantId();

        String getExPlain();

        String getExamers();

        String getOilId();
        String getOnSetStake();

        String getEndSetStake();

        String getIndustryTypeCode();

        String getSignPlace();

        String getQingDanId();

        //规格编号
        String getDeviceId();
        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> beanResult);

        void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> beanResult);

        void onExamersArrived(List<ExamersRes.BodyBean> beanResult);

        void onServerTimeArrived(String beanResult);

        void onExamArrived(boolean beanResult);

        /**
         * The device list arrives as MaterialInfoListBean entries nested in DeviceListRes.
         */
        void  onDeviceListArrived(List<DeviceListRes.BodyBean.MaterialInfoListBean>  beanResult);

        void dataArrivedMessage(MachineOffWorkMessage.BodyBean.MechanicSignedBean  beanResult);

        void onDBStoreArrived(double beanResult);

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
         * sign takes an int positionPart and getQingDanName a code String; every other call in
         * this presenter takes no arguments.
         */
        public abstract void sign(int positionPart);

        public abstract void getProName();

        public abstract void getQingDanName(String code);
        public abstract void getDeviceList();
        public abstract void machineMessage();
        public abstract void getDBStore();
    }
}
