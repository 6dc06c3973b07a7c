/*
 * Contract for signing a machine off work. The view supplies machine, project, location and server
 * time fields, plus getEndZhuanghao, getMachineOil, getExPlain, getbackId and getSignComplete. It
 * receives an existing sign record and two kinds of sign result. The presenter declares
 * machineOffWorkMessage, sign and machineOffWorkSign.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MachineOffWorkMessage;
import com.fenvalix.projectmanager.model.bean.RenGongOffWorkSign;
import com.fenvalix.projectmanager.model.bean.RengGongSign;

public interface CacheMachineWorkSignOffContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getMachineId();

        String getMachineName();

        String getMachineXinghao();

        String getMachinePrice();

        String getQingDanId();

        String getProjectId();

        double getLatitude();

        double getLongtitude();

        String getSeverTime();

        String getMachineCode();

        String getSignedflag();

        String getEndZhuanghao();

        String getMachineOil();

        String getExPlain();

        String getAddress();

        String getbackId();

        String getSignComplete();

        String contractCode();

        /**
         * Receives only the nested MechanicSignedBean, not the whole MachineOffWorkMessage.
         */
        void dataArrivedMessage(MachineOffWorkMessage.BodyBean.MechanicSignedBean mechanicSigned);

        /**
         * The two success callbacks take different beans, RengGongSign and RenGongOffWorkSign,
         * whose names differ by a single letter.
         */
        void dataWorkSignSuccess(RengGongSign sign);

        void dataOffWorkSignSuccess(RenGongOffWorkSign sign);

    }

    abstract class Presenter extends BasePresenter {

        public abstract void machineOffWorkMessage();

        public abstract void sign();

        public abstract void machineOffWorkSign();

    }

}
