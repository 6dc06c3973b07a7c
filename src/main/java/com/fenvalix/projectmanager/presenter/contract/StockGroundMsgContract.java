/*
 * Declares a view/presenter pair for loading a StockGroundListBean. getStockGroundMessage takes no
 * arguments, so its query inputs can only come from the view's getters: enable status, search
 * name, start limit, project state and project id. The view gets the whole bean through
 * dataArrived and the bean's FunctionBean list through dataFuction.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.StockGroundListBean;

import java.util.List;

public interface StockGroundMsgContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void dataArrived(StockGroundListBean businessListBean);

        void dataFuction(List<StockGroundListBean.FunctionBean> functionBeanList);

        String getEnableStatus();

        String getSearchName();

        String getStartLimit();

        String getProjectState();

        int getprojectId();

    }

    abstract class Presenter extends BasePresenter {

        public abstract void getStockGroundMessage();

    }
}
