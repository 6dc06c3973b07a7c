/*
 * Contract for signing a machine in and off work. The view supplies a large set of receipt fields,
 * mostly as Strings, with the coordinates as doubles and three ids as ints. The presenter's eight
 * no-argument requests cover signing, server time, project and bill lists, off-work messages,
 * details and ticket upload. Each result reaches the view through its own typed callback.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.EquipmentRecordDetailsBean;
import com.fenvalix.projectmanager.model.bean.MachineOffWorkMessage;
import com.fenvalix.projectmanager.model.bean.RenGongOffWorkSign;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.TicketRecordRes;

import java.text.ParseException;
import java.util.List;

/**
 * 类描述：MachineOffWorkSignContract
 */
public interface MachineOffWorkSignContract {
    // View需要实现的接口

    interface View extends BaseView<MachineOffWorkSignContract.Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getReceiptCode();//单据编号

        String getProjectId();//项目Id

        String getEndZhuanghao();

        String getMachineId();//机械型号id

        String getQingDanId();//清单Id

        String getSupplierName();//供应商名称

        String getMachineName();//机械名称

        String getExPlain();//收货员说明

        String getAddress();//地址

        String getZhang();//张

        String getMachineOil();

        String getMachineXinghao();

        String getMachineCode();//机械型号代码

        String getMachinePrice();//机械单价

        /**
         * Longitude is a double, not a String like most other fields; it pairs with getLatitude.
         */
        double getLongtitude();//经度

        double getLatitude();//纬度

        String getIndustry();//行业

        /**
         * Despite its name, the comment marks this as the exit date, returned as a String.
         */
        String getSignedflag();//出场日期

        String contractCode();//合同号

        String getSignComplete();

        String getSeverTime();

        /**
         * getMainId and getThinFat return ints, unlike the String-typed getbackId.
         */
        int getMainId();

        int getThinFat();

        String getbackId();

        //项目列表
        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> response);

        //qindan
        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> response);

        /**
         * The off-work sign result uses RenGongOffWorkSign, while the sign-in result uses
         * RengGongSign.
         */
        void dataOffWorkSignSuccess(RenGongOffWorkSign response);

        void onProPointArrived(MachineOffWorkMessage response);

        /**
         * Takes the same MachineOffWorkMessage type as onProPointArrived.
         */
        void dataArrivedMessage(MachineOffWorkMessage response);

        void dataWorkSignSuccess(RengGongSign response);

        /**
         * Declares the checked ParseException, so any caller must catch it or declare it in turn.
         */
        void dataserverTime(ServerTime response) throws ParseException;

        /**
         * Overloads the list-taking dataArrived; Java picks the overload by the argument's static
         * type, here a MechanicSignedBean.
         */
        void dataArrived(EquipmentRecordDetailsBean.BodyBean.MechanicSignedBean signedBean);

        void uploadTicketData(TicketRecordRes ticketRecordRes);
    }

    /**
     * 类描述：Presenter需要实现的接口
     */
    abstract class Presenter extends BasePresenter {


        public abstract void machineOffWorkSign();

        public abstract void machineSign();

        /**
         * Corresponds to dataserverTime, which receives the ServerTime bean.
         */
        public abstract void servertime();

        public abstract void selectProjectName();

        public abstract void selectQingdanName();

        public abstract void machineOffWorkMessage();

        public abstract void getDetail();

        /**
         * Corresponds to uploadTicketData, which receives a TicketRecordRes.
         */
        public abstract void uploadTicket();
    }
}
