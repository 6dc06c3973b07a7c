/*
 * The supplier list screen uses this view-presenter pair. The presenter's one action reads the
 * search name and start limit from the view. Results come back through workerArrived as one bean,
 * and dataFuction receives the function entries that bean's type nests.
 */
package com.fenvalix.projectmanager.suppliermessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageListBean;

import java.util.List;

public interface SupplierMessageContract {
    interface View extends BaseView<Presenter> {
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
        //获取界面上的搜索名称
        String getSearchName();
        /**
         * The start limit is handed over as a String, not a number, so any parsing is up to the
         * caller.
         */
        String getStartLimit();
        //显示供应商信息列表数据
        void workerArrived(SuppilerMessageListBean bean);
        //显示供应商列表权限
        void dataFuction(List<SuppilerMessageListBean.FunctionBean> functionBeans);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getWorker();
    }
}
