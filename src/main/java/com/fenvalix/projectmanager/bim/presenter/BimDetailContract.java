/*
 * Pairs the BIM detail presenter with its view. The presenter's four request methods read their
 * inputs from the view's getters (file name, OSS URL, file id, view token and BIM id). Each reply
 * goes back through the matching success callback, and showLoading and hideLoading bracket the
 * work.
 */
package com.fenvalix.projectmanager.bim.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BimDetailBean;

public interface BimDetailContract {

	/**
	 * Each method here takes no arguments and reads everything it needs from the attached View.
	 */
	abstract class Presenter extends BasePresenter{
		public abstract void pull();
		public abstract void upload();
		public abstract void getToken();
		public abstract void sendTime();
	}
	interface View extends BaseView<Presenter>{
		void showLoading();
		void hideLoading();
		String getFileName();
		String getOssUrl();
		String getFileId();
		String getViewToken();
		int getBimId();
		void uploadSuccess(BimDetailBean data);
		void pullSuccess(BimDetailBean data);
		void tokenSuccess(BimDetailBean data);
		void sendSuccess(BimDetailBean data);
	}
}
