/*
 * Declares the two roles for the screen that adds or edits an other-project cost entry. The View
 * supplies the form values, the image paths and the loading and result callbacks. The Presenter
 * offers four requests that read those values and report back through the View, which BaseView
 * ties to this Presenter type.
 */
package com.fenvalix.projectmanager.dataacquisition.otherproject.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddOtherProjectBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;

import java.util.List;

/**
 * 描    述：其他项目新增、编辑页面Contract
 */

public interface AddOtherProjectContract {

    interface View extends BaseView<AddOtherProjectContract.Presenter> {

        public String getPriceName();

        public String getTime();

        public int getid();

        public int getProjectId();

        /**
         * Boxed Double, so it can be null; the presenter puts it into the total field unchanged.
         */
        public Double getMoney();

        public String getRemark();

        /**
         * Sent as otherId with uploaded images, apart from getid, which the edit request sends as
         * id.
         */
        public int getOtherId();

        /**
         * An empty list makes the presenter send the upload with no file parts.
         */
        public List<String> getPath();

        public void showLoading();

        public void hideLoading();

        public void addDataResponse(AddOtherProjectBean data);

        public void dataSuccess(FeedBackRes data);

        /**
         * Gets the response body only when the server time response has status code "1".
         */
        void onServerTimeArrived(String time);

    }

    abstract class Presenter extends BasePresenter {

        //新增其他项目的网络请求
        public abstract void addOtherProjectRequest();

        //编辑其他项目的网络请求
        public abstract void editOtherProjectRequest();

        //上传图片
        public abstract void uploadPic();

        //获取服务器的时间
        public abstract void doGetServerTimer();

    }

}
