/*
 * Declares a view/presenter pair that shows an approval and saves a decision on it. The View
 * supplies the approval id, opinion and state, and receives the detail bean and the save response
 * through setApproveDetails and setSaveApproveSubmit.
 */
package com.fenvalix.projectmanager.work.approve.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;

public interface ApproveOtherDetailsContract {

    /**
     * The value from getApproveMainId identifies the approval in both the detail load and the
     * save.
     */
    interface View extends BaseView<Presenter> {
        /**
         * //查询详情
         * 查询id
         *
         * @return
         */
        String getApproveMainId();


        /**
         * Called from both onNext and onCompleted of one request, so repeated calls must be
         * harmless.
         */
        void hideLoading();

        void showLoading();


        /**
         * //查询详情
         *
         * @param approveDetailsBean
         */
        void setApproveDetails(ApproveDetailsBean approveDetailsBean);

        /**
         * //保存详情
         * 添加附件
         */
        void showSuccessMsg();

        /**
         * //保存详情
         * 提交返回数据
         *
         * @param backData
         */
        void setSaveApproveSubmit(FeedBackRes backData);

        /**
         * 审批意见
         *
         * @return
         */
        String getOpinion();

        /**
         * 审批状态
         *
         * @return
         */
        String getState();
    }

    /**
     * Both operations return void, so results reach the screen only through the View callbacks.
     */
    abstract class Presenter extends BasePresenter {
        /**
         * 获取审批详情
         */
        public abstract void getApproveDetails();

        /**
         * 保存提交处理信息
         */
        public abstract void getApproveSubmit();
    }
}
