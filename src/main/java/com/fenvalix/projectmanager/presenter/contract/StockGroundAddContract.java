/*
 * Contract for adding a stock ground: the View exposes an int project id and string name,
 * getRoadZhuanghao and distance values, and addRes takes a result string for the single
 * addStockGround action.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface StockGroundAddContract{
    interface View extends BaseView<Presenter>{

        int getProjectId();
        String getName();
        String getRoadZhuanghao();
        String getDistance();

        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
        void addRes(String result);
    }

    abstract class Presenter extends BasePresenter{
        public abstract void addStockGround();
    }
}
