/*
 * Declares the view and presenter pair for editing a material entry, with the same selectUnit and
 * addProjectMember calls as the add contract. The view adds an int getMaterialId and names its
 * contract code getter contractCode. It reports the save through updataRes instead of addRes.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DanweiData;

import java.util.List;

/**
 * 修改油料
 */

public interface OillUpdateContract {


    interface View extends BaseView<OillUpdateContract.Presenter> {
        int getMaterialId();
        String getMaterialName();
        String getMoudle();
        String contractCode();
        String getPrice();
        /**
         * getSupplier returns an int, while the other form values are Strings.
         */
        int getSupplier();
        String getInnerPrice();
        String getType();
        String getUnitId();
        void dataArrived(List<DanweiData.BodyBean.UnitSetVosBean> responseBody);
        void updataRes(String responseBody);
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
