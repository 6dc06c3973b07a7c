/*
 * MVP contract for a basket detail screen: the view exposes project and serial ids, loading and
 * error hooks, and setList for a HangingBasketNoBean; the presenter declares only getList.
 */
package com.fenvalix.projectmanager.smartsite.basket.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.HangingBasketNoBean;

public interface BasketDetailContract {
    interface View extends BaseView<Presenter> {
        int getProjectId();
        int getSerialId();

        void showErrorMsg();

        void showLoading();

        void hideLoading();

        void setList(HangingBasketNoBean hangingBasketNoBean);
    }


    abstract class Presenter extends BasePresenter {
        public abstract void getList();
    }
}
