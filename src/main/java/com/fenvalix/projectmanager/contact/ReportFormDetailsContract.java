/*
 * Defines the view and presenter pair for a report-form details screen. The view exposes many form
 * values through getters and receives results through callbacks: result beans, status beans from
 * submitting and sending, a PDF bean, and download success or failure. The presenter's actions
 * take no arguments and return nothing.
 */
package com.fenvalix.projectmanager.contact;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.NewHomeDataDirectFeesListBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.createReportFormPDFBean;

public interface ReportFormDetailsContract {

    /**
     * Besides the loading hooks, each callback takes the bean of one presenter action.
     */
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void dataArrived(NewHomeDataDirectFeesListBean data);

        void customBeanData(ApprovalCustomBean data);

        void submitSucceed(RequestStatusBean statusBean);

        void sendReportFormResponse(RequestStatusBean statusBean);

        void ReportFormPDF(createReportFormPDFBean pdfBean);

        /**
         * These two calls are the only outcome signals for downLoadFile, and they carry no data.
         */
        void downLoadSucceed();

        void downLoadFailed();

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data);

        void setCheckApprove(CheckFeeApproveBean data);

        void dataPersonalMsg(PersonalMsgBean data);

        String getFileName();

        String getUrl();

        /**
         * The boxed Long can be null, unlike the primitive long that getSubmitId returns.
         */
        Long getListId();

        String getData();

        String getZhang();

        String getCar();

        String getEngineer();

        String getIndustry();

        String getMachine();

        String getLabor();

        String getSuggestion();

        String getRemark();

        int getProjectId();

        int getAcceptNot();

        int getBackId();

        int getDefinedId();

        String getOil();

        String getStatus();

        String getTime();

        String getReportFormId();

        String getName();

        String getProLabor();

        String getBillName();

        long getSubmitId();

        String getMaterial();

        int getApprovalNumber();

        String getSubmitType();

        String getBillIds();

        String getReimburseId();

        int getApprovalUserListId();

        String getUserIds();

        int getStep();

        int getNodeId();

        int getMaxStep();

    }

    /**
     * An abstract class rather than an interface, so concrete presenters also inherit
     * BasePresenter.
     */
    abstract class Presenter extends BasePresenter {
        //下载文件
        public abstract void downLoadFile();

        public abstract void approvalCustom();

        public abstract void getData();

        public abstract void submit();

        public abstract void sendReportForm();

        public abstract void createReportFormPDF();

        public abstract void getApprovalUserByBelongId();

        public abstract void checkApprove();

        public abstract void getPersonalMsg();
    }
}
