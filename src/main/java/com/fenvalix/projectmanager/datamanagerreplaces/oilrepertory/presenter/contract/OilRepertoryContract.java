/*
 * Pairs the inventory statistics screen with its presenter: the view exposes loading and result
 * callbacks plus the query inputs the presenter reads, and the presenter offers three load
 * actions.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialRepertoryBean;
import com.fenvalix.projectmanager.model.bean.OilRepertoryBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface OilRepertoryContract {
    interface View extends BaseView<Presenter> {
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();
        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName);
        void dataOilRepertory(OilRepertoryBean oilRepertoryBean);
        /**
         * Read as a string by the presenter; the value "0" makes repertory() send no request.
         */
        String getPorjectId();
        void dataMaterialRepertory(MaterialRepertoryBean materialRepertoryBean);
        /**
         * 0 picks material stock, any other value oil stock.
         */
        int getOilOrMaterialType();
        String getStartLimit();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void selectProjectName();
        public abstract void selectQingdanName();
        public abstract void repertory();
    }
}
