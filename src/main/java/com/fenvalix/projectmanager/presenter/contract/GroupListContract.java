/*
 * Pairs a no-argument groupList request with onGroupListArrived, which hands the view the whole
 * GroupListBean, alongside the usual loading and message hooks.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.GroupListBean;

public interface GroupListContract {

    //View
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        //分組
        void onGroupListArrived(GroupListBean response);
    }

    //Presenter
    abstract class Presenter extends BasePresenter {

        //分組
        public abstract void groupList();
    }
}
