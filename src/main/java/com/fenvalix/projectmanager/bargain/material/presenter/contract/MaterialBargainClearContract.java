/*
 * Ties a clear-action list screen's View to its Presenter. The single no-argument getDetails can
 * draw the paging start, search text and item id from the View's String getters. It answers with
 * the whole MaterialBargainClearActionBean and, through a separate setter, that bean's
 * FunctionBean list.
 */
package com.fenvalix.projectmanager.bargain.material.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialBargainClearActionBean;

import java.util.List;

public interface MaterialBargainClearContract {
    interface View extends BaseView<Presenter> {
        String getLimitStart();

        String getSearchName();

        String getItemId();

        void dataFuction(List<MaterialBargainClearActionBean.FunctionBean> functionBeans);

        void setDetailsData(MaterialBargainClearActionBean bean);

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();
    }
}
