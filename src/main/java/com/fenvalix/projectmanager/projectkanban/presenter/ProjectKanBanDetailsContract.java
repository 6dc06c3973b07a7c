/*
 * Declares the contract for the project detail screen. The presenter offers one load call, and the
 * view supplies the project id and receives the detail bean along with loading state and status
 * messages.
 */
package com.fenvalix.projectmanager.projectkanban.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProjectKanBanDetailsBean;

public interface ProjectKanBanDetailsContract {

    /**
     * presenter抽象类
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getDatas();
    }

    interface View extends BaseView<Presenter> {

        /**
         * 显示loading
         */
        void showLoading();

        /**
         * 隐藏loading
         */
        void hideLoading();

        /**
         * 数据请求成功
         */
        void showSuccessMsg();

        /**
         * 失败的处理
         */
        void showErrorMsg();

        void setDatas(ProjectKanBanDetailsBean projectKanBanDetailsBean);

        int getProjectId();
    }
}
