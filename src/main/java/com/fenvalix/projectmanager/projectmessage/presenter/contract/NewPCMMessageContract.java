/*
 * Contract for the PCM data screen. The View receives a List of PCMData.BodyBean entries and a
 * DefaultProjectNameBean, and otherwise exposes only loading and message controls. This View has
 * no getters, so the inputs for pcmMessage and checkDefaultProjectName have to come from
 * elsewhere.
 */
package com.fenvalix.projectmanager.projectmessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.model.bean.PCMData;

import java.util.List;

public interface NewPCMMessageContract {

    interface View extends BaseView<Presenter> {

        void dataArrived(List<PCMData.BodyBean> bodyList);

        void dataProjectNameArrived(DefaultProjectNameBean defaultProjectNameBean);

        void showSuccessMsg();

        void hideLoading();

        void showErrorMsg();

        void showLoading();
    }

    /**
     * Two parameterless operations, one for each of the View's data callbacks.
     */
    abstract class Presenter extends BasePresenter {

        public abstract void pcmMessage();

        public abstract void checkDefaultProjectName();
    }

}
