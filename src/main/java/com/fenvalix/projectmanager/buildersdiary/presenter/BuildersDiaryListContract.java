/*
 * Declares the contract between the diary list screen and its presenter. The Presenter side offers
 * three server requests. The View side shows or hides progress and receives project names, list
 * pages and permission flags. It also supplies the filters those requests need: project id, start
 * offset, date range and search text.
 */
package com.fenvalix.projectmanager.buildersdiary.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface BuildersDiaryListContract {
    abstract class Presenter extends BasePresenter {
        public abstract void selectProjectName();
        public abstract void getBuildersDiaryList();
        public abstract void  getFuctionFlag();
    }

    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();
        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNames);
        void dataListArrived(AddBuilderDiaryActionListBean data);
        int  getProjectId();
        /**
         * A String because the presenter passes it straight to getBuilderDiaryList as the paging
         * start.
         */
        String getStartLimit();
        String getStartTime();
        String getEndTime();
        String getSearchName();
        void dataFuctionFlag(PlatformAuthoBean fuctionBean);

    }
}
