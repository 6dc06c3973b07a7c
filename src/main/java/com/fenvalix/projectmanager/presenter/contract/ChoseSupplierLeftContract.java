/*
 * Uses the same four String getters and no-argument getList as the ChoseOil contracts. Type, start
 * offset, search name and projects are the View's only declared inputs. A SuppilerMessageListBean
 * is the result passed to dataArrived.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageListBean;

/**
 * 供应商左.
 */

public interface ChoseSupplierLeftContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        String getType();

        String getStartLimit();

        String getSearchName();

        String getProjects();

        void dataArrived(SuppilerMessageListBean suppilerMessageListBean);

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();
    }
}
