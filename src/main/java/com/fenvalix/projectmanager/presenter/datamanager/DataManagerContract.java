/*
 * Declares the data-manager screen's view callbacks for loading, error and success feedback, and
 * an empty abstract presenter.
 */
package com.fenvalix.projectmanager.presenter.datamanager;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface DataManagerContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {

    }
}
