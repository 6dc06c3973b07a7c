/*
 * Contract for a single BanZu's details. The view supplies an int id, the project state and the
 * enable status, and receives a BanZuDetails bean and a delete result. The presenter declares
 * getBanZuMumberDetails and deleteProjectMember.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BanZuDetails;

public interface BanZuMemberDetailsContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        int getBanZuId();

        void dataArrived(BanZuDetails bean);

        /**
         * Unlike BanZuMemberContract.deleteRes, this callback receives the result as a plain
         * String.
         */
        void deleteRes(String res);

        String getProjectState();

        String getEnableStatus();

    }

    abstract class Presenter extends BasePresenter {

        public abstract void getBanZuMumberDetails();

        public abstract void deleteProjectMember();

    }


}
