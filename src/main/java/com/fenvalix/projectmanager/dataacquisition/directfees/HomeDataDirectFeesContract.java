/*
 * Declares the two sides of a view–presenter pair for the direct-fee data screen. The View
 * supplies request inputs through its getters, such as ids, approval step values, names, times and
 * remarks. It receives results through callbacks such as dataArrived, submitSucceed, deleteSuccess
 * and setCheckApprove. The Presenter, built on BasePresenter, declares the matching actions:
 * loading data, approval setup and checks, submitting, sending the report form, fetching personal
 * details and deleting.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;
import com.fenvalix.projectmanager.model.bean.NewHomeDataDirectFeesListBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

public interface HomeDataDirectFeesContract {

    /**
     * Implemented by the screen. BaseView is parameterised with this contract's Presenter, which
     * ties each view to that presenter type.
     */
    interface View extends BaseView<Presenter> {

        void dataArrived(NewHomeDataDirectFeesListBean userListBean);

        void showLoading();

        void hideLoading();

        /**
         * 获取列表id
         *
         * @return
         */
        Long getListId();

        /**
         * 获取此次提审的类型
         *
         * @return
         */
        String getSubmitType();
        /**
         * 获取一次审批中的第一步审批节点
         *
         * @return
         */
        int getStep();
        /**
         * 获取审批最大步骤数
         *
         * @return
         */
        int getApprovalNumber();
        /**
         * 获取第一步审批节点id
         *
         * @return
         */
        int getDefinedId();

        /**
         * 获取自定义审批步骤数
         *
         * @return
         */
        int getMaxStep();

        int getSubmitId();

        /**
         * 获取返回上一步的节点Id
         *
         * @return
         */
        int getBackId();

        /**
         * 获取此次提审递交的审批报告单id
         *
         * @return
         */
        String getReportFormId();

        void submitSucceed(RequestStatusBean bean);

        int getWeekPlanId();

        String getWeekPlanIds();


        long getApproveSubmitId();

        void deleteSuccess(ItemBillVoActionBean bean);


        /**
         * Returns a String, unlike the Presenter's void getData; the two share only a name.
         */
        String getData();

        int getProjectId();

        void customBeanData(ApprovalCustomBean bean);

        void setCheckApprove(CheckFeeApproveBean checkApproveBean);

        //个人信息
        void dataPersonalMsg(PersonalMsgBean personalMsgBean);

        //提交报表
        void sendReportFormResponse(RequestStatusBean bean);

        int getNodeId();

        //报销单id
        String getReimburseId();

        String getUserIds();

        /**
         * 获取审批信息
         *
         * @return
         */
        String getRemark();


        String getIndustryName();

        /**
         * 获取是否通过标识符
         *
         * @return
         */
        int getAcceptNot();

        /**
         * 获取名字
         *
         * @return
         */
        String getName();

        /**
         * 获取时间
         *
         * @return
         */
        String getTime();

        int getStartLimit();
    }

    /**
     * An abstract class rather than an interface, so that it can extend BasePresenter. Concrete
     * presenters must implement every action below.
     */
    abstract class Presenter extends BasePresenter {
        abstract public void getData();

        abstract public void approvalCustom();

        abstract public void checkApprove();

        abstract public void submit();

        //个人信息
        abstract public void getPersonalMsg();

        //提交报表
        abstract public void sendReportForm();

        /**
         * Takes the id of the item to delete as an int, while the View's deleteSuccess receives an
         * ItemBillVoActionBean.
         */
        abstract public void deleteData(int id);

    }
}
