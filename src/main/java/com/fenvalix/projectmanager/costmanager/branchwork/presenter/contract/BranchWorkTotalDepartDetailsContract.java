/*
 * Combines a detail load and a list load. The view declares setData for a BranchWorkDetailsBean
 * and setList for an ItemBillActionListBean. It also exposes int project, parent and item ids, a
 * status String and a limit start.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;
import com.fenvalix.projectmanager.model.bean.ItemBillActionListBean;

public interface BranchWorkTotalDepartDetailsContract {
    interface View extends BaseView<BranchWorkTotalDepartDetailsContract.Presenter>{
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();
        int getProjectId();
        int getParentId();
        int getItemId();
        String getStatus();
        int getLimitStart();
        void setData(BranchWorkDetailsBean body);
        void setList(ItemBillActionListBean body);
    }

    abstract class Presenter extends BasePresenter{
        public abstract void getDetailsData();
        /**
         * Independent of getDetailsData in the contract; no declared order ties the two calls.
         */
        public abstract void getList();
    }
}
