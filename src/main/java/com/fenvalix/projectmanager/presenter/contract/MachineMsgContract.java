/*
 * Contract for a machine list screen. The view supplies a search name, a type and a start point,
 * all as Strings. A single getMaterial request feeds two callbacks: the list as
 * MaterialMachineOilData and, separately, its FunctionBean permission list.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;

import java.util.List;

public interface MachineMsgContract {

    //View
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        //名字
        String getSearchName();

        //分辨
        String getType();

        //开始点
        String getStartLimit();

        //获取列表
        void materialArrived(MaterialMachineOilData materialData);

        //获取权限
        void dataFuction(List<MaterialMachineOilData.FunctionBean> functionBeans);
    }

    //Presenter
    abstract class Presenter extends BasePresenter {

        //获取列表
        public abstract void getMaterial();
    }
}
