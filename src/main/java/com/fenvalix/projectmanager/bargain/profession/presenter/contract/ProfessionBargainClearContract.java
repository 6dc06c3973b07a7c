/*
 * Declares the view and presenter pair for a clearing action list. getDetails takes no arguments,
 * so the item id, search text and page start come from the View. Results return through
 * setDetailsData and through dataFuction, which takes the bean's FunctionBean list.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialBargainClearActionBean;

import java.util.List;

public interface ProfessionBargainClearContract {
    interface View extends BaseView<Presenter>{
        void setDetailsData(MaterialBargainClearActionBean bean);
        void showErrorMsg();
        void showSuccessMsg();
        void showLoading();
        void hideLoading();
        String getItemId();
        void dataFuction(List<MaterialBargainClearActionBean.FunctionBean> dataList);
        String getSearchName();
        String getLimitStart();
    }
    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();
    }
}
