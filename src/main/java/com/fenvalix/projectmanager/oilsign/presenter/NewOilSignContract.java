/*
 * Declares the MVP contract for the oil sign form. The View side has two roles: getters the
 * presenter reads to build its requests (form text, ids, coordinates, step and approval values),
 * and callbacks the presenter calls when results come back (project and bill lists, server time,
 * sign, edit, detail, machine, stock and approval results). The Presenter side lists the requests
 * it can start, and most of them take no arguments because they pull their inputs from the View
 * getters. The comment markers split the View into read, return and Db-prefixed groups.
 */
package com.fenvalix.projectmanager.oilsign.presenter;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.DeviceListRes;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.OilRecordInfo;
import com.fenvalix.projectmanager.model.bean.OilSignRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

public interface NewOilSignContract {
    interface View extends BaseView<Presenter> {
        /***界面获取***/
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getCreateTime();

        String getPricingCode();

        String getReceiptCode();

        String getZhang();

        String getDeviceId();

        String getDeviceName();

        String getMaterialType();

        String getUnit();

        /**
         * The storage type is an int, while most form values here are passed as raw strings.
         */
        int getStorageType();

        String getTotalNum();

        String getOilName();

        String getNormNum();

        String getPrice();

        String getIndustryTypeCode();

        String getQingDanName();

        String getQingDanId();

        String getSupplierId();

        String getSupplier();

        String getIndustry();

        String getProName();

        String getExamers();

        /**
         * This and the other int getters (detail, node, defined, list, item, main ids) hand over
         * numeric ids, whereas the oil, device, supplier and belong ids are strings.
         */
        int getBackId();

        String getDBNum();

        String getInDBNum();

        String getOutDBNum();

        String getSignPlace();

        String getAddress();

        String getExPlain();

        String getOilId();

        String getBelongId();

        String getOnSetStake();

        int getDetailId();

        int getType();

        /**
         * Longitude and latitude are the only double values read from the form.
         */
        double getLongtitude();

        double getLatitude();

        int getDayNight();

        int getThinFat();

        /**
         * getStep and getMaxStep give the presenter the current and the last step as ints.
         */
        int getStep();

        String getDbPricingCode();

        String getDbIndustryTypeCode();

        int getMaxStep();

        int getNodeId();

        int getDefinedId();

        String getProTrueName();

        String getDBStartZhuanghao();

        /***界面返回***/
        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list);

        void onServerTimeArrived(String body);

        void signSucceed(OilSignRes res);

        void editOilSignArrived(BackData backData);

        void datailArrived(OilRecordInfo.BodyBean.OilSignedBean bean);

        void machineArrived(MaterialMachineOilData data);

        void onDeviceListArrived(List<DeviceListRes.BodyBean.MaterialInfoListBean> list);

        int getItemId();

        int getMainId();

        int getReportFormId();

        String getSelectOilType();

        String getSuggestPart();

        /***大包进入***/
        void proNamesDbArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list);

        /**
         * Parallel to onQingDanListArrived, with the same list element type.
         */
        void onQingDanListDbArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list);

        /**
         * Stock arrives as a double, not as text.
         */
        void onDBStoreArrived(double DBStore);   //大包库存

        String getOilEncode();

        String getReimburseId();

        String getDbProjectId();

        String getDbProjectName();

        String getDBQingDanName();

        String getDBQingDanId();

        String getData();

        int getApprovalUserListId();

        String contractCode();

        String approveIds();

        /**
         * Receives the approval result object, not just a status flag.
         */
        void customBeanData(ApprovalCustomBean bean);

        int getListId();

        int getApprovalNumber();

        void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list);

        int getTimeChoice();

        int getAcceptNot();

        void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongIdBean);

        void setSaveApproveSubmit(RequestStatusBean requestStatusBean);

        void dataPersonalMsg(PersonalMsgBean personalMsgBean);
    }

    /**
     * An abstract class rather than an interface, so an implementation also inherits
     * BasePresenter.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getDetail();    //详情

        public abstract void getServerTime();

        /**
         * Unlike most requests, this one and getDbQingDanName take the project name as an argument
         * instead of reading it from the View.
         */
        public abstract void getQingDanName(String proName);

        public abstract void getProName();

        public abstract void getDeviceList();

        /**
         * sign, outSign, justOutSign and dbSign each take an int type supplied by the caller.
         */
        public abstract void sign(int type);

        public abstract void getDbProName();

        public abstract void getDbQingDanName(String proName);

        public abstract void uploadTicket();

        public abstract void outSign(int type);

        public abstract void justOutSign(int type);

        public abstract void dbSign(int type);

        public abstract void getDBStore();

        public abstract void approvalCustom();

        public abstract void editOilSign();

        public abstract void getMachineMessage();

        public abstract void getExamers();

        public abstract void getApprovalUserByBelongId();

        public abstract void getApproveSubmit();

        public abstract void getPersonalMsg();
    }
}
