/*
 * Defines how a detail screen and its presenter cooperate. The presenter's getList wraps a request
 * in the view's loading hooks and delivers a HighFormworkNoListBean through setList, and the view
 * exposes a project id and a serial id.
 */
package com.fenvalix.projectmanager.smartsite.gaozhimo.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.HighFormworkNoListBean;

public interface GaozhimoDetailContract {
    interface View extends BaseView<Presenter> {
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        int getProjectId();
        String getSerialId();
        void setList(HighFormworkNoListBean data);
    }
    abstract class Presenter extends BasePresenter<View>{
        public abstract void getList();
    }
}
