/*
 * Contract for the detail list of one material type. The view supplies the type id, a start
 * position and a search name, all as Strings. getMaterial takes none of them as arguments and
 * returns its result as a HandInputMaterialListDetailsBean through materialArrived.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.HandInputMaterialListDetailsBean;

public interface HandInputMaterialListContract {

    //View
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        //种类id
        String getMaterialTypeId();

        //开始
        String getStartLimit();

        //搜索
        String getSearchName();

        //获取材料列表
        void materialArrived(HandInputMaterialListDetailsBean detailsBean);
    }

    //Presenter
    abstract class Presenter extends BasePresenter {

        //获取列表
        public abstract void getMaterial();
    }
}
