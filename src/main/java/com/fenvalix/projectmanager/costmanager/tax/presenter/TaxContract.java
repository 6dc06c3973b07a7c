/*
 * Defines what the tax list screen and its presenter expect of each other. The presenter reads the
 * project id, search text and start offset from the view, runs the requests, and hands results
 * back through setList and dataFuctionFlag. The view also shows and hides a loading indicator
 * around requests.
 */
package com.fenvalix.projectmanager.costmanager.tax.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface TaxContract {
    interface View extends BaseView<Presenter> {
        //返回data
        void setList(FeeOrTaxListBean bankListData);

        //返回数据错误
        void showErrorMsg();

        //返回空数据
        void showSuccessMsg();


        void showLoading();

        void hideLoading();

        // 自定义权限的数据获取
        void dataFuctionFlag(PlatformAuthoBean autho);

        String getProjectId();
        String getSearchName();
        /**
         * Sent as limitStart in the list request, next to a fixed limitEnd of 10.
         */
        int getStartLimit();
    }


    abstract class Presenter extends BasePresenter {


        //请求data
        abstract public void getList();

        public abstract void getFuctionFlag();
    }
}
