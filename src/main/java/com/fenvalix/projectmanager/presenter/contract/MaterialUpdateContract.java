/*
 * Pairs a View typed to its Presenter with an abstract Presenter extending BasePresenter. The
 * shape is close to MaterialAddContract, but the View also exposes an int getMaterialId, reports
 * through updataRes, and names its contract getter contractCode. The Presenter keeps the same
 * selectUnit and addProjectMember signatures as the add contract's.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DanweiData;

import java.util.List;

public interface MaterialUpdateContract {
    interface View extends BaseView<Presenter>{

        void dataArrived(List<DanweiData.BodyBean.UnitSetVosBean> beanlist);
        void updataRes(String bean);

        /**
         * getMaterialId and getSupplier are the two int getters; every other form value is a
         * String.
         */
        int getMaterialId();

        String getMaterialName();

        String getMoudle();

        String getType();

        String getUnitId();

        String getPrice();

        String getInnerPrice();

        String contractCode();

        int getSupplier();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter{
        public abstract void selectUnit();
        /**
         * Same name and signature as MaterialAddContract's, but the two Presenters are unrelated
         * types, so one cannot be used for the other.
         */
        public abstract void addProjectMember();
    }
}
