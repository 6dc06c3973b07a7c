/*
 * Pairs a View typed to its Presenter with an abstract Presenter extending BasePresenter. The View
 * receives a list of UnitSetVosBean and a String result, exposes form getters, and has loading and
 * message hooks. The Presenter declares selectUnit and addProjectMember, both without arguments.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DanweiData;

import java.util.List;

public interface MaterialAddContract {
    interface View extends BaseView<Presenter>{

        void dataArrived(List<DanweiData.BodyBean.UnitSetVosBean> beanlist);

        void addRes(String bean);

        String getMaterialName();

        String getMoudle();

        String getType();

        String getUnitId();

        String getPrice();

        String getInnerPrice();

        String getContractCode();

        /**
         * The one int getter; every other form value here is returned as a String.
         */
        int getSupplier();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter{
        public abstract void selectUnit();
        public abstract void addProjectMember();
    }
}
