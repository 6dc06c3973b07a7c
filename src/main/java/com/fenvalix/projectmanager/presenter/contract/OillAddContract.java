/*
 * Declares the view and presenter pair for adding a material entry. The presenter declares
 * selectUnit and addProjectMember. The view supplies name, moudle, contract code, prices, type and
 * unit id as Strings, plus an int supplier. It receives a list of UnitSetVosBean from DanweiData
 * and a raw String response.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DanweiData;

import java.util.List;

/**
 * 添加油料
 */

public interface OillAddContract {


    interface View extends BaseView<Presenter> {

        String getMaterialName();
        String getMoudle();
        String getContractCode();
        String getPrice();

        /**
         * getSupplier is an int, while every other form value on this view is a String.
         */
        int getSupplier();

        String getInnerPrice();

        String getType();
        String getUnitId();
        void dataArrived(List<DanweiData.BodyBean.UnitSetVosBean> responseBody);
        void addRes(String responseBody);
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void selectUnit();

        public abstract void addProjectMember();


    }
}
