/*
 * Pairs a scoring view with a presenter that loads a score pattern and separately submits scores.
 * The view supplies tid, uid, proId, day, an S list and a ScoreSaveBean, and receives the whole
 * DutyScoresBean and the save result as ScoreRes.
 */
package com.fenvalix.projectmanager.performance.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DutyScoresBean;
import com.fenvalix.projectmanager.model.bean.ScoreRes;
import com.fenvalix.projectmanager.model.bean.ScoreSaveBean;

import java.util.List;

public interface DutyPersonalContract {


    interface View extends BaseView<Presenter> {
        void showErrorMsg();

        void showLoading();

        void hideLoading();

        String getTid();

        String getUid();

        String getProId();

        String getDay();

        List<DutyScoresBean.DataBean.SBean> getS();

        /**
         * The presenter serializes this bean with Gson as the submitted payload.
         */
        ScoreSaveBean getJson();

        void onScoresPatternArrived(DutyScoresBean dutyScoresBean);

        void onScoreSaveArrived(ScoreRes scoreRes);

    }

    abstract class Presenter extends BasePresenter {

        public abstract void getScorePatterns();

        public abstract void commitScores();

    }
}
