/*
 * Handles one DanWei record keyed by a long from getdanWeiId, where ChoseUnitDetailsContract uses
 * an int. danWeiDetails and deleteDanWei take no arguments. Details arrive as the nested
 * UnitSetVoBean, function entries as a FunctionBean list, and a delete result as a String.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DanweiDetails;

import java.util.List;

public interface DanWeiDetailsContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        long getdanWeiId();


        void dataArrived(DanweiDetails.BodyBean.UnitSetVoBean unitSetVos);
        void dataFuction(List<DanweiDetails.FunctionBean> functionBeans);
        void deleteRes(String message);


        void showSuccessMsg();


    }

    abstract class Presenter extends BasePresenter {
        public abstract void danWeiDetails();
        public abstract void deleteDanWei();
    }
}
