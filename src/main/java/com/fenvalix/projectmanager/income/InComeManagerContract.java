/*
 * Declares how the income manager screen and its presenter talk: the presenter fetches function
 * permissions and hands the result to the view through dataFuctionFlag, bracketed by the loading
 * callbacks.
 */
package com.fenvalix.projectmanager.income;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface InComeManagerContract {
    interface View extends BaseView<Presenter> {
        //加载
        void showLoading();

        //加载出错
        void showErrorMsg();

        //加载成功
        void showSuccessMsg();

        void hideLoading();

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);
    }

    abstract class Presenter extends BasePresenter {
        //查询是否有权限
        public abstract void getFuctionFlag();
    }
}
