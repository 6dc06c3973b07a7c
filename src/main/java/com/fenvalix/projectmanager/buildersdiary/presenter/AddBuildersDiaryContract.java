/*
 * Defines the contract between the add/edit construction diary screen and its presenter. The view
 * supplies form values and shows results, while the presenter loads project names, uploads
 * attachments, and submits new or edited diaries.
 */
package com.fenvalix.projectmanager.buildersdiary.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionImageBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

/**
 * 施工日志添加契约
 */

public interface AddBuildersDiaryContract {

    /**
     * The getters supply the request fields; the other methods receive responses and loading
     * state.
     */
    interface View extends BaseView<AddBuildersDiaryContract.Presenter> {

        String buildersWeather();

        String buildersImage();

        void showLoading();

        void hideLoading();

        /**
         * 施工日志项目id
         *
         * @return
         */
        int buildersProjectId();

        /**
         * 施工日志项目时间
         *
         * @return
         */
        String buildersDate();

        /**
         * 施工日志项目内容
         *
         * @return
         */
        String buildersContent();

        /**
         * 项目名称传回
         *
         * @param body
         */
        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> body);

        /**
         * 项目添加通知成功，失败的传回
         *
         * @param body
         */
        void dataAddNoticeArrived(AddBuilderDiaryActionBean body);

        /**
         * 失败信息、添加成功信息
         */
        void showErrorMsg();

        void showSuccessMsg();

        /**
         * 外业实施日志修改，施工日志id
         *
         * @return
         */
        String buildersId();

        /**
         * 附件id
         *
         * @return
         */
        int buildersDiaryFilesId();

        /**
         * 附件上传结果
         *
         * @param bean
         */
        void draftFilesSucceed(AddBuilderDiaryActionImageBean bean, List<String> urlPaths);

        /**
         * Paths of the attachments to upload. An entry containing builderDiaryImage counts as
         * already on the server; it is not uploaded again and is handed back in the urlPaths
         * argument of draftFilesSucceed.
         */
        List<String> getFeeFiles();
    }

    /**
     * The view triggers these methods. Each one reads its inputs back from the View getters rather
     * than taking them as parameters, except imageUrl, which is left out of the request when it is
     * an empty string.
     */
    abstract class Presenter extends BasePresenter {
        /**
         * 项目名称查询
         */
        public abstract void selectProjectName();

        /**
         * 添加施工日志提交
         *
         * @param imageUrl
         */
        public abstract void addBuildersDiary(String imageUrl);

        /**
         * 施工日志上传附件
         */
        public abstract void addBuildersDiaryFiles();

        /**
         * 修改施工日志提交
         *
         * @param imageUrl
         */
        public abstract void editBuildersDiary(String imageUrl);
    }
}
