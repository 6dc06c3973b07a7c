/*
 * Defines what the single tax record screen and its presenter expect of each other. The presenter
 * reads the record id from the view and uses it to fetch or delete that record. It can also
 * request the permission data. Each reply comes back through its own view callback.
 */
package com.fenvalix.projectmanager.costmanager.tax.presenter;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxDetailsBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface TaxDetailsContract {
    interface View extends BaseView<Presenter> {
        //返回data
        void getFeeDetailsResponse(FeeOrTaxDetailsBean bankListData);

        //返回data
        void deleteFeeDetailsResponse(RequestStatusBean requestStatusBean);


        void showLoading();

        void hideLoading();

        // 自定义权限的数据获取
        void dataFuctionFlag(PlatformAuthoBean autho);

        /**
         * Sent as the id parameter, together with the stored token, by both the fetch request and
         * the delete request.
         */
        String getItemId();

    }


    abstract class Presenter extends BasePresenter {


        //请求data
        abstract public void getFeeDetailsRequest();
        //删除data
        abstract public void deleteFeeDetailsRequest();

        public abstract void getFuctionFlag();
    }
}
