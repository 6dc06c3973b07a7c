/*
 * Pairs the ChenJiang view with its presenter. The presenter's getData reads getProjectId and
 * getTime from the view and answers through setData, with the loading calls wrapped around the
 * request.
 */
package com.fenvalix.projectmanager.smartsite.chenjiang.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ChenJiangNewStateBean;

public interface ChenJiangContract {

    interface  View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        int getProjectId();


        void setData(ChenJiangNewStateBean bean);

        String getTime();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getData();

    }

}
