/*
 * Pairs the settings view and presenter: the presenter's getReplaceOrder sends the order built by
 * getJson, and the view shows loading, errors and, through setReplaceOrder, the server's reply.
 */
package com.fenvalix.projectmanager.fastrun;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface SettingContract {
    interface View extends BaseView<Presenter> {
        void showSuccessMsg();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        String getJson();

        void setReplaceOrder(RequestStatusBean list);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getReplaceOrder();
    }
}
