/*
 * Connects a clear-action details screen's View with its Presenter. Both actions take no
 * arguments, and getItemId is the only identifier the View exposes. getDetails answers through
 * setDetailsData and dataFuction, while the delete reply reaches deleteRes as a raw String rather
 * than a parsed bean.
 */
package com.fenvalix.projectmanager.bargain.material.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialBargainClearActionDetailsBean;

import java.util.List;

public interface MaterialBargainClearDetailsContract {
    interface View extends BaseView<Presenter> {

        String getItemId();

        void dataFuction(List<MaterialBargainClearActionDetailsBean.FunctionBean> functionBeans);

        void setDetailsData(MaterialBargainClearActionDetailsBean bean);

        void deleteRes(String backData);

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();

        public abstract void deleteProjectMember();
    }
}
