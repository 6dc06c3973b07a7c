/*
 * Joins a vehicle detail screen with a presenter that loads or deletes one record, both keyed by
 * the int from getItemId. The loaded data arrives in setDetailsData and the delete result in
 * delArrived.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.TransportCarDetailBean;

public interface TransportCarDetailContract {

    interface View extends BaseView<Presenter> {
        void setDetailsData(TransportCarDetailBean transportTwoBean);

        /**
         * The delete outcome comes back as a SimpleRes, which the view uses to react to removal.
         */
        void delArrived(SimpleRes simpleRes);

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        int getItemId();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetail();
        public abstract void delDetail();
    }
}
