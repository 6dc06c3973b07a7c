/*
 * Minimal contract: one no-argument request for the default project name and one callback that
 * receives a DefaultProjectNameBean. There are no loading or message hooks.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;

public interface HomeReplaceContract {

    interface View extends BaseView<Presenter> {
        void dataArrived(DefaultProjectNameBean defaultProjectNameBean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void checkDefaultProjectName();
    }
}
