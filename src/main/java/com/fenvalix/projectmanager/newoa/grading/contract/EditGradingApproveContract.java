/*
 * Contract for editing an existing grading approval, built like the add contract: an abstract
 * Presenter of void actions without parameters, and a View of getters and result callbacks. Beyond
 * the add contract, it adds loading details through getApproveDetails and setApproveDetails. It
 * also adds attachment download with separate success and failure callbacks, and approver lookup
 * by department through getApprovalUserByBelongId and setApprovalUserByBelongId. In turn it drops
 * getDepartment and setTypeBean.
 */
package com.fenvalix.projectmanager.newoa.grading.contract;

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
 * Holds Presenter and View as nested types, named EditGradingApproveContract.Presenter and
 * EditGradingApproveContract.View by implementations.
 */
public interface EditGradingApproveContract {
    /**
     * Extends BasePresenter, so it must be an abstract class. Subclasses supply every action.
     */
    abstract class Presenter extends BasePresenter {
        /**
         * 自定义/请假
         */
        public abstract void approvalCustom();

        /**
         * 草稿保存提交
         */
        public abstract void getApproveSaveDraft();

        /**
         * 附件上传
         */
        public abstract void addApprovePictureFiles();

        /**
         * 校验
         */
        public abstract void checkFeeApprove();

        /**
         * Returns nothing, so its result cannot be handed back to the caller directly.
         */
        public abstract void getApproveSubmit();

        /**
         * 请假类型
         */
        public abstract void getTitleList();

        /**
         * 详情
         */
        public abstract void getApproveDetails();

        //选择人员
        public abstract void getPersonalMsg();

        //附件下载
        public abstract void downLoadFile();

        //按部门获取审批人员
        public abstract void getApprovalUserByBelongId();
    }

    /**
     * Tied to this contract's Presenter through the BaseView type parameter.
     */
    interface View extends BaseView<Presenter> {

        /**
         * Paired with hideLoading below.
         */
        void showLoading();

        //结束加载
        void hideLoading();

        //获得自定义审批的id
        int getApprovalNumber();

        //审所Id
        String getApproverId();

        //返回任务节点id
        int getBackId();

        //清空id
        String approveIds();

        //部门根id
        int getBelongId();

        //部门id
        int getDepartId();

        //最大步骤
        int getMaxStep();

        //标题
        String getTitle();

        //审批类型
        String getApproveTypeName();

        //审批类型
        int getType();

        //审批(具体)类型
        String getTypeTwo();

        //抄送
        String getSubscription();

        //接受/不接受
        int getAcceptNot();

        //项目审批ID
        String getApproveMainId();

        //申请人
        String getProposer();

        //添加的附件文件
        List<String> getFeeFiles();

        //草稿保存提交成功
        void draftFilesSucceed();

        //自定义Id
        int getDefinedId();

        //关联流程
        String getReimburseId();

        //审批数据
        String getData();

        //审批类型Id
        int getListId();

        //开始时间
        String getBeginDate();

        //结束时间
        String getEndDate();

        //审批意见
        String getRemark();

        /**
         * Bean-taking methods like this one are where the View receives data, since every
         * Presenter method is void.
         */
        void customBeanData(ApprovalCustomBean customBean);

        void setTitleData(NewOaTitleBean titleBean);

        //获取详情步骤
        int getStep();

        //时间
        String getTime();

        //请假原因
        String getReason();

        //标题id
        String getTitle_id();

        //详情
        String getDetails();

        //用工部门id
        String getEmployDepartId();

        //申请金额
        String getTotal();

        //专业
        String getEmployMajor();

        //过桥费
        String getBridgeToll();

        //审批标识
        String status();

        void setCheckApprove(CheckFeeApproveBean checkApprove);

        //入职日期
        String getInductionDate();

        //审批生成成功
        void showSuccessMsg();

        void setApproveSaveDraft(ApproveSaveDraftBean approveSaveDraft);

        void setSaveApproveSubmit(RequestStatusBean requestStatus);

        //停车费
        String getParkingRate();

        /**
         * Receives an ApproveDetailsBean; getApproveDetails is the Presenter action with the
         * matching name.
         */
        void setApproveDetails(ApproveDetailsBean details);

        void dataPersonalMsg(PersonalMsgBean personalMsg);

        //用工需求部门
        String getEmployDelimit();

        //职位
        String getEmployPeriod();

        //职务确定标识
        int getNodeId();

        //学历
        String getEmployEducation();

        //级别
        String getEmployLevel();

        //岗位
        String getDuty();

        //员工姓名
        String getEmployName();

        /**
         * downLoadSucceed and downLoadFailed are separate callbacks without parameters, so a View
         * implementation has to handle both outcomes of downLoadFile.
         */
        void downLoadSucceed();

        void downLoadFailed();

        /**
         * Receives the approver list, typed ApprovalUserByBelongIdBean; getApprovalUserByBelongId
         * is the matching Presenter action.
         */
        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean userByBelongId);

        /**
         * Returns an int, while getParentId just below returns a String; implementations must keep
         * these types.
         */
        int getApprovalUserListId();

        String getParentId();

        /**
         * getFileFormName and getFileFormUrl are String getters without parameters, declared
         * alongside the download callbacks.
         */
        String getFileFormName();

        String getFileFormUrl();

        //参与人id
        String partInId();
    }
}
