/*
 * Contract for a machine work sign-in. The view supplies machine id, name, model, price and code,
 * plus project, bill, location, server time and start fields. It receives project lists, bill
 * lists, server time and the sign result. The only method on the presenter is sign, so none of the
 * view's data callbacks has a matching request in this contract.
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

public interface CacheMachineWorkSignContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getMachineId();

        String getMachineName();

        String getMachineXinghao();

        String getMachinePrice();

        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> bean);

        String getQingDanId();

        String getProjectId();

        double getLatitude();

        double getLongtitude();

        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> bean);

        /**
         * Implementations may throw ParseException, so any caller must catch it or declare it.
         */
        void dataserverTime(ServerTime serverTime) throws ParseException;

        /**
         * getSeverTime returns a String, although the time is delivered to the view as a
         * ServerTime bean through dataserverTime.
         */
        String getSeverTime();

        String getMachineCode();

        String getSignedflag();

        String getStartZhuanghao();

        void dataSignSuccess(RengGongSign bean);

        String getAddress();

        String contractCode();

    }

    abstract class Presenter extends BasePresenter {

        public abstract void sign();

    }

}
