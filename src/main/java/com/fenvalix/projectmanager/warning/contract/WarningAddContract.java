/*
 * Pairs a view and presenter for saving a warning reason: saveData reads the id and text through
 * the view's getters, then reports loading state and the server's reply back to the view.
 */
package com.fenvalix.projectmanager.warning.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;

public interface WarningAddContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void dataSuccessd(BackData data);

        int getDepartId();

        String getContent();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void saveData();
    }
}
