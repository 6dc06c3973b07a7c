/*
 * Backs an off-work sign flow with eight no-argument Presenter requests: rengongOffWorkMessage,
 * rengongOffWorkSign, uploadTicket, getDetail, servertime, rengongSign, and the project and bill
 * drop-down loaders. The View has one callback per result bean. Its many getters are the
 * contract's only declared inputs: project, bill, BanZu, location, money, stack numbers, receipt
 * and contract codes.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.RenGongOffWorkMessage;
import com.fenvalix.projectmanager.model.bean.RenGongOffWorkSign;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.TicketRecordRes;
import com.fenvalix.projectmanager.model.bean.WorkDayRecordDetailsData;

import java.text.ParseException;
import java.util.List;

public interface GongRenOffWorkSignContract {
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        //在建工地
        boolean isConstructionSite();

        //特殊行业编码
        boolean isSpecialIndustryTypeCode();

        //所属项目
        String getProjectId();

        //项目主键id
        int getMainId();

        //记录时间
        String getSeverTime();

        String getSignedflag();

        String getSignedType();

        String getQingDanId();

        String getWorkType();

        String getIndustry();

        String getTypeName();

        int getThinFat();

        String getQingDanName();

        String getEndZhuanghao();

        String getBanZuId();

        String getName();

        //金额
        String getMoney();

        String getZhang();

        String getAddress();

        double getLatitude();

        double getLongtitude();

        String contractCode();

        //收据code
        String getReceiptCode();

        String getBackId();

        /**
         * Takes a RenGongOffWorkMessage, the same bean type as onProPointArrived. The contract
         * does not fix which of the two callbacks a presenter invokes for a given request.
         */
        void dataArrivedMessage(RenGongOffWorkMessage renGongOffWorkMessage);

        void dataOffWorkSignSuccess(RenGongOffWorkSign rengGongOffWorkSign);

        /**
         * dataArrived is overloaded: this version takes a single ProjectMemberSignedBean and the
         * next takes a project list. Java picks the overload by the static argument type, so
         * passing a bare null would be ambiguous without a cast.
         */
        void dataArrived(WorkDayRecordDetailsData.BodyBean.ProjectMemberSignedBean bodyBean);

        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModelsBeans);

        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> strings);

        void uploadTicketData(TicketRecordRes res);

        void onProPointArrived(RenGongOffWorkMessage renGongOffWorkMessage);

        /**
         * Declares the checked ParseException, so any presenter that calls it must catch or
         * rethrow that exception.
         */
        void dataserverTime(ServerTime time) throws ParseException;

        void dataWorkSignSuccess(RengGongSign rengGongSign);

        void showSuccessMsg();

        //实际工日
        String getActualNumber();

        String getProTrueName();

        String getStartStack();

        String getExPlain();

        String getTotalMoney();
    }

    abstract class Presenter extends BasePresenter {
        /**
         * 包工下班标记
         */
        public abstract void rengongOffWorkMessage();

        /**
         * 包工下班签
         */
        public abstract void rengongOffWorkSign();

        public abstract void uploadTicket();

        public abstract void getDetail();

        public abstract void servertime();

        public abstract void rengongSign();

        /**
         * 项目下拉列表
         */
        public abstract void selectProjectName();

        /**
         * 清单下拉列表
         */
        public abstract void selectQingdanName();
    }
}
