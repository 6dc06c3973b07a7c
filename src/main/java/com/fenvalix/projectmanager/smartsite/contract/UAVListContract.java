/*
 * Declares the UAV list pair. getList takes no arguments, the view exposes project id, page start
 * and a search name, and the result arrives as a UAVListBean through setList.
 */
package com.fenvalix.projectmanager.smartsite.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.UAVListBean;

public interface UAVListContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        int getProId();

        int getLimitStart();

        String getSearchName();

        void setList(UAVListBean bean);

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();
    }

}
