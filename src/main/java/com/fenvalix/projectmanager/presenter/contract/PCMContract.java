/*
 * Minimal view and presenter pair: the presenter declares checkDefaultProjectName, and the view's
 * only callback, dataArrived, takes a DefaultProjectNameBean. No loading or message hooks are
 * declared.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;

/**
 * PCM信息
 */

public interface PCMContract {


    interface View extends BaseView<PCMContract.Presenter>{

        void dataArrived(DefaultProjectNameBean beanResult);

    }

    abstract class Presenter extends BasePresenter{
        public abstract void checkDefaultProjectName();
    }
}
