/*
 * Defines the contract for a screen that creates or edits a quality/safety item. The view exposes
 * one getter per form field, plus the item id, status and local file paths. The presenter declares
 * six operations: project-name lookup, create, detail load, file upload, update and delete. Each
 * operation has a view callback typed to its response: a project info list, BaseBean,
 * NewQualitySafetyDetailsBean, UrlsStringListBean or BackData.
 */
package com.fenvalix.projectmanager.newqualitysafety.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.UrlsStringListBean;
import com.fenvalix.projectmanager.newqualitysafety.bean.NewQualitySafetyDetailsBean;

import java.util.List;

public interface NewAddQualityOrSafetyContract {
    interface View extends BaseView<Presenter> {
        void showErrorMsg();

        void showSuccessMsg();

        void showLoading();

        void hideLoading();

        int getType();

        int getProjectId();

        String getResponsibleUnit();

        String getRectificationPeople();

        String getQuestionLevel();

        String getQuestionType();

        String getParticipants();

        String getRectificationLimit();

        String getAddress();

        String getFindDate();

        String getDescription();

        String getCheckedType();

        /**
         * Returned as an int, separate from the String returned by getResponsibleUnit.
         */
        int getResponsibleUnitTag();

        String getRemark();

        String getStatus();

        int getItemId();

        void addQualitySafetySuccess(BaseBean baseBean);

        /**
         * Files appear both as a list of paths here and as a single string from getFile.
         */
        List<String> getFilePathList();

        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> data);

        void getDetailsSuccess(NewQualitySafetyDetailsBean detailsBean);

        String getFile();

        void postFileListSuccess(UrlsStringListBean bean);

        String getAcceptor();

        /**
         * Shares its name with the presenter's updateQualitySafety, but it belongs to View and
         * takes a BaseBean, so the two never clash.
         */
        void updateQualitySafety(BaseBean bean);

        void deleteArrived(BackData backData);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void selectProjectName();

        public abstract void addQualitySafety();

        public abstract void getDetails();

        public abstract void postFileList();

        public abstract void updateQualitySafety();

        public abstract void delete();
    }
}
