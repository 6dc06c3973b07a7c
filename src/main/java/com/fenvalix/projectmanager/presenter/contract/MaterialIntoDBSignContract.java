/*
 * Pairs a View typed to its Presenter with an abstract Presenter extending BasePresenter. The View
 * gets project and ItemBillModelsBean lists, a sign-success signal, String time values, a boolean
 * and an ExamersRes list, and has no double store-amount callback. Its getters return String
 * except getCreater, which is int, and the coordinates, which are doubles. Price-like values such
 * as getUnitPrice and getInstockPrice come back as Strings. The Presenter declares seven requests.
 * getQingDanName takes a project id and sign takes an int type.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

public interface MaterialIntoDBSignContract {
    interface View extends BaseView<Presenter>{

        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> beanList);
        void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> beanList);
        void signSucceed();
        void onQingDanTimeArrived(String bean);
        void onServerTimeArrived(String bean);
        void onExamArrived(boolean bean);
        /**
         * No onOutStoreArrived or onDBStoreArrived exists here, so a store amount cannot be pushed
         * to this View.
         */
        void onExamersArrived(List<ExamersRes.BodyBean> beanList);

        String getProTrueName();
        String getTenantID();
        String getName();
        String getNormNum();
        String getUnit();
        String getCarNum();
        String getProvider();
        String getSignPlace();
        String getAddress();
        String getEncode();
        String getMaterialTypeName();
        String getIndustryTypeCode();
        String getPricingCode();
        String getProName();
        String getTime();
        String getMaterialType();
        String getQingDanId();
        String getQingDanName();
        String getQingDanTime();
        double getLatitude();
        double getLongtitude();
        String getMaterialId();
        String getOnSetStake();
        String contractCode();
        String getExamers();
        int getCreater();
        /**
         * These three values are Strings, so any numeric check or conversion happens outside this
         * contract.
         */
        String getUnitPrice();
        String getInstockPrice();
        String getAcceptNum();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();
    }

    /**
     * Has no getDBStore, matching the lack of a store-amount callback on the View.
     */
    abstract class Presenter extends BasePresenter{
        public abstract void getProName();
        public abstract void getQingDanName(String projectId);
        public abstract void sign(int type);
        public abstract void getQingDanTime();
        public abstract void getServerTime();
        public abstract void isExamNeeded();
        public abstract void getExamers();
    }
}
