/*
 * getDetailsData is the only presenter method. The view declares a String project id, an int item
 * id and setData for a BranchWorkDetailsBean.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;

public interface BranchWorkQuotaDetailsContract {

    interface View extends BaseView<BranchWorkQuotaDetailsContract.Presenter>{
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();
        String getProjectId();
        int getItemId();
        void setData(BranchWorkDetailsBean body);

    }

    abstract class Presenter extends BasePresenter{
        public abstract void getDetailsData();
    }
}
