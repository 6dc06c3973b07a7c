/*
 * Contract for adding a BanZu. The view supplies the name through getName and receives the outcome
 * as a string flag through addRes, while the presenter exposes addBanZu.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface BanZuAddContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getName();

        void addRes(String addFlag);

    }

    abstract class Presenter extends BasePresenter {

        public abstract void addBanZu();

    }


}
