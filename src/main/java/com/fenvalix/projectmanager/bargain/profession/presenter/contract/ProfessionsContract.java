/*
 * Declares the view-presenter pair for a list screen: getProfessions takes no arguments, so the
 * contract id, search text and getLimitStart value come from the View, and the ProfessionListBean
 * result goes to setList.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProfessionListBean;

public interface ProfessionsContract {
    interface View extends BaseView<Presenter> {
        int getLimitStart();

        int getContractId();

        String searchName();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void setList(ProfessionListBean list);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getProfessions();
    }
}
