/*
 * Pairs the material record detail screen with its presenter. The View supplies the ids and
 * receipt fields that a request needs and receives the record detail, the upload outcome and the
 * permission flags. The Presenter starts those three requests.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialRecordDetailRes;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface MaterialRecordsDetailContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        int getPrintNumber();

        String getReceiptCode();

         long getUserId();

        long getTenantId();

        String getBelongId();

        String getCreateTime();

        int getMaterialId();

        /**
         * Receives only the signed-material part of the detail response.
         */
        void datailArrived( MaterialRecordDetailRes.BodyBean.MaterialSignedBean workRecordDetailRes);

        void uploadTicketSucceed();

        void uploadTicketFailed();

        void dataFuctionFlag(PlatformAuthoBean platformAuthoBean);

    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDetail();

        public abstract void uploadTicket();

        public abstract void getFuctionFlag();
    }
}
