/*
 * Pairs a view and presenter for a stock ground details screen. The view supplies the machine id,
 * project state and enable status, and it receives the details, the function permission data and
 * the delete result. The presenter loads the details, loads the permissions and deletes a member.
 */
package com.fenvalix.projectmanager.projectmessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.StockGroundDetailsBean;

public interface NewStockGroundDetailsContract {

    public interface View extends BaseView<Presenter>{

        void showLoading();

        void hideLoading();

        public void showSuccessMsg();

        public void showErrorMsg();

        int getMachineId();

        void dataArrived(StockGroundDetailsBean stockGroundDetails);

        String getProjectState();

        String getEnableStatus();

        public void dataFuctionFlag( PlatformAuthoBean data);

        public void deleteRes(BackData backData);
    }

    public static abstract class Presenter extends BasePresenter {

        public abstract void getBanZuMumberDetails();

        public abstract void deleteProjectMember();

        //项目功能权限
        public abstract void getFuctionFlag();
    }

}
