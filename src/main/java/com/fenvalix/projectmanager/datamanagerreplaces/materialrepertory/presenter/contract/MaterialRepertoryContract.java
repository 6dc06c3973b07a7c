/*
 * Defines what the material stock screen and its presenter exchange. The view supplies the query
 * inputs: project id, build department id, two time bounds and a start offset. It receives project
 * names, bill names and stock results. The presenter exposes three requests, and each fills one of
 * those callbacks.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialRepertoryBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

public interface MaterialRepertoryContract {
    interface View extends BaseView<Presenter> {
        void showErrorMsg();

        void showSuccessMsg();

		void hideLoading();

		void showLoading();

        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfos);
        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> itemBillModels);

		/**
		 * Read both by the bill name request and the stock query, so it must hold the selected
		 * project before either runs.
		 */
		String getPorjectId();

		void dataMaterialRepertory(MaterialRepertoryBean repertory);

		String getBuildDepartId();

		String getStartTime();

		String getOtherTime();

		/**
		 * Returned as a String and sent as limitStart for stock paging.
		 */
		String getStartLimit();
    }

    abstract class Presenter extends BasePresenter {
		public abstract void selectProjectName();

		public abstract void selectQingdanName();

		public abstract void repertory();
	}
}
