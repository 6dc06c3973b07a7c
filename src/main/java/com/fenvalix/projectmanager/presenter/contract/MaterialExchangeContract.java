/*
 * Pairs a View typed to its Presenter with an abstract Presenter extending BasePresenter. Its
 * callbacks match MaterialDBContract's View one for one, with the same list, String, boolean and
 * double types. It adds more getters, several of which come in pairs: one plain, and one marked In
 * by prefix or suffix, such as getPricingCode and getPricingCodeIn, or getIndustryTypeCode and
 * getIndustryTypeCodeIn. The Presenter declares the same ten request signatures as
 * MaterialDBContract's Presenter. Because the two Presenters are distinct types, an implementation
 * of one cannot stand in for the other.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

public interface MaterialExchangeContract {
    interface View extends BaseView<Presenter>{

        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> beanList);
        void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> beanList);
        void signSucceed();
        void inProNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> beanList);
        void inQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> beanList);
        void onQingDanTimeArrived(String bean);
        void onServerTimeArrived(String bean);
        void onExamArrived(boolean bean);
        void onExamersArrived(List<ExamersRes.BodyBean> beanList);
        void onOutStoreArrived(double beans);

        /**
         * The plain and In-marked getter pairs both return String, so the compiler will not catch
         * a swap between the two sides; the names alone keep them apart.
         */
        String getProTrueName();
        String getInProTrueName();
        String getTenantID();
        String getInProName();
        String getName();
        String getNormNum();
        String getUnit();
        String getPrice();
        String getCarNum();
        String getProvider();
        String getSignPlace();
        String getAddress();
        int getCreater();
        String getEncode();
        String getMaterialTypeName();
        String getEndStake();
        String getExitDBNum();
        String getPricingCode();
        String getProName();
        String getTime();
        String getMaterialType();
        String getQingDanId();
        String getQingDanName();
        String getInQingDanName();
        String getQingDanTime();
        double getLatitude();
        double getLongtitude();
        String getMaterialId();
        String getOnSetStake();
        String contractCode();
        String getExamers();
        /**
         * getOutStored is the one double getter besides latitude and longitude; getCreater is the
         * one int.
         */
        double getOutStored();
        String getIndustryTypeCode();
        String getPricingCodeIn();
        String getIndustryTypeCodeIn();
        String getInFirstStake();
        String getInEndStake();
        /**
         * Returns a single String, not a collection, so any list structure has to be encoded in
         * that string by the implementation.
         */
        String getInDetailList();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

    }

    abstract class Presenter extends BasePresenter{
        public abstract void getProName();
        public abstract void getInProName();
        public abstract void getQingDanName(String projectId);
        public abstract void getInQingDanName(String projectId);
        /**
         * sign takes an int type whose accepted values are not fixed by this contract; the two
         * list lookups above take a project id String.
         */
        public abstract void sign(int type);
        public abstract void getQingDanTime();
        public abstract void getServerTime();
        public abstract void isExamNeeded();
        public abstract void getExamers();
        public abstract void getDBStore();
    }
}
