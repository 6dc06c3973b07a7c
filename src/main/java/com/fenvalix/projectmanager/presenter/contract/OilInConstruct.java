/*
 * Declares the view and presenter pair for an oil stock-in form with a single project side. The
 * view exposes String getters for project, QingDan, price, supplier, stake and place fields,
 * doubles for coordinates, and an int tenant id. It receives project names, QingDan items,
 * examers, a server time string, an exam boolean and a success signal. Among the presenter calls,
 * only sign and getQingDanName take arguments.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

/**
 * 材料 油料入库
 */

public interface OilInConstruct {


    interface View extends BaseView<Presenter> {

        String getProName();

        String getSuggestPart();

        String getNormNum();

        /**
         * The view offers two separate price getters, getInstockPrice and getPrice.
         */
        String getInstockPrice();

        String getPrice();

        String getSupplier();

        String getOilEncode();

        String getCreateTime();

        String getOilName();

        String getQingDanName();

        String contractCode();

        String getPricingCode();

        String getMaterialType();

        String getProTrueName();

        String getOutDBNum();

        String getSignPlace();

        String getUnit();

        String getAddress();

        String getIndustryTypeCode();

        int getTenantId();

        String getExPlain();

        String getExamers();

        String getOnSetStake();

        double getLongtitude();

        double getLatitude();

        String getQingDanId();

        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> beanResult);

        void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> beanResult);

        void onExamersArrived(List<ExamersRes.BodyBean> beanResult);

        void onServerTimeArrived(String beanResult);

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
         * sign needs an int positionPart from the caller, and getQingDanName needs a code String.
         */
        public abstract void sign(int positionPart);

        public abstract void getProName();

        public abstract void getQingDanName(String code);


    }

}
