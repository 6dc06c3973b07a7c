/*
 * Pairs a view and presenter for a list query: the view supplies the inputs (a start limit string,
 * an int project id and a search name), and the presenter's single fetch action reports back
 * through loading, outcome and data callbacks.
 */
package com.fenvalix.projectmanager.motorcademessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;

import java.util.List;

public interface MontorcadeMsgContract {

    interface View extends BaseView<MontorcadeMsgContract.Presenter> {

        void showSuccessMsg();
        void showErrorMsg();
        void showLoading();
        void hideLoading();
        /**
         * Takes the whole CarTeamListBean; its FunctionBean list is also handed over on its own
         * through dataFuction.
         */
        void dataArrived(CarTeamListBean carTeamListBeans);
        void dataFuction(List<CarTeamListBean.FunctionBean> carTeamListBe);
        String getStartLimit();
        int getprojectId();
        String getSearchName();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getMontorcadeMessage();
    }
}
