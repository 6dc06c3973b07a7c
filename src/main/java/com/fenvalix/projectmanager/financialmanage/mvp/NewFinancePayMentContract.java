/*
 * Declares what the new finance payment screen and its presenter expect of each other. The View
 * hands over every form and approval field through getters and takes results back through
 * callbacks. The Presenter only declares argument-free requests, so each implementation must read
 * its inputs from the View at the moment it runs.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddSuccessBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.NewFinancePayMentAddPic;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

import java.io.File;

public interface NewFinancePayMentContract {
    interface View extends BaseView<Presenter> {
        String getBelongType();
        int getBackId();
        String getReimburseId();
        /**
         * getListId returns a boxed Long, so it can return null, unlike the primitive long of
         * getApproveSubmitId.
         */
        Long getListId();
        int getNodeId();
        String getSubmitType();
        int getStep();
        int getMaxStep();
        long getApproveSubmitId();
        String getUserIds();
        int getAcceptNot();
        int getApprovalNumber();
        String getCheckOutTime();
        int getCreateBy();
        String getStartTime();
        String getEndTime();
        String getContent();
        String getMoney();
        String getRangli();
        String getProjectId();
        String getFile();
        String getPayType();
        String getSupplierId();
        String getUnit();
        int getFinancialId();
        String getComment();

        //获取要上传的文件  获取文件名
        File getFiles();String getFileName();
        String getUrl();
        int getDefinedId();
        String getData();
        void submitFileSucceed(NewFinancePayMentAddPic addPic);
        /**
         * showLoading here and hideLoading at the end of the interface are the two calls that
         * frame a request on screen.
         */
        void showLoading();

        //审批公用
        void setCheckApprove(CheckFeeApproveBean backData);
        void submitSucceed(RequestStatusBean data);

        void downLoadSucceed();
        void downLoadFailed();

        //获取个人信息
        void dataPersonalMsg(PersonalMsgBean personalMsgBean);

        void setSuccess(AddSuccessBean body);

        void customBeanData(ApprovalCustomBean backData);
        void hideLoading();
    }

    /**
     * Every request takes no parameters and returns void; its outcome comes back only through the
     * View callbacks above.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void AddData();

        public abstract void submitFile();
        public abstract void submit();
        public abstract void downLoadFile();
        public abstract void checkApprove();
        //获取个人信息
        public abstract void getPersonalMsg();
        public abstract void approvalCustom();


    }
}
