/*
 * Contract for a list of other materials, filtered by a search name, a start position and a type
 * marker, all read from the view as Strings. getMaterial delivers a MaterialMachineOilData through
 * materialArrived.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;

/**
 * Same callback bean as HandInputOilContract and MachineMsgContract.
 */
public interface HandInputMaterialOtherListContract {

    //View
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        //名字
        String getSearchName();

        //开始
        String getStartLimit();

        //标记号
        String getType();

        //材料列表
        void materialArrived(MaterialMachineOilData materialData);
    }

    //Presenter
    abstract class Presenter extends BasePresenter {

        //获取列表
        public abstract void getMaterial();
    }
}
