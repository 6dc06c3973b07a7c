/*
 * Contract for the supplier add and edit form. The View exposes getters for supplier, bank, card
 * and contact fields, mostly Strings with a few ints, and a List<String> from getFeeFiles. It has
 * callbacks for add and update results, draft file success and a loaded
 * SuppilerMessageDetailsBean. The Presenter declares addSupplierPictureFiles, supplierDetails,
 * addSupplier and updateSupplier.
 */
package com.fenvalix.projectmanager.projectmessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageDetailsBean;

import java.util.List;

public interface NewAddSupplierMessageContract {

    /**
     * Four inputs come back as ints: getCardType, getSuccessId, getGuanLianBank and getSupplierId.
     * The rest are Strings apart from the file list.
     */
    interface View extends BaseView<Presenter> {

        String getBanZu();

        int getCardType();

        String getPhoneNumber();

        String getBankCode();

        void updateRes(BackData backData);

        int getSuccessId();

        String getRegisteredFunds();

        String getCardName();

        int getGuanLianBank();

        void showErrorMsg();

        int getSupplierId();

        void hideLoading();

        String getType();

        void addRes(BackData backData);

        String getEndTime();

        String getStarTime();

        String getBankLianHao();

        String getBankName();

        String getBankZhiName();

        String getSheHuiXinYong();

        void draftFilesSucceed();

        String getBanZuName();

        String getAddress();

        void showLoading();

        void showSuccessMsg();

        String getSupplierName();

        String getLegalRepresentative();

        String getCharge();

        String getBeginDebt();

        /**
         * The only list-valued input on this View.
         */
        List<String> getFeeFiles();

        void dataArrived(SuppilerMessageDetailsBean detailsBean);


    }

    /**
     * The four operations take no arguments, so any data they send has to be read from the View.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void addSupplierPictureFiles();


        public abstract void supplierDetails();

        public abstract void addSupplier();

        public abstract void updateSupplier();
    }

}
