/*
 * Pairs a view that supplies a project id and receives two lists, duties and project name entries,
 * with a presenter exposing getDuties and getPros to fetch them independently.
 */
package com.fenvalix.projectmanager.performance.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DutiesBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface DutiesContract {
    interface View extends BaseView<Presenter> {
        void showErrorMsg();

        void showLoading();

        void hideLoading();

        String getProId();

        void dutiesArrived(List<DutiesBean.DataBean> duties);

        /**
         * The presenter converts ProjectNamesBean items into this type before calling.
         */
        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> proNames);

    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDuties();

        public abstract void getPros();

    }
}
