/*
 * Adds a DanWei. addDanWei takes no arguments, and the View supplies the name and the getDesible
 * text. The result is reduced to a String message passed to addRes.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface DanWeiAddContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        String getName();

        String getDesible();

        void addRes(String message);

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void addDanWei();
    }
}
