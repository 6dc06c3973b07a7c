/*
 * Declares the view and presenter pair for one clearing action's details. Both presenter methods
 * are parameterless, with the item id available from getItemId. getDetails answers through
 * setDetailsData and dataFuction, and deleteProjectMember reports back through deleteRes with a
 * message string.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialBargainClearActionDetailsBean;

import java.util.List;

public interface ProfessionBargainClearDetailsContract {
    interface View extends BaseView<Presenter>{
        void setDetailsData(MaterialBargainClearActionDetailsBean bean);
        void deleteRes(String msg);
        void showErrorMsg();
        void showSuccessMsg();
        void showLoading();
        void hideLoading();
        String getItemId();
        void dataFuction(List<MaterialBargainClearActionDetailsBean.FunctionBean> dataList);
    }
    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();
        public abstract void deleteProjectMember();
    }
}
