/*
 * Declares the view and presenter contract for one equipment record's detail screen: the view
 * provides the record id and the ticket fields, and receives the details, the upload outcome and a
 * permission flag through callbacks.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.EquipmentRecordDetailsBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface EquipmentRecordDetailsContract {

    interface View extends BaseView<Presenter> {

        /*显示loading*/
        void showLoading();

        /*隐藏loading*/
        void hideLoading();

        /*显示错误消息*/
        void showErrorMsg();

        /*显示成功消息*/
        void showSuccessMsg();

        /**
         * The presenter sends this value under "id" when it loads details.
         */
        int getProjectId();

        long getUserId();

        String getReceiptCode();

        int getPrintNumber();

        String getCreateTime();

        /**
         * The upload request takes this value at first, but the presenter then overwrites it with
         * the stored user's tenant id.
         */
        long getTenantId();

        /*
        获取数据
         */
        void dataArrived(EquipmentRecordDetailsBean.BodyBean.MechanicSignedBean detailsList);

        void uploadTicketSucceed();

        /**
         * Called both for a non-"1" status code and for a request error.
         */
        void uploadTicketFailed();

        void dataFuctionFlag(PlatformAuthoBean authoBean);

        String getBelongId();

    }

    abstract class Presenter extends BasePresenter {

        /**
         * 获取数据
         **/
        public abstract void getWordAmountStatisticsDetails();

        /**
         * 上传小票记录
         **/
        public abstract void uploadTicket();

        public abstract void getFuctionFlag();


    }
}
