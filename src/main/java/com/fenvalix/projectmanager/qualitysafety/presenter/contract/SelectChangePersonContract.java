/*
 * Pairs a view interface with an abstract presenter that looks up people within a project. The
 * search uses the project id and search name read from the view, and the result returns as a
 * SelectChangePersonBean through dataListArrived.
 */
package com.fenvalix.projectmanager.qualitysafety.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SelectChangePersonBean;

public interface SelectChangePersonContract {
    /**
     * The fully qualified Presenter name resolves to the same nested type as the plain name in the
     * other contracts.
     */
    interface View extends BaseView<SelectChangePersonContract.Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void dataListArrived(SelectChangePersonBean listBean);

        int getProjectId();

        String getSearchName();
    }


    abstract class Presenter extends BasePresenter {
        public abstract void selectChangePerson();
    }
}
