/*
 * Defines the exchange between a discussion screen and its presenter. The view supplies the
 * message text, the quality/safety item id and images, both as one string and as a list. The
 * presenter exposes commit and postImageLists, and results come back through commitSucceed with a
 * BaseBean and postImageListsSuccess with a UrlsStringListBean.
 */
package com.fenvalix.projectmanager.newqualitysafety.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.UrlsStringListBean;

import java.util.List;

public interface DiscussContract {
    interface View extends BaseView<Presenter> {
        void showErrorMsg();

        void showSuccessMsg();

        void showLoading();

        void hideLoading();

        String getMessage();


        int getQualitysafetyId();

        String getImages();

        List<String> getImageLists();

        void commitSucceed(BaseBean bean);

        void postImageListsSuccess(UrlsStringListBean bean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void commit();

        public abstract void postImageLists();
    }
}
