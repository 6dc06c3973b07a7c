/*
 * Edits a DanWei. updateDanWei takes no arguments, and the View supplies the name, the getDesible
 * text and the int id. The result comes back as a String message in updateRes.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface DanWeiUpdateContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        String getName();

        String getDesible();

        int getDanWeiId();

        void updateRes(String message);

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void updateDanWei();
    }
}
