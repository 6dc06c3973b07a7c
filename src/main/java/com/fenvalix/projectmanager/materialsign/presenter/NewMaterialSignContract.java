/*
 * Defines both sides of the material sign form's MVP pair. The view exposes the form's current
 * inputs through getters for the presenter to read, and it receives results through callbacks such
 * as the ...Arrived methods, setCheckApprove and signSucceed. The abstract presenter declares the
 * request operations. Plain and DB-prefixed variants of several getters and callbacks sit side by
 * side.
 */
package com.fenvalix.projectmanager.materialsign.presenter;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.MaterialDetailBean;
import com.fenvalix.projectmanager.model.bean.MaterialRecordDetailRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.SignMaterialRes;

import java.util.List;

/**
 * 签收单表单的MVP契约类
 */
public interface NewMaterialSignContract {

    /**
     * Presenter提供的接口，Activity通过该接口告知并刷新界面
     */
    interface View extends BaseView<Presenter> {
        /**
         * datailArrived takes only the signed-material part of a record detail, while dataArrived
         * takes a whole MaterialDetailBean, so the two are separate entry points.
         */
        void datailArrived(MaterialRecordDetailRes.BodyBean.MaterialSignedBean materialSignedBean);
        void dataArrived(MaterialDetailBean dataBean);

        void dataPersonalMsg(PersonalMsgBean personalMsgBean);

        /**
         * Getters from here down return what is currently in the form. Amounts, prices and counts
         * such as getInstockPrice or getAcceptNum are typed String, so any numeric conversion is
         * left to the caller.
         */
        int getApprovalNumber();

        int getListId();

        String getBelongId();

        String getDbIndustryTypeCode();

        String getDbPricingCode();

        int getApprovalUserListId();

        int getBackId();

        int getReportFormId();

        int getDayNight();

        String getSignPlace();

        String getReimburseId();

        String getTime();

        String getData();
        String getProjectId();
        String getProjectName();
        String getMaterialType();
        String getMaterialTypeName();
        String getPricingCode();
        String getIndustry();
        String getInstockPrice();
        String getAcceptNum();
        int getAcceptNot();
        int getTimeChoice();
        String getStartZhuanghao();
        String getEndZhuanghao();
        String getStoredAmount();
        String getOutNum();
        String getJustOutNum();
        String getExitNum();
        String getCarNum();
        int getStorageType();
        String getKunCunDBNum();
        String getZhang();
        String getAddress();
        /**
         * contractCode and approveIds take no arguments and return String like the other value
         * getters, despite lacking the get prefix.
         */
        String contractCode();
        String getReceiptCode();
        String getTotalNum();
        String getNormNum();
        String getExamers();
        int getMainId();
        /**
         * Coordinates come as doubles; note the getLongtitude spelling when implementing.
         */
        double getLatitude();
        double getLongtitude();
        int getMaxStep();
        String getBuildDepartId();
        int getNodeId();
        int getDetailId();
        String getQingDanId();
        String getQingDanName();
        String getIndustryTypeCode();
        String getDBQingDanId();
        String getDBQingDanName();
        String getProvider();
        String getSupplierId();
        String getName();
        String getMaterialId();
        String getUnit();
        String getUnitPrice();
        /**
         * Result callbacks for editing, approval checks, custom approval data, approval submission
         * and approver lookup, each handed its response bean.
         */
        void editMaterialSignArrived(BackData backData);
        void setCheckApprove(CheckFeeApproveBean checkFeeApprove);
        int getDefinedId();
        String approveIds();
        void customBeanData(ApprovalCustomBean approvalCustomBean);
        void setSaveApproveSubmit(RequestStatusBean requestStatusBean);
        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongIdBean);
        String getEncode();
        /**
         * List results arrive in pairs: the plain and Db variants share the same element types, so
         * only the method called tells which list is being filled.
         */
        void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> itemBillModels);
        void onQingDanListDbArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> itemBillModelsBeen);
        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModels);
        void proNamesDbArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModels);
        int getItemId();
        /**
         * The DB store quantity arrives as a double rather than as a String like the other
         * amounts.
         */
        void onDBStoreArrived(double DBStore);
        String getDBStartZhuanghao();
        String getDBEndZhuanghao();
        String getDBNum();
        String getDBProjectId();
        String getDBProjectName();
        int getStep();
        /**
         * Server time is passed through as a String with no declared format.
         */
        void onServerTimeArrived(String serverTime);
        int getThinFat();



        int getType();
        /**
         * UI hooks for request progress and outcome; signSucceed carries the SignMaterialRes of a
         * completed sign.
         */
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();
        void signSucceed(SignMaterialRes bodyBean);
        int getCreater();
    }
    /**
     * Presenter类的抽象
     */
    abstract class Presenter extends BasePresenter {
        /**
         * Six sign operations share one signature, and each takes an int type argument.
         */
        public abstract void materialInsign(int type);
        public abstract void materialOutsign(int type);
        public abstract void materialJustOutsign(int type);
        public abstract void materialExitsign(int type);
        public abstract void materialKuCunsign(int type);
        public abstract void materialDBsign(int type);
        public abstract void getProName();
        /**
         * getQingDanName is keyed by a String type, while its counterpart getDbQingDanName takes
         * pId.
         */
        public abstract void getQingDanName(String type);
        public abstract void getPersonalMsg();

        public abstract void uploadTicket();

        /**
         * getDetail and getDetails are declared as two distinct operations.
         */
        public abstract void getDetail();

        public abstract void editMaterialSign();
        public abstract void getApprovalUserByBelongId();
        public abstract void approvalCustom();
        public abstract void getExamers();
        public abstract void getApproveSubmit();
        public abstract void getServerTime();
        public abstract void getDbProName();
        public abstract void getDbQingDanName(String pId);
        public abstract void getDetails();
        public abstract void getDBStore();
    }
}
