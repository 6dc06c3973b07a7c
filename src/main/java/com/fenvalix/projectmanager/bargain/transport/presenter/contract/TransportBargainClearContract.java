/*
 * Pairs a transport bargain clear list screen with a presenter that has a single operation,
 * getDetails. It reads the item id, paging start and search name from the view and returns the
 * bean through setDetailsData and its function list through dataFuction.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialBargainClearActionBean;

import java.util.List;

public interface TransportBargainClearContract {

    public interface View extends BaseView<TransportBargainClearContract.Presenter> {
        void setDetailsData(MaterialBargainClearActionBean bean);

        void dataFuction(List<MaterialBargainClearActionBean.FunctionBean> dataList);

        String getItemId();

        /**
         * The paging start is a String here, so any offset arithmetic needs parsing first.
         */
        String getLimitStart();

        String getSearchName();

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();

    }
}
