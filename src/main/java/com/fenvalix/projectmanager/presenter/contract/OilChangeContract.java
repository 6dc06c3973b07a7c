/*
 * Declares the view and presenter pair for an oil transfer form with an outgoing side and an
 * incoming side. The view exposes getters with an In suffix for the incoming project, QingDan,
 * pricing code, industry type code, real part and stake fields. The presenter mirrors this with
 * getProName and getInProName, and with getQingDanName and getInQingDanName, each backed by its
 * own view callback. The only double-valued callback is onOutStoreArrived.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

/**
 * 材料 油料调拨
 */

public interface OilChangeContract {


    interface View extends BaseView<Presenter> {
        String getProName();

        String getInProTrueName();//入库项目实名制

        String getSuggestPart();

        String getNormNum();

        /**
         * getOutStore is a double, unlike the String quantity returned by getOutDBNum.
         */
        double getOutStore();//出库剩余数量

        String getPrice();

        String getSupplier();

        String getOilEncode();

        String getCreateTime();

        String getOilName();

        String getQingDanName();

        String getRealPart();

        String contractCode();

        String getPricingCode();

        String getMaterialType();

        String getProTrueName();

        String getOutDBNum();//出库数量

        String getSignPlace();

        String getUnit();

        String getAddress();

        String getMaterialID();

        int getTenantId();

        String getExPlain();

        String getExamers();

        String getOilId();

        /**
         * Coordinates are doubles, while the other location data, getAddress and getSignPlace, are
         * Strings.
         */
        double getLongtitude();

        double getLatitude();

        String getEndSetStake(); //出库

        String getOnSetStake(); //出库


        /**
         * The incoming side has getOnSetStakeIn and getEndSetStakeIn alongside the outgoing
         * getOnSetStake and getEndSetStake.
         */
        String getOnSetStakeIn();

        String getQingDanId();

        String getQingDanIdIn();

        String getProNameIn();

        String getPricingCodeIn();

        String getInQingDanName();

        String getIndustryTypeCode();

        String getIndustryTypeCodeIn();

        String getRealPartIn();

        String getEndSetStakeIn();

        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> beanResult);

        void proNamesInArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> beanResult);

        void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> beanResult);

        void onQingDanListInArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> beanResult);

        void onExamersArrived(List<ExamersRes.BodyBean> beanResult);

        void onServerTimeArrived(String beanResult);

        void onOutStoreArrived(double beanResult);

        void onExamArrived(boolean beanResult);

        void signSucceed();

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getExamers();//审核人

        public abstract void getServerTime();

        public abstract void isExamNeeded();

        /**
         * sign takes an int positionPart, and no getter on the view exposes such a position, so
         * every caller must pass it.
         */
        public abstract void sign(int positionPart);

        public abstract void getProName();

        public abstract void getInProName();
        /**
         * getQingDanName and getInQingDanName take an explicit code String, while the other
         * lookups here take no arguments.
         */
        public abstract void getQingDanName(String code);

        public abstract void getInQingDanName(String code);

        public abstract void getDBStore();
    }
}
