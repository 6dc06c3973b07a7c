/*
 * Pairs the view and presenter for an equipment statistics detail screen. The view supplies search
 * filters, mostly as Strings but the project id as an int, and receives the detail record and a
 * permission flag. The presenter has one trigger for each of these.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.EquipmentStatisticsDetailsBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface EquipmentStatisticsDetailsContract {

    interface View extends BaseView<EquipmentStatisticsDetailsContract.Presenter> {

        String getOtherTime();

        String getStartTime();


        String getStartZhuanghao();

        String getEndZhuanghao();


        String getBuildDepartId();

        /**
         * An int, unlike the String project id in the list contract, so the detail request map
         * carries a numeric projectId.
         */
        int getProjectId();

        String getContractCode();

        String getSearchName();

        String getMaterialInfoId();

        String getCode();


        void dataArrived(EquipmentStatisticsDetailsBean.BodyBean.MechanicSignedBean details);


        /**
         * Receives the bean as the server returned it, possibly null, because the presenter does
         * no check before calling this.
         */
        void dataFuctionFlag(PlatformAuthoBean fuctionBean);

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getWordAmountStatisticsDetails();

        public abstract void getFuctionFlag();

    }
}
