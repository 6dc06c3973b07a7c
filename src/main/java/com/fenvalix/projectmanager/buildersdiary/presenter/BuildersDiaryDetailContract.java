/*
 * Defines the contract for the construction diary detail screen. The view supplies the diary id
 * and shows the loading state; the presenter fetches the detail and the user's function permission
 * flags, and deletes the diary. Each result comes back through its own view callback.
 */
package com.fenvalix.projectmanager.buildersdiary.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BuilderDiaryDetailBean;
import com.fenvalix.projectmanager.model.bean.DeleteBuilderDiaryBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

/**
 * 施工日志详情页面
 */

public interface BuildersDiaryDetailContract {
    interface View extends BaseView<BuildersDiaryDetailContract.Presenter> {

        /**
         * The id the presenter uses to load or delete the diary being shown.
         */
        String getBuildersId();

        void showLoading();

        void hideLoading();

        /**
         * 详情接口数据返回,显示在详情界面
         *
         * @param bean
         */
        void dataAddNoticeArrived(BuilderDiaryDetailBean bean);

        /**
         * 权限返回
         *
         * @param bean
         */
        void dataFuctionFlag(PlatformAuthoBean bean);

        /**
         * 删除施工日志中的返回
         *
         * @param bean
         */
        void dataDeleteBuildersArrived(DeleteBuilderDiaryBean bean);
    }

    /**
     * These methods take no arguments; their inputs come from the View, such as getBuildersId.
     */
    abstract class Presenter extends BasePresenter {
        /**
         * 施工日志详情接口获取数据
         */
        public abstract void getBuildersDiaryDetail();

        /**
         * 查询权限标识
         */
        public abstract void getFuctionFlag();

        /**
         * 删除施工日志
         */
        public abstract void deleteBuildersDiary();
    }
}
