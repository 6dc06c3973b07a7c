/*
 * Declares a view/presenter pair that loads approval details and the names behind a string of
 * refer ids. The inputs come from the View getters and the results go to setApproveDetails and
 * refersArrived.
 */
package com.fenvalix.projectmanager.work.approve.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;

public interface ApproveDetailsContract {

    interface View extends BaseView<Presenter> {
        /**
         * //查询详情
         * 查询id
         *
         * @return
         */
        String getApproveMainId();


        void hideLoading();

        void showLoading();


        /**
         * //查询详情
         *
         * @param approveDetailsBean
         */
        void setApproveDetails(ApproveDetailsBean approveDetailsBean);


        /**
         * Sent unchanged as copyToIds when the names are requested.
         */
        String getRefers();

        /**
         * //保存详情
         * 添加附件
         */
        void showSuccessMsg();

        /**
         * Called only when the response status code is "1".
         */
        void refersArrived(ReferNamesRes backData);
    }

    abstract class Presenter extends BasePresenter {
        /**
         * 获取审批详情
         */
        public abstract void getApproveDetails();

        /**
         * Declared void like getApproveDetails, so the names arrive only through refersArrived.
         */
        public abstract void getReferNames();
    }
}
