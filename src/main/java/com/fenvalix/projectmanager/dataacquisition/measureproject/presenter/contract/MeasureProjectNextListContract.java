/*
 * Pairs a View and a Presenter for the measurement detail list. The View supplies the bill id,
 * project id, start offset and search text, and it receives the page through setList. Its
 * callbacks report loading and the message state.
 */
package com.fenvalix.projectmanager.dataacquisition.measureproject.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MeasureProjectNextListBean;

/**
 * 描述：   测量详情列表契约
 */

public interface MeasureProjectNextListContract {

    interface View extends BaseView<Presenter> {
        void setList(MeasureProjectNextListBean bean);
        int getItemBillId(); //单据ID
        int getProjectId(); //项目ID
        int getStartLimit();
        String getSearchName();
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
    }
    abstract class Presenter extends BasePresenter {
        public abstract void getList();
    }
}
