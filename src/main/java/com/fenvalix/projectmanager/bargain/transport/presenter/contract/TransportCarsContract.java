/*
 * Ties the vehicle list screen to a presenter with one operation, getCarList. It reads the
 * contract id, search name and paging start from the view and delivers the page through setList.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.TransportCarBean;

/**
 * 车辆列表
 */
public interface TransportCarsContract {
    interface View extends BaseView<Presenter> {
        void setList(TransportCarBean transportCarBean);

        int getContractId();

        String getSearchName();

        /**
         * The paging start is an int here, while several sibling contracts return it as a String.
         */
        int getLimitStart();

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();
    }

    public abstract class Presenter extends BasePresenter {
        public abstract void getCarList();
    }
}
