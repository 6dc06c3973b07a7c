/*
 * Pairs a view that shows or hides loading and reports error or success with an abstract presenter
 * that adds nothing to BasePresenter.
 */
package com.fenvalix.projectmanager.presenter.bargainmanager;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface BargainManagerContract {


    interface View extends BaseView<Presenter>{

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

    }

    abstract class Presenter extends BasePresenter{

    }
}
