/*
 * Pages through the DanWei list. danWei takes no arguments, and the View supplies the start offset
 * and search name as Strings. There are two callbacks: dataArrived for the whole DanweiData and
 * dataFuction for its FunctionBean list.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DanweiData;

import java.util.List;

public interface DanWeiContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();


        String getStartLimit();
        String getSearchName();


        void dataArrived(DanweiData danweiData);
        void dataFuction(List<DanweiData.FunctionBean> functionBeans);

        void showSuccessMsg();


    }

    abstract class Presenter extends BasePresenter {
        public abstract void danWei();
    }
}
