/*
 * Joins a freight change detail screen with a presenter that loads details and deletes a member.
 * Both operations take no arguments and get the record key from getItemId. The loaded bean and its
 * function list come back through setDetailsData and dataFuction, and deletion returns through
 * deleteRes.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialBargainClearActionDetailsBean;

import java.util.List;

/**
 * 运费变更管理详情
 */
public interface TransportBargainClearDetailsContract {

    public interface View extends BaseView<Presenter> {

        void setDetailsData(MaterialBargainClearActionDetailsBean materialBargainDocumentBean);

        void dataFuction(List<MaterialBargainClearActionDetailsBean.FunctionBean> functionBeen);

         void showLoading();

         void hideLoading();

         void showSuccessMsg();

         void showErrorMsg() ;

        String getItemId();
        /**
         * The delete result arrives as a raw String response rather than a parsed bean, so any
         * interpretation is left to the view.
         */
        void deleteRes(String response);

    }

    public static abstract class Presenter extends BasePresenter {

        public abstract void getDetails();

        public abstract void deleteProjectMember();
    }
}
