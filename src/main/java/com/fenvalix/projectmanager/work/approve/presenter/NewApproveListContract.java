/*
 * Pairs a view interface and an abstract presenter for an approval list screen. The view exposes
 * paging, filter, list-type and delete parameters as String or int getters, and receives results
 * through bean callbacks such as setApproveList and onRedDotArrived. The presenter declares the
 * operations that produce those results.
 */
package com.fenvalix.projectmanager.work.approve.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.NewAllApproveListBean;
import com.fenvalix.projectmanager.model.bean.NewApprovealTypeBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.RedDotBean;

/**
 * 审批
 */
public interface NewApproveListContract {
	interface View extends BaseView<NewApproveListContract.Presenter> {
		void showLoading();

		void hideLoading();

		void setApproveList(NewAllApproveListBean bean);

		String getStartLimit();

		void deleteSucessed(AddBuilderDiaryActionBean addBuilderDiaryActionBean);

		void setApproveTypeList(NewApprovealTypeBean bean);

		String getType();

		String getState();

		String getSearchStartTime();

		String getSearchEndTime();

		String getSearchName();

		String getListType();


		int getDeleteId();

		void onRedDotArrived(RedDotBean data);

		void onUpdateArrived(RedDotBean data);

		void showSuccessMsg();


		String getDeleteType();

		void dataFuctionFlag(PlatformAuthoBean platformAuthoBean);
	}



	/**
	 * An abstract class rather than an interface, so it can extend BasePresenter. Apart from
	 * updateReadState, every operation takes no arguments, leaving inputs to the View getters
	 * above.
	 */
	abstract class Presenter extends BasePresenter {

		public abstract void getApproveList();


		public abstract void deletaData();


		public abstract void getApproveTypeList();


		public abstract void getRedDot();


		public abstract void updateReadState(int spid);

		public abstract void getFuctionFlag();
	}
}
