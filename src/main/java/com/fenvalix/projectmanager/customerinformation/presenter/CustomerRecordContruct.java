/*
 * Pairs the customer follow-up record screen with a presenter. The View supplies the page number,
 * the customer id and the record text. recordSteps is answered through onClientStepsArrived, and
 * saveSingleInfo through onSaveArrived.
 */
package com.fenvalix.projectmanager.customerinformation.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.ClientStepBean;

public interface CustomerRecordContruct {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        int pageNum();

        String getCustomerId();

        String getContent();

        //请求记录得到
        void onClientStepsArrived(ClientStepBean clientSteps);

        //返回跟进记录
        void onSaveArrived(BackResultBean backResultBean);

    }

    abstract class Presenter extends BasePresenter {
        public abstract void recordSteps();

        public abstract void saveSingleInfo();
    }
}
