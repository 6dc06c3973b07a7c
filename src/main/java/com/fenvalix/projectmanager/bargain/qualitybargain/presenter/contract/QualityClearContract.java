/*
 * Declares a view and presenter whose single operation, getDetails, takes no inputs. Limit start,
 * search name and item id come from the View's String getters, and the loaded
 * QualityClearActionBean returns through setDetailsData.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.QualityClearActionBean;

public interface QualityClearContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void setDetailsData(QualityClearActionBean backData);

        String getLimitStart();

        String getSearchName();

        String getItemId();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();
    }
}
