/*
 * Pairs a view and presenter for loading one detail record: getDetails takes no arguments, so the
 * record key comes from the View's String getItemId, and the ProfessionTwoBean result fits
 * setDetailsData.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProfessionTwoBean;

public interface ProfessionTwoContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getItemId();

        void setDetailsData(ProfessionTwoBean data);

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();
    }
}
