/*
 * Declares the roles for the paged other-project list. The View supplies the project id, the start
 * offset and the search text, and it receives the list, messages and permission result. The
 * Presenter offers the list and permission requests.
 */
package com.fenvalix.projectmanager.dataacquisition.otherproject.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.OtherItemListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

/**
 * 描    述：其他项目界面--Contract
 */

public interface OtherProjectListContract {

    interface View extends BaseView<OtherProjectListContract.Presenter> {

        public int getProjectId();

        /**
         * Sent as limitStart, while the presenter fixes limitEnd at "10".
         */
        public int getStartLimit();

        public String getSearchName();

        public void showLoading();

        public void hideLoading();

        public void setList(OtherItemListBean data);

        public void showErrorMsg();

        public void showSuccessMsg();

        void dataFuctionFlag(PlatformAuthoBean data);
    }

    abstract class Presenter extends BasePresenter {
        //获取其他项目列表信息
        public abstract void getList();
        public abstract void getFuctionFlag();
    }

}
