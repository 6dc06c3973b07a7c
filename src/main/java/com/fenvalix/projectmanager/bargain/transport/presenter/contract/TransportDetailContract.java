/*
 * Connects a transport detail screen with a presenter whose single getDetail call reads the String
 * item id from the view and returns a TransportDetailBean through setDetailsData.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.TransportDetailBean;

public interface TransportDetailContract {

    public interface View extends BaseView<Presenter> {
        void setDetailsData(TransportDetailBean transportTwoBean);

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        String getItemId();
    }


    abstract class Presenter extends BasePresenter {


        public abstract void getDetail();
    }
}
