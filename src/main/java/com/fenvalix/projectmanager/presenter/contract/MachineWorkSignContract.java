/*
 * Pairs a View, which extends BaseView typed to this contract's Presenter, with an abstract
 * Presenter extending BasePresenter. The View takes four result callbacks (project list,
 * ItemBillModelsBean list, RengGongSign, ServerTime) and exposes String, int and double getters
 * plus loading and message hooks. The Presenter's four requests take no arguments, so nothing is
 * passed to them directly.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;

import java.text.ParseException;
import java.util.List;

public interface MachineWorkSignContract {

    interface View extends BaseView<Presenter>{

        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> beanList);
        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> beanList);
        void dataSignSuccess(RengGongSign bean);
        /**
         * The only callback declared to throw ParseException, so an implementation may let a date
         * parse failure escape and whoever invokes it must catch or declare that checked
         * exception.
         */
        void dataserverTime(ServerTime bean) throws ParseException;
        String getStartZhuanghao();
        String getAddress();
        String getProjectId();
        String getMachineCode();
        int getTimeChoice();
        String getZhang();
        String getMachineId();
        String getQingDanId();
        String getMachineName();
        /**
         * Coordinates are primitive doubles, so a missing position cannot be reported as null and
         * must be given as some number.
         */
        double getLatitude();
        double getLongtitude();
        String getSeverTime();
        String getSignedflag();
        String contractCode();
        String getSupplierId();
        String getSupplierName();
        int getThinFat();
        String getIndustry();
        String getMachineXinghao();
        String getMachinePrice();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter{
        public abstract void selectProjectName();
        public abstract void selectQingdanName();
        public abstract void machineWorkSign();
        public abstract void servertime();
    }
}
