/*
 * Pairs a view and presenter for fetching warning analysis: getList reads the department id from
 * the view, then reports loading state and the analysis bean through ListSuccessd.
 */
package com.fenvalix.projectmanager.warning.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.WarningAnalyzeBean;

public interface WarningAnalyzeContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void ListSuccessd(WarningAnalyzeBean data);

        int getDepartId();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();
    }
}
