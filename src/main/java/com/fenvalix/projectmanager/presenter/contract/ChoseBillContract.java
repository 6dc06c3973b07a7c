/*
 * Picks a bill name. selectQingdanName hands a list of ItemBillModelsBean to dataBack. deleteData
 * reports its result as an ItemBillVoActionBean through deleteSuccess. Project id, search keyword
 * and start offset are the View's only declared inputs.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

/**
 * 清单名称.
 */

public interface ChoseBillContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> itemBillModelsBeanList);

        void deleteSuccess(ItemBillVoActionBean actionBean);

        //所属项目
        String getProjectId();

        //搜索关键字
        String getSearchName();

        //获得开始位置
        String getStartLimit();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void selectQingdanName();

        /**
         * This is the only Presenter method in this contract that takes an argument, and it takes
         * an int list position, not a record id.
         */
        public abstract void deleteData(int position);
    }
}
