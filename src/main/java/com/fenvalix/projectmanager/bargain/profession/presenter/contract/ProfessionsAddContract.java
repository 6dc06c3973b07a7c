/*
 * Declares the view-presenter pair for a form that adds or edits one item and also loads a unit
 * list and a list of SelectQingDanNameData item entries. The Presenter's four methods take no
 * arguments, so form values must be read through the View's getters. Price, quantities and amount
 * arrive as Strings, so any numeric parsing, and what happens on empty text, is left to the
 * implementation.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

public interface ProfessionsAddContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void setUnitList(DanweiData list);

        int getContractId();

        String getPackageName();

        String getPackageType();

        String getUnitPrice();

        String getQuantities();

        String getMeasuringUnit();

        String getEngineeringamount();

        String getRemark();

        void addResponse(BackData backData);

        void setQingdanList(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list);

        String getProjectId();

        String getQingdanCode();

        int getItemId();

        /**
         * Add and edit results both arrive as BackData but through separate callbacks, so the View
         * can tell which request finished; note that getItemId is an int while getProjectId is a
         * String.
         */
        void editResponse(BackData backData);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getUnitList();

        public abstract void addRequest();

        public abstract void getQingdanList();

        public abstract void editRequest();
    }
}
