/*
 * Links a screen showing a TransportTwoBean with a presenter whose single getDetails call uses the
 * view's String item id and returns the bean through setDetailsData.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.TransportTwoBean;

public interface TransportTwoContract {

    public interface View extends BaseView<Presenter> {
        void setDetailsData(TransportTwoBean transportTwoBean);

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        String getItemId();
    }


    abstract class Presenter extends BasePresenter {


        public abstract void getDetails();
    }
}
