/*
 * Pairs a view and presenter for a detail screen keyed by the view's int machine id; the presenter
 * declares a load action and a delete action, and the view receives loading, outcome and
 * delete-result callbacks.
 */
package com.fenvalix.projectmanager.motorcademessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.motorcademessage.bean.MontorcadeDetailsBean;

import java.util.List;

public interface MontorcadeDetailsContract {

    interface View extends BaseView<MontorcadeDetailsContract.Presenter> {

        int getMachineId();
        void showSuccessMsg();
        void showErrorMsg();
        void showLoading();
        void hideLoading();
        /**
         * Receives only the FleetInfoBean nested under BodyBean, while the function entries arrive
         * separately through dataFuction.
         */
        void dataArrived(MontorcadeDetailsBean.BodyBean.FleetInfoBean bena);
        void dataFuction(List<MontorcadeDetailsBean.FunctionBean> beans);
        void deleteRes(String str);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getBanZuMumberDetails();
        public abstract void deleteProjectMember();
    }
}
