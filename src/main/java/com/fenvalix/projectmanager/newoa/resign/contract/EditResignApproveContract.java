/*
 * Defines the View and Presenter pair for editing an existing approval request in this package.
 * Beyond the form getters and result setters, the View supplies ids for loading the stored request
 * and a file name and address for downloading an attachment. In return it receives the loaded
 * details and separate download success and failure callbacks. Presenter actions take no arguments
 * and return nothing, so all inputs flow from View getters and all outputs through View setters.
 */
package com.fenvalix.projectmanager.newoa.resign.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

import java.util.List;

/**
 * Only groups the nested View and Presenter.
 */
public interface EditResignApproveContract {

    /**
     * view接口
     */
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showSuccessMsg();


        /**
         * Title and custom-flow results are delivered while editing as well as when creating.
         */
        void setTitleData(NewOaTitleBean titleBean);
        //自定义流程
        void customBeanData(ApprovalCustomBean customBean);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean);

        /*-------草稿箱详情获取参数----------*/

        // 流程的标题类型
        String getTitle_id();

        // 流程的组织类型
        int getListId();

        String partInId();

        String getParentId();

        /**
         * The file name and its address come from two separate getters, so an implementation must
         * keep them describing the same attachment.
         */
        String getFileFormName();

        String getFileFormUrl();

        /**
         * Unlike the create contract, this one can deliver an ApproveDetailsBean to the View.
         */
        void setApproveDetails(ApproveDetailsBean detailsBean);

        //下载成功
        void downLoadSucceed();
        //下载失败
        void downLoadFailed();

        //编辑提交
        void setSaveApproveSubmit(RequestStatusBean requestStatusBean);

        /*-------获取参数----------*/
        //请假类型
        String getData();
        //请假理由
        String getReason();
        //请假开始时间
        String getBeginDate();
        //请假结束时间
        String getEndDate();
        //请假时间
        String getTotal();
        //请假单据Id
        String getReimburseId();
        //流程中Id
        int getBelongId();
        //部门Id
        int getDepartId();
        //离职类型
        String getSubscription();
        //备注
        String getRemark();
        //申请时间
        String getApplicationDate();


        /**
         * Draft-save results arrive here, while draftFilesSucceed further down reports upload
         * completion, so the two steps report separately.
         */
        void setApproveSaveDraft(ApproveSaveDraftBean bean);


        //个人离职单流程完整数据
        String getDetails();

        //流程图id
        String approveIds();

        //type==0  规定审批人  type==1 自由选择审批人(可多选)
        int getType();
        //展示的流程图集合大小
        int getApprovalNumber();
        //私密度
        int getAcceptNot();
        //审批人id
        String getApproverId();
        //流程的id
        String getApproveMainId();
        //节点Id
        int getNodeId();


        /**
         * Step values are plain ints with no range stated in this contract.
         */
        int getStep();
        int getMaxStep();


        /*---申请人id、流程类型名称-----------*/

        String getProposer();

        String getApproveTypeName();

        /**
         * As in the create contract, public is redundant on interface methods.
         */
        public String getTitle();
        public String getTypeTwo();


        //自定义流程的id
        public int getDefinedId();
        //流程类型id
        public int getBackId();

        /**
         * 草稿箱文件上传成功
         */
        void draftFilesSucceed();
        /**
         *
         * 申请类型判断结果
         */
        void setCheckApprove(CheckFeeApproveBean feeApproveBean);

        //附件文件
        List<String> getFeeFiles();
        /**
         * Personal details are also received while editing, not only when creating.
         */
        void dataPersonalMsg(PersonalMsgBean personalMsgBean);
        //流程的状态---
        String status();
        //流程图类型权限
        int getApprovalUserListId();
    }

    /**
     * presenter接口
     */
    abstract class Presenter extends BasePresenter {


        /**
         * 草稿箱文件上传
         */
        public abstract void addApprovePictureFiles();

        /**
         * 获取文件ID值
         */
        public abstract void getApproveSaveDraft();

        /**
         * 判断申请类型
         */
        public abstract void checkFeeApprove();

        /**
         * 编辑提交保存
         */
        public abstract void getApproveSubmit();

        //获取流程的完整数据---
        public abstract void getApproveDetails();

        //下载文件
        public abstract void downLoadFile();

        //获取名字
        public abstract void getPersonalMsg();

        //获取审批人的ID
        public abstract void getApprovalUserByBelongId();

        //新的审批类型的获取
        public abstract void getTitleList();

        /**
         * Every concrete presenter for this contract must implement all ten abstract actions.
         */
        public abstract void approvalCustom();
    }
}
