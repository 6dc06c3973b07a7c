/*
 * Pairs the customer list screen with a presenter that loads filtered, paged customer lists,
 * deletes a customer and reads the module's function permissions. Each request is answered through
 * one View callback.
 */
package com.fenvalix.projectmanager.customerinformation.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CustomerInfoList;
import com.fenvalix.projectmanager.model.bean.JianBackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface CustomerInformationContract {
    interface View extends BaseView<AddCustomerInformationContract.Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        int pageSize();

        int pageNum();

        /**
         * type, level and status are filters; a null return leaves that filter out of the list
         * request.
         */
        String type();

        String level();

        String status();

        //请求记录得到
        void onCustomerListArrived(CustomerInfoList customerInfoBean);


        //删除得到数据
        void onDelArrived(JianBackData data);
        void dataFuctionFlag(PlatformAuthoBean fuctionBean);
        /**
         * Supplies the id of the customer to delete.
         */
        String clientInfoId();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void customerInfoList();
        //删除
        public abstract void  delCustomerInfo();
        public abstract void  getFuctionFlag();
    }
}
