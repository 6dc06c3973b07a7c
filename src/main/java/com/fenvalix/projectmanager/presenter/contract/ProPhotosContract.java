/*
 * Contract between a photo screen and its presenter: the View supplies a project id, a File to
 * upload and a path to delete. The three Presenter actions are matched by the uploadSucceed,
 * onFilesArrived and onDelFileSucceed callbacks.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProSceneFiles;

import java.io.File;
import java.util.List;

public interface ProPhotosContract {
    interface View extends BaseView<Presenter>{
        int projectId();

        File getFile();

        String forDelPath();

        void uploadSucceed();

        void onFilesArrived(List<ProSceneFiles.BodyBean> files);

        void showLoading();

        void hideLoading();

        void onDelFileSucceed();
    }
    abstract class Presenter extends BasePresenter{
        public abstract void uploadProPhoto();

        public abstract void getSceneFiles();

        public abstract void delSceneFile();
    }
}
