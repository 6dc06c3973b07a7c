/*
 * Contract for the stock ground add and edit form. The View supplies name, distance, state and
 * enable status as Strings, and project and item ids as ints. It receives BackData after an add or
 * update and a StockGroundDetailsBean for existing data. The abstract Presenter declares add,
 * details load and update.
 */
package com.fenvalix.projectmanager.projectmessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.StockGroundDetailsBean;

public interface NewAddStockGroundContract {

    interface View extends BaseView<Presenter> {

        void hideLoading();

        void dataArrived(StockGroundDetailsBean monthMachineDetailsBean);

        void addRes(BackData backData);

        String getName();

        String getDistance();

        void updataRes(BackData backData);

        String getProjectState();

        String getEnableStatus();

        void showSuccessMsg();

        String getRoadZhuanghao();

        int getProjectId();

        void showLoading();

        void showErrorMsg();

        int getItemId();
    }

    /**
     * The three operations have no parameters, so a concrete presenter reads its inputs through
     * the View getters.
     */
    abstract class Presenter extends BasePresenter {

        public abstract void addStockGround();

        public abstract void getBanZuMumberDetails();

        public abstract void update();
    }

}
