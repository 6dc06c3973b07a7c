/*
 * Contract for the full car sign-in screen. It combines the sign fields of CacheCarSignContract
 * with approval and ticket workflows. The view supplies car, project, location, pricing, supplier,
 * receipt and approval-step fields. It receives project and bill lists, server time, car details,
 * the sign record, custom approval data, personal details and approval results. The presenter
 * declares a request for each area, from CarSign and servertime through uploadTicket and
 * getApproveSubmit.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CarDetails;
import com.fenvalix.projectmanager.model.bean.CarRecordInfo;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.MaterialStock;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;

import java.text.ParseException;
import java.util.List;

public interface CarSignContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getCarId();

        String getCarName();

        String getCarNumber();

        String getLoad();

        String getCarCoden();

        String getDistance();

        String getFleetId();

        /**
         * dataArrived is overloaded: this one takes the project list and the later one takes
         * CarDetails, so an implementer must override both and a caller selects one by the
         * argument type.
         */
        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> bean);

        String getQingDanName();

        String getQingDanId();

        String getProjectId();

        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> bean);

        double getLatitude();

        double getLongtitude();

        /**
         * Implementations may throw ParseException, so any caller must catch it or declare it.
         */
        void dataserverTime(ServerTime serverTime) throws ParseException;

        String getSeverTime();

        String getSignedflag();

        String getEndStack();

        String getRollTag();

        String getRatedLoad();

        String getUnitPrice();

        String getTransportType();

        void dataSignSuccess(RengGongSign bean);

        String getStartZhuanghao();

        String getAddress();

        String getInfo();

        String getProTrueName();

        String contractCode();

        String getActualNumber();

        void dataArrived(CarDetails carDetails);

        /**
         * datailArrived keeps this spelling and receives only the nested VehicleSignedBean from
         * CarRecordInfo.
         */
        void datailArrived(CarRecordInfo.BodyBean.VehicleSignedBean vehicleSignedBean);

        void customBeanData(ApprovalCustomBean customBean);

        /**
         * Returns an int here, while BindingContract and CaptureContract declare getType returning
         * a String.
         */
        int getType();

        int getTimeChoice();

        String getData();

        String getExamers();

        void onStockArrived(MaterialStock.BodyBean body);

        String getStockId();

        String getStockName();

        int getThinFat();

        int getListId();

        String getSupplierId();

        String getPricingCode();

        int getMainId();

        String getZhang();

        int getApprovalNumber();

        String getReceiptCode();

        String getIndustry();

        String getIndustryTypeCode();

        int getApprovalUserListId();

        int getDefinedId();

        void dataPersonalMsg(PersonalMsgBean bean);

        int getDetailId();

        int getMaxStep();

        int getStep();

        int getAcceptNot();

        String getReimburseId();

        /**
         * setCheckApprove, setSaveApproveSubmit and setApprovalUserByBelongId are callbacks
         * despite the set prefix; each receives a response bean.
         */
        void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean);

        /**
         * Returns a single String rather than a list.
         */
        String approveIds();

        int getNodeId();

        void setSaveApproveSubmit(RequestStatusBean requestStatusBean);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongIdBean);

        int getBackId();
    }

    abstract class Presenter extends BasePresenter {

        /**
         * CarSign starts with a capital letter, unlike the other presenter methods, and
         * implementations must override it with exactly this name.
         */
        public abstract void CarSign();

        public abstract void selectProjectName();

        public abstract void selectQingdanName();

        public abstract void servertime();

        public abstract void materialStocks();

        public abstract void carMessageDetails();

        public abstract void approvalCustom();

        public abstract void getDetail();

        public abstract void getPersonalMsg();

        public abstract void getApprovalUserByBelongId();

        /**
         * Shares its name with the view's getExamers, which returns a String; the two sit in
         * separate types, so neither affects the other.
         */
        public abstract void getExamers();

        public abstract void uploadTicket();

        public abstract void getApproveSubmit();
    }

}
