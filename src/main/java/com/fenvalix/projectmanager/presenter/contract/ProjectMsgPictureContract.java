/*
 * Contract for a project picture screen: the View exposes a project id, a list id and a logo File,
 * and receives the picture as a String through dataArrived and a BackData through deleteResponse.
 * The Presenter declares a fetch and a delete request.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;

import java.io.File;

public interface ProjectMsgPictureContract{
    interface View extends BaseView<Presenter>{
        void dataArrived(String picture);
        int getProjectId();
        int getListId();
        File getLogoFile();
        void deleteResponse(BackData backData);
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter{
        public abstract void getProjectMsgDetails();
        public abstract void sendDeleteRequest();
    }
}
