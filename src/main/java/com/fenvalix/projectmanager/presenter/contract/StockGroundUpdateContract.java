/*
 * Declares a view/presenter pair for updating one stock ground record. updateStockGround takes no
 * arguments, so the distance, road Zhuanghao, name, stock id and project id come from the view's
 * getters, and the outcome is handed back as a string through updataRes.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface StockGroundUpdateContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getDistance();
        String getRoadZhuanghao();

        String getName();

        int getStockId();

        int getProjectId();

        void updataRes(String result);
    }

    abstract class Presenter extends BasePresenter {


        public abstract void updateStockGround();

    }
}
