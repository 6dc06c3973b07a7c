/*
 * Contract for a searchable material list used in hand entry. The view provides a start position
 * and a search name, both as Strings. The no-argument getMaterial request delivers a
 * HandInputMaterialListBean back through materialArrived.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.HandInputMaterialListBean;

/**
 * The start position is a String, so any numeric paging value is passed around as text.
 */
public interface HandInputMaterialContract {

    //View
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        //开始
        String getStartLimit();

        //搜索名字
        String getSearchName();

        //材料列表
        void materialArrived(HandInputMaterialListBean materialListBean);
    }

    //Presenter
    abstract class Presenter extends BasePresenter {

        //获取材料列表
        public abstract void getMaterial();
    }
}
