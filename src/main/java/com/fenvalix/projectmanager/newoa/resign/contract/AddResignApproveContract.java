/*
 * Defines the View and Presenter pair for creating a new approval request in this package. The
 * View supplies form values through getters and receives results through setters and status
 * callbacks. Every Presenter action takes no arguments and returns void. Each input an action uses
 * must therefore be read back from the View, and each result can reach the screen only through a
 * View setter.
 */
package com.fenvalix.projectmanager.newoa.resign.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

import java.util.List;

/**
 * Holds no members of its own; it only groups the two nested types.
 */
public interface AddResignApproveContract {
    /**
     * view接口
     */
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        /**
         * Result callbacks like this take a bean because no Presenter action returns a value.
         */
        void dataPersonalMsg(PersonalMsgBean personalMsgBean);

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
         * Draft-save results and file-upload completion are reported through separate callbacks,
         * so an implementation may receive them at different times.
         */
        void setApproveSaveDraft(ApproveSaveDraftBean bean);

        //保存编辑的按钮文件上传成功
        void draftFilesSucceed();


        //附件文件
        List<String> getFeeFiles();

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
        //流程图的类型
        String status();
        //主走流程的签核人id
        String getApproverId();
        //流程的id
        String getApproveMainId();
        //节点Id
        int getNodeId();


        int getStep();
        int getMaxStep();


        /*---申请人id、流程类型名称-----------*/

        String getProposer();

        String getApproveTypeName();

        /**
         * The public modifier here and on the following methods changes nothing, since interface
         * methods are always public.
         */
        public String getTitle();
        public String getTypeTwo();


        //组织部门id
        public int getListId();
        //自定义流程的id
        public int getDefinedId();
        //流程类型id
        public int getBackId();
        //流程的标题类型
        public String getTitle_id();




        /*----------------设置数据-------------------*/

        void setTypeBean(FeeTypeBean typeTwo);
        /**
         *
         * 申请类型判断结果
         */
        void setCheckApprove(CheckFeeApproveBean feeApproveBean);
        /**
         *
         * 草稿箱编辑提交
         */
        void setSaveApproveSubmit(RequestStatusBean requestStatusBean);

        /**
         * getTitle_id returns a String, while the neighbouring id getters return int.
         */
        void setTitleData(NewOaTitleBean titleBean);
        //自定义流程
        void customBeanData(ApprovalCustomBean customBean);

    }

    /**
     * presenter接口
     */
    abstract class Presenter extends BasePresenter {

        //获取名字
        public abstract void getPersonalMsg();

        /**
         * 判断申请类型
         */
        public abstract void checkFeeApprove();

        /**
         * 草稿箱编辑提交 保存
         */
        public abstract void getApproveSubmit();

        /**
         * 草稿箱文件上传
         */
        public abstract void addApprovePictureFiles();

        /**
         * 获取文件ID值
         */
        public abstract void getApproveSaveDraft();

        //新的审批类型的获取
        public abstract void getTitleList();

        /**
         * Every concrete subclass must implement all eight abstract actions, including this one
         * and getDepartment.
         */
        public abstract void approvalCustom();

        public abstract void getDepartment();
    }
}
