/*
 * The supplier details screen uses this view-presenter pair. The view supplies a long unit id. It
 * gets the details bean, the function entries nested in that bean's type, and the text from
 * deleteRes. The presenter declares two abstract actions: load the details and delete the unit.
 */
package com.fenvalix.projectmanager.suppliermessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageDetailsBean;

import java.util.List;

public interface SupplierMessageDetailsContract {
    interface View extends BaseView<Presenter> {
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();


        /**
         * 获取单位Id
         */
        long getdanWeiId();

        /**
         * Gets the whole details bean at once; the function list comes separately through
         * dataFuction.
         */
        void dataArrived(SuppilerMessageDetailsBean suppilerMessageDetailsBean);

        //显示供应商项目模块数据
        void dataFuction(List<SuppilerMessageDetailsBean.FunctionBean> functionBeans);

        /**
         * Gets the delete result as a plain String.
         */
        void deleteRes(String s);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void danWeiDetails();
        public abstract void deleteDanWei();
    }
}
