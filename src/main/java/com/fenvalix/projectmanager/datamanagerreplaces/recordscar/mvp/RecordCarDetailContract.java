/*
 * Declares the view and presenter pair for one vehicle record. getDetail fetches the record by
 * getMaterialId, and uploadTicket sends the receipt fields from the view's getters and reports
 * through uploadTicketSucceed or uploadTicketFailed. getFuctionFlag passes a permission response
 * to dataFuctionFlag.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.recordscar.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CarRecordInfo;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface RecordCarDetailContract {

    interface View extends BaseView<Presenter> {
        int getPrintNumber();

        int getMaterialId();

        String getCreateTime();
        String getReceiptCode();
        long getUserId();
        /**
         * Read into the upload request, but the presenter then puts the same key again with the
         * stored user's tenant, replacing this value.
         */
        long getTenantId();
        String getBelongId();
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();
        void datailArrived(CarRecordInfo.BodyBean.VehicleSignedBean vehicle_signed);
        void uploadTicketFailed();
        void uploadTicketSucceed();
        void dataFuctionFlag(PlatformAuthoBean fuctionBean);
    }

    abstract class Presenter extends BasePresenter{
        public abstract void getDetail();
        public abstract void uploadTicket();
        public abstract void getFuctionFlag();

    }
}
