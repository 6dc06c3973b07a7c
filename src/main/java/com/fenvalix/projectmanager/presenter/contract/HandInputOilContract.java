/*
 * Contract for an oil list screen. The view supplies a type, a start point and a search name, all
 * as Strings. The no-argument getMaterial request hands back a MaterialMachineOilData.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;

public interface HandInputOilContract {

    //View
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        //type
        String getType();

        //开始点
        String getStartLimit();

        //搜索名字
        String getSearchName();

        /**
         * Receives the whole MaterialMachineOilData bean, the same type that the other-materials
         * and machine-message contracts use.
         */
        void materialArrived(MaterialMachineOilData materialData);
    }

    //Presenter
    abstract class Presenter extends BasePresenter {

        //获取列表
        public abstract void getMaterial();
    }
}
