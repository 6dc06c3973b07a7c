/*
 * Contract for a car sign-in screen. The view supplies car, load, distance, location, stack,
 * pricing and stock fields. It receives project lists, bill lists, server time, examiners, whether
 * an exam is needed, stock data and the sign result. The presenter declares CarSign for
 * submitting, plus one request for each kind of incoming data.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.MaterialStock;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;

import java.text.ParseException;
import java.util.List;

public interface CacheCarSignContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getCarId();

        String getCarName();

        String getCarNumber();

        String getLoad();

        String getCarCoden();

        String getDistance();

        String getFleetId();

        /**
         * dataArrived takes the project list nested inside SelectProjectNameData and dataBack
         * takes the bill list nested inside SelectQingDanNameData, so callers must extract the
         * inner lists first.
         */
        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> bean);

        String getQingDanName();

        String getQingDanId();

        String getProjectId();

        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> bean);

        /**
         * Coordinates are doubles, while the other values, including numeric ones such as getLoad,
         * getDistance and getUnitPrice, are returned as Strings.
         */
        double getLatitude();

        double getLongtitude();

        /**
         * Implementations may throw ParseException, so any caller must catch it or declare it.
         */
        void dataserverTime(ServerTime serverTime) throws ParseException;

        String getSeverTime();

        String getSignedflag();

        String getEndStack();

        String getRollTag();

        String getRatedLoad();

        String getUnitPrice();

        String getTransportType();

        void dataSignSuccess(RengGongSign bean);

        String getStartZhuanghao();

        String getAddress();

        String getInfo();

        String getProTrueName();

        String contractCode();

        String getActualNumber();

        /**
         * Receives the body list from ExamersRes, while getExamers returns the chosen examiners as
         * a single String.
         */
        void onExamersArrived(List<ExamersRes.BodyBean> body);

        String getExamers();

        /**
         * Unlike the other callbacks, which take beans or lists, this one receives only a boolean.
         */
        void onExamArrived(boolean exam);

        void onStockArrived(MaterialStock.BodyBean body);

        String getStockId();

        String getStockName();

    }

    abstract class Presenter extends BasePresenter {

        public abstract void CarSign();

        public abstract void selectProjectName();

        public abstract void selectQingdanName();

        public abstract void servertime();

        public abstract void getExamers();

        public abstract void isExamNeeded();

        public abstract void materialStocks();

    }

}
