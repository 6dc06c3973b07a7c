/*
 * Declares the contract between the area screen and its presenter. The presenter exposes one load
 * call. The view supplies the area id to request and receives the loaded area list, loading state
 * and status messages.
 */
package com.fenvalix.projectmanager.projectkanban.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProjectKanBanAreaListBean;

public interface ProjectKanBanAreaContract {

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

        void setDatas(ProjectKanBanAreaListBean bean);

        int getAreaId();

    }
}
