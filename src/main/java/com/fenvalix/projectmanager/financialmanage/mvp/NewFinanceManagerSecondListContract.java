/*
 * Declares the view and presenter pair for the second-level finance payment list. The view
 * supplies project, pay type, page, search and either a contract code or a payment id, and
 * receives the parsed page through setList; the presenter exposes a single getList request.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.NewFinanceSecondListBean;

public interface NewFinanceManagerSecondListContract {
    interface View extends BaseView<Presenter>{
        void showLoading();

        void hideLoading();

        String getProId();

        boolean getFromBargain();

        String getCode();

        String getid();

        String getLimitStart();

        int getPageNum();

        String getPayType();

        String getSearchName();

        String getSupplierName();

        void setList(NewFinanceSecondListBean cooks);
    }

    abstract class Presenter extends BasePresenter{
        public abstract void getList();
    }

}
