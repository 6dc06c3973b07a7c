/*
 * Declares the contract for the other-type contract list screen. The View supplies paging and
 * filter values as Strings and receives the list, permission and project-name results. The
 * abstract Presenter declares list loading, permission lookup, project loading and deletion.
 */
package com.fenvalix.projectmanager.bargain.other.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialBargainListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface OtherBargainContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void setList(MaterialBargainListBean res);

        /**
         * Paging offset comes back as a String, not a number, so the caller converts it.
         */
        String getLimitStart();

        String getProjectId();

        String getSearchName();

        //初始化动态修改权限
        void dataFuctionFlag(PlatformAuthoBean res);

        void deleteResponse(BackData backData);

        //项目名称spinner
        void initProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> beanList);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getList();

        //增删权限
        public abstract void getFuctionFlag();

        public abstract void requestProjectListData();

        /**
         * Identifies the entry only by an int position; which record that names depends on the
         * list the view currently holds.
         */
        public abstract void sendDeleteRequest(int postion);
    }
}
