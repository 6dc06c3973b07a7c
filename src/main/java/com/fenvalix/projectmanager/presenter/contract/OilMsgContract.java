/*
 * Declares the view and presenter pair for a searchable material list. The view supplies a type, a
 * search name and a start limit as Strings. The single presenter call, getMaterial, has
 * materialArrived for the MaterialMachineOilData response and dataFuction for its FunctionBean
 * list.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;

import java.util.List;

/**
 * 材料 油料
 */

public interface OilMsgContract {


    interface View extends BaseView<Presenter>{
        String getType();
        String getSearchName();
        String getStartLimit();
        void materialArrived(MaterialMachineOilData materialMachineOilData);
        void dataFuction(List<MaterialMachineOilData.FunctionBean>functionBeans);
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

    }

    abstract class Presenter extends BasePresenter{
        public abstract void getMaterial();

    }
}
