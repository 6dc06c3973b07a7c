/*
 * Contract for a material sign screen: the View exposes the sign form's values, location and place
 * through getters, and receives results through signSucceed, onExamArrived, onExamersArrived and
 * onDBStoreArrived. The Presenter declares materialSign with an int signType and three requests
 * that take no arguments.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ExamersRes;

import java.util.List;

public interface SignDetailContract {
    interface View extends BaseView<Presenter>{
        /**
         * getType and getCreater return int and the coordinates are doubles; the remaining form
         * getters return String.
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
         * Returns a single String, so the value read back here is not the List that
         * onExamersArrived receives.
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

        /**
         * The result arrives as a primitive double.
         */
        void onDBStoreArrived(double dbStoreResult);
    }
    abstract class Presenter extends BasePresenter{
        public abstract void materialSign(int signType);

        public abstract void isExamNeeded();

        public abstract void getExamers();

        public abstract void dbStore();

    }
}
