/*
 * Repeats the field set of the View in SignDetailContract and adds signing type, oil machine id,
 * contract code and explain getters. The Presenter keeps isExamNeeded and getExamers but declares
 * oilSign and oilStore in place of materialSign and dbStore.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ExamersRes;

import java.util.List;

public interface SignDetailOilContract {
    interface View extends BaseView<Presenter>{
        /**
         * getType and getCreater return int, the coordinates return double, and each other getter
         * returns String, including price and time.
         */
        int getType();

        String getName();

        String getNormNum();

        String getEncode();

        String getUnit();

        String getCarNum();

        String getOnSetStake();

        String getEndStackNum();

        String getOutDBNum();

        String getMaterialId();

        String getProName();

        String getProTrueName();

        String getMaterialType();

        String getMaterialTypeName();

        String getProIdIn();

        String getBelongId();

        int getCreater();

        String getProvider();

        String getSupplier();

        String getPrice();

        String getTime();

        String getQingDanName();

        String getQingDanTime();

        String getQingDanId();

        String getQingDanIdIn();

        String getStartStackIn();

        String getEndStackIn();

        String getTenantID();

        String getAddress();

        double getLongtitude();

        double getLatitude();

        /**
         * Returns one String, unlike the List that onExamersArrived receives.
         */
        String getExamers();

        void signSucceed();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getSignPlace();

        void onExamArrived(boolean isExamNeeded);

        void onExamersArrived(List<ExamersRes.BodyBean> examers);

        void onDBStoreArrived(double dbStoreResult);

        /**
         * These four getters are the additions over the View in SignDetailContract, and all return
         * String.
         */
        String getSigningType();

        String getOilMachineId();

        String getContractCode();

        String getExplain();
    }
    abstract class Presenter extends BasePresenter{
        public abstract void oilSign(int signType);

        public abstract void isExamNeeded();

        public abstract void getExamers();

        public abstract void oilStore();
    }
}
