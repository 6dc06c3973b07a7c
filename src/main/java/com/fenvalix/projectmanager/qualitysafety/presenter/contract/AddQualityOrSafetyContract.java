/*
 * Pairs a view interface with an abstract presenter for a screen that creates or edits quality and
 * safety check records. The presenter's actions take no arguments, so every input (date, item id,
 * files, project id, check type, result, content, status) is pulled from the view's getters when
 * an action runs. Results return through separate view callbacks for quality and safety picture
 * uploads, adds, edits, the project list and the check types, so the presenter picks the callback
 * that matches the action it ran.
 */
package com.fenvalix.projectmanager.qualitysafety.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionImageBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckedTypeBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface AddQualityOrSafetyContract {
    /**
     * Binding BaseView to this contract's Presenter ties the view to this presenter type only.
     */
    interface View extends BaseView<Presenter> {
        String getDate();

        int getItemId();

        String getFiles();

        /**
         * The view offers files in two shapes: getFiles returns one String and getFeeFiles returns
         * a list.
         */
        List<String> getFeeFiles();

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        /**
         * Receives only the nested project entries, not the whole SelectProjectNameData response.
         */
        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModels);

        int getProjectId();

        void draftFilesSucceed(AddBuilderDiaryActionImageBean imageBean);

        void editFilesSucceed(AddBuilderDiaryActionImageBean imageBean);

        void safetyFilesSucceed(AddBuilderDiaryActionImageBean imageBean);

        void editSafetyFilesSucceed(AddBuilderDiaryActionImageBean imageBean);

        void dataAddQualityArrived(AddBuilderDiaryActionBean imageBean);

        void dataEditQualityArrived(BackData backData);

        int getCheckedTypeId();

        void dataSafetyCheckType(CheckedTypeBean checkedTypeBean);

        String getCheckResult();

        String getCheckContent();

        int getCheckedStatus();

        void dataAddSafetyArrived(BackData addBuilderDiaryActionBean);

        void dataEditSafetyArrived(BackData addBuilderDiaryActionBean);
    }


    /**
     * Extends BasePresenter so a concrete presenter inherits the shared base behaviour and
     * implements these actions.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void addPicture();

        public abstract void addSafetyPicture();//安全文创建的照片

        public abstract void saveWords();

        public abstract void editPicture();

        public abstract void editSafetyPicture();

        public abstract void selectProjectName();

        public abstract void editWords();

        public abstract void editSafetyWords();

        public abstract void saveSafetyWords();

        public abstract void checkType();
    }
}
