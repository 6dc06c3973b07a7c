/*
 * getList takes no arguments. The view exposes a project id and a relation id, both Strings, and
 * declares setList to receive a PriceConstituteBean.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PriceConstituteBean;

public interface PriceConstituteContract {
    interface View extends BaseView<PriceConstituteContract.Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();
        String getProjectId();
        /**
         * A String with no declared format, so any parsing is up to the implementation.
         */
        String getRelationId();
        void setList(PriceConstituteBean body);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();
    }
}
