/*
 * Pairs a View typed to its Presenter with an abstract Presenter extending BasePresenter. The View
 * gets project and ItemBillModelsBean lists, a sign-success signal, two separate double callbacks,
 * String time values, a boolean and an ExamersRes list. Its getters are mostly String, with
 * getCreater as int and the coordinates and getOutStored as doubles. The Presenter declares eight
 * requests, with no In-prefixed variants. getQingDanName takes a project id, and sign takes an int
 * type.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

public interface MaterialExitDbContract {
    interface View extends BaseView<Presenter>{

        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> beanList);
        void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> beanList);
        void signSucceed();
        /**
         * Both this callback and onOutStoreArrived deliver one primitive double, so an
         * implementation must route each value to the right method; the types alone do not
         * separate them.
         */
        void onDBStoreArrived(double beans);
        void onQingDanTimeArrived(String bean);
        void onServerTimeArrived(String bean);
        void onExamArrived(boolean bean);
        void onExamersArrived(List<ExamersRes.BodyBean> beanList);
        void onOutStoreArrived(double beans);

        String getProTrueName();
        String getTenantID();
        String getName();
        String getNormNum();
        String getUnit();
        String getPrice();
        String getCarNum();
        String getProvider();
        String getSignPlace();
        String getAddress();
        /**
         * getCreater returns int while the other identifiers here are String, so callers cannot
         * treat all getters uniformly as text.
         */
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
        String getQingDanTime();
        double getLatitude();
        double getLongtitude();
        String getMaterialId();
        String getOnSetStake();
        String contractCode();
        String getExamers();
        /**
         * Primitive double, so an unknown amount cannot be expressed as null.
         */
        double getOutStored();
        String getIndustryTypeCode();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();
    }

    /**
     * Unlike MaterialExchangeContract's Presenter, this one has no getInProName or
     * getInQingDanName, so only one project and list source is requested.
     */
    abstract class Presenter extends BasePresenter{
        public abstract void getProName();
        public abstract void getQingDanName(String projectId);
        public abstract void getDBStore();
        public abstract void sign(int type);
        public abstract void getQingDanTime();
        public abstract void getServerTime();
        public abstract void isExamNeeded();
        public abstract void getExamers();
    }
}
