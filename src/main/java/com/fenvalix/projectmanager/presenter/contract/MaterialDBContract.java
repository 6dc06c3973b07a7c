/*
 * Pairs a View typed to its Presenter with an abstract Presenter extending BasePresenter. The View
 * gets two kinds of project and ItemBillModelsBean lists: the plain ones and the In-prefixed ones.
 * It also gets String time values, a boolean from isExamNeeded-style checks, an ExamersRes list
 * and a double. Its getters return mostly Strings. The Presenter declares ten requests. Two of
 * them take a project id as a String, sign takes an int, and the rest take nothing.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

public interface MaterialDBContract {
    interface View extends BaseView<Presenter>{

        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> beanList);
        void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> beanList);
        void signSucceed();
        /**
         * These In-prefixed callbacks take exactly the same list types as proNamesArrived and
         * onQingDanListArrived, so the View can tell the two sources apart only by which method is
         * called.
         */
        void inProNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> beanList);
        void inQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> beanList);
        void onQingDanTimeArrived(String bean);
        void onServerTimeArrived(String bean);
        void onExamArrived(boolean bean);
        void onExamersArrived(List<ExamersRes.BodyBean> beanList);
        /**
         * Receives a single primitive double, so no null can arrive here; getOutStored likewise
         * returns a double.
         */
        void onOutStoreArrived(double beans);

        String getProTrueName();
        String getTenantID();
        String getInProName();
        String getInProTrueName();
        String getName();
        String getNormNum();
        String getUnit();
        String getPrice();
        String getCarNum();
        String getProvider();
        String getSignPlace();
        String getAddress();
        /**
         * getCreater is the only int getter; latitude, longitude and getOutStored are doubles, and
         * all remaining getters return String.
         */
        int getCreater();
        String getEncode();
        String getMaterialTypeName();
        String getDBNum();
        String getProName();
        String getTime();
        String getMaterialType();
        String getQingDanId();
        String getInQingDanName();
        String getQingDanTime();
        double getLatitude();
        double getLongtitude();
        String getMaterialId();
        String contractCode();
        String getExamers();
        double getOutStored();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter{
        public abstract void getProName();
        public abstract void getInProName();
        /**
         * The project id is passed explicitly here instead of being read through a getter, so
         * callers must supply it for each lookup.
         */
        public abstract void getQingDanName(String projectId);
        public abstract void getInQingDanName(String projectId);
        /**
         * The meaning of the int type values is not defined in this contract; implementations
         * decide which values they accept.
         */
        public abstract void sign(int type);
        public abstract void getQingDanTime();
        public abstract void getServerTime();
        public abstract void isExamNeeded();
        public abstract void getExamers();
        public abstract void getDBStore();
    }
}
