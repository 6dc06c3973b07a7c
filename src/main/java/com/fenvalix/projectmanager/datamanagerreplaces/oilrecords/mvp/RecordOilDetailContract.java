/*
 * MVP contract for the oil record detail screen. The presenter fetches the record detail, uploads
 * ticket data and requests a feature flag. The view supplies the request inputs through its
 * getters and receives results through its callbacks.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.OilRecordInfo;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface RecordOilDetailContract {

    interface View extends BaseView<Presenter> {
        //展示加载
        void showLoading();

        void hideLoading();

        //返回确认结果
        void showSuccessMsg();

        //返回失败
        void showErrorMsg();

        /**
         * Record id that the presenter sends as "id" when fetching the detail.
         */
        int getMaterialId();

        /**
         * Receives the signed-oil part of a detail response whose status code is "1".
         */
        void datailArrived(OilRecordInfo.BodyBean.OilSignedBean bean);

        String getBelongId();

        long getUserId();

        String getReceiptCode();

        int getPrintNumber();

        String getCreateTime();

        long getTenantId();

        /**
         * Upload callbacks; exactly one of them follows each upload result.
         */
        void uploadTicketSucceed();

        void uploadTicketFailed();

        /**
         * Receives the feature-flag response unchanged.
         */
        void dataFuctionFlag(PlatformAuthoBean platformAutho);

    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDetail();

        public abstract void uploadTicket();

        public abstract void getFuctionFlag();

    }
}
