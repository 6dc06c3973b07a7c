/*
 * Declares the contract between a goods form screen and its presenter. The View exposes the values
 * a request is built from, such as ids, approval step and max step, remark, goods details,
 * delivery time and files. It also has callbacks that take the parsed response beans. The
 * Presenter declares one no-argument method per server call, so an implementation reads the View
 * getters when it builds a request and returns the reply through the matching View callback. The
 * getters must therefore hold current form values before any Presenter method runs.
 */
package com.fenvalix.projectmanager.work.goodsobtain.mvp;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.GoodsDetailBean;
import com.fenvalix.projectmanager.model.bean.GoodsDraftBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.SimpleRes;

import java.util.List;

public interface GoodsContruct {
    /**
     * Getters return plain ints, strings or a list rather than beans; the void methods are where
     * results and success signals arrive.
     */
    interface View extends BaseView<Presenter> {

        int getUserId();
        int belongId();
        int applicantId();
        int acceptNot();
        String getData();
        int getDefinedId();
        int maxStep();
        int step();
        int listId();
        String type();
        int itemId();
        int departId();
        int backId();
        String collectOrGain();
        String purpose();
        String deliveryTime();
        String approveIds();
        String remark();
        String goodsDetails();
        String advice();
        int draftFilesId();
        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean);
        int getApprovalUserListId();
        String getApproveState();
        void goodsDetailArrived(GoodsDetailBean detailBean);
        List<String> getGoodsFiles();
        void customBeanData(ApprovalCustomBean data);
        /**
         * Success signals differ by operation: editFilesSucceed gets a SimpleRes,
         * onAddDraftArrived a GoodsDraftBean, onGeneralSubmitArrived a RequestStatusBean and
         * updateGoodsWordArrived a BackData, while showSuccessMsg and draftFilesSucceed carry no
         * data.
         */
        void showSuccessMsg();
        void editFilesSucceed(SimpleRes data);
        void draftFilesSucceed();
        void onAddDraftArrived(GoodsDraftBean data);
        void onGeneralSubmitArrived(RequestStatusBean data);
        void updateGoodsWordArrived(BackData data);
        void setFeeExamers(CheckFeeApproveBean data);
        void dataPersonalMsg(PersonalMsgBean data);
        /**
         * showLoading and hideLoading are meant to bracket each request; a presenter may call
         * hideLoading more than once per call.
         */
        void showLoading();
        void hideLoading();
        int approvalNumber();
        int nodeId();
    }

    /**
     * Extending BasePresenter gives implementations getView and addSubscribe, as
     * GoodsDetailPresenter uses them.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getGoodsDetail();
        public abstract void getApprovalUserByBelongId();
        public abstract void approvalCustom();
        public abstract void editFiles();
        public abstract void addDraftFiles();
        public abstract void editGoodsWord();
        public abstract void addDraftWord();
        public abstract void generalSubmit();
        public abstract void getExamers();
        public abstract void getPersonalMsg();

    }
}
