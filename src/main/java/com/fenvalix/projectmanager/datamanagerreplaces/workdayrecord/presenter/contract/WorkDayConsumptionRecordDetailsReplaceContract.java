/*
 * Describes the view and presenter contract for a work-day record details screen. The view exposes
 * getters for the values a request needs: user, tenant, ids, belong id, receipt code, create time
 * and print number. It also has callbacks for the details bean, the permission result and the two
 * ticket-upload outcomes.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkDayRecordDetailsData;

public interface WorkDayConsumptionRecordDetailsReplaceContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        long getUserId();

        long getTenantId();

        int getIds();

        void dataArrived(WorkDayRecordDetailsData.BodyBean.ProjectMemberSignedBean bean);

        String getBelongId();

        String getReceiptCode();

        String getCreateTime();
        //回调返回功能是否有权限
        void dataFuctionFlag(PlatformAuthoBean UserId);
        void uploadTicketSucceed();
        void uploadTicketFailed();
        int getPrintNumber();
    }

    /**
     * This is an abstract class so it can extend BasePresenter. Its methods take no arguments, so
     * any inputs come from outside the call, such as the view's getters.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getWordDayRecordDetails();
        public abstract void getFuctionFlag();

        public abstract void uploadTicket();
    }
}
