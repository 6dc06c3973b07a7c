/*
 * Builds a scoring form for one person from a pattern the presenter fetches, then submits the
 * chosen scores. init reads pid, day, uid and name from the arguments and, only when arguments
 * exist, asks the presenter for the pattern. onScoresPatternArrived then stores tid and the
 * section list in ss, and inflates one block per section holding a radio group (type "1") or a
 * seek bar (type "2") for each question. The widget listeners write answers straight into the
 * QBean objects held in ss, so getS and getJson later hand those same changed objects to the
 * presenter. Tapping the right-hand title text checks that every question has a qtitle before
 * calling commitScores; a save response with code "1" posts "update" on the EventBus and returns
 * to the manage screen.
 */
package com.fenvalix.projectmanager.performance;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.DutyScoresBean;
import com.fenvalix.projectmanager.model.bean.ScoreRes;
import com.fenvalix.projectmanager.model.bean.ScoreSaveBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.performance.mvp.DutyPersonalContract;
import com.fenvalix.projectmanager.performance.mvp.DutyPersonalPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import www.hy.com.User;

public class PerformanceScoresFragment extends BaseFragment implements DutyPersonalContract.View {
    @BindView(com.fenvalix.projectmanager.R.id.ll_score_option)
    LinearLayout score_option_views;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Typed reference to the presenter, because createPresenter returns it only as BasePresenter
     * while onClick and init need its own methods.
     */
    private DutyPersonalPresenter dutyPersonalPresenter;
    private String pid;
    private String day;
    private String uid;
    /**
     * Section list from the last pattern response. The radio and seek-bar listeners fill in
     * qtitle, ovalue and score on its QBeans, isQualified checks it and getJson sends it. Null
     * until a pattern arrives.
     */
    private List<DutyScoresBean.DataBean.SBean> ss;
    /**
     * Shared by every radio button: wrap-content size with a 32-pixel left margin, set once in
     * init.
     */
    private RadioGroup.LayoutParams lp;
    private LayoutInflater inflater;
    /**
     * Id from the pattern response, echoed back in the save payload through getTid; null until
     * onScoresPatternArrived runs.
     */
    private String tid;
    private String name;

    @Override
    protected BasePresenter createPresenter() {
        return dutyPersonalPresenter = new DutyPersonalPresenter();
    }

    /**
     * The back arrow leaves the screen; the right-hand text submits only after isQualified passes,
     * otherwise a toast tells the user that every sub-item must be scored first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                if (isQualified()) {
                    dutyPersonalPresenter.commitScores();
                } else {
                    ToastUtil.showToast(getActivity(), "确保所有子项均已打分");
                }
                break;
        }
    }

    /**
     * Shows the fragment tagged "PerformanceManageFragment" and then deletes this one, rather than
     * using backFragment as the other performance screens do.
     */
    private void moveBack() {
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("PerformanceManageFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_performance_detail;
    }

    /**
     * The inflater and radio layout params are set here because onScoresPatternArrived uses both.
     * Without arguments pid, day, uid and name stay null and no pattern is requested, so the form
     * stays empty.
     */
    @Override
    protected void init() {
        inflater = LayoutInflater.from(getActivity());
        lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(32, 0, 0, 0);
        Bundle arguments = getArguments();
        if (null != arguments) {
            pid = arguments.getString("pid", "");
            day = arguments.getString("day", "");
            uid = arguments.getString("uid", "");
            name = arguments.getString("name", "");
            // The title is the person's name followed by a fixed suffix; a missing name falls back
            // to "".
            tv_title.setText(name + "绩效考核");
            dutyPersonalPresenter.getScorePatterns();
        }

    }

    @Override
    protected void setCodeBack() {
        // Hardware back is routed through MainActivity's code-back hook to the same moveBack as
        // the arrow.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public String getProId() {
        return pid;
    }

    @Override
    public String getDay() {
        return day;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getTid() {
        return tid;
    }

    /**
     * Builds the save payload from the identifiers and the answered ss list. The checker is the
     * user id of the User row returned by unique() from the local greenDAO store; when there is no
     * row the checker is left unset.
     */
    @Override
    public ScoreSaveBean getJson() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        ScoreSaveBean scoreSaveBean = new ScoreSaveBean();
        scoreSaveBean.setDay(getDay());
        scoreSaveBean.setTid(getTid());
        scoreSaveBean.setUid(getUid());
        scoreSaveBean.setPid(getProId());
        scoreSaveBean.setS(getS());
        if (null!=user){
            scoreSaveBean.setChecker(String.valueOf(user.getUserId()));
        }
        return scoreSaveBean;
    }

    @Override
    public List<DutyScoresBean.DataBean.SBean> getS() {
        return ss;
    }

    /**
     * Returns false if any non-null question in any non-null section still has a null or empty
     * qtitle, meaning no radio option was checked and the seek bar never reported a change. A null
     * ss, null sections, null or empty question lists and null questions are all skipped, so with
     * no pattern loaded the check passes. Example: two sections where one question in the second
     * is untouched gives qtitle null, so the result is false.
     */
    private boolean isQualified() {
        boolean qualified = true;
        if (null != ss) {
            for (int i = 0; i < ss.size(); i++) {
                DutyScoresBean.DataBean.SBean sBean = ss.get(i);
                if (null != sBean) {
                    List<DutyScoresBean.DataBean.SBean.QBean> q = sBean.getQ();
                    if (null != q && q.size() > 0) {
                        for (int j = 0; j < q.size(); j++) {
                            DutyScoresBean.DataBean.SBean.QBean qBean = q.get(j);
                            if (null != qBean) {
                                String qtitle = qBean.getQtitle();
                                if (null == qtitle || qtitle.length() == 0) {
                                    qualified = false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return qualified;
    }

    /**
     * getData() must be non-null, since tid and ss are read from it before any check. Each section
     * becomes a type_score_option block appended to ll_score_option, with its name in tv_fir and
     * its questions appended to ll_fir.
     */
    @Override
    public void onScoresPatternArrived(DutyScoresBean dutyScoresBean) {
        DutyScoresBean.DataBean data = dutyScoresBean.getData();
        tid = data.getTid();
        List<DutyScoresBean.DataBean.SBean> s = data.getS();
        this.ss = s;
        // Only a non-empty list switches the right-hand text to the confirm label and builds
        // widgets; a null or empty list leaves the form blank.
        if (null != s && s.size() > 0) {
            tv_right.setText("确定");
            for (int i = 0; i < s.size(); i++) {
                LinearLayout score_option_view = (LinearLayout) inflater.inflate(com.fenvalix.projectmanager.R.layout.type_score_option, null);
                TextView tvFir = (TextView) score_option_view.findViewById(R.id.tv_fir);
                LinearLayout llFir = (LinearLayout) score_option_view.findViewById(R.id.ll_fir);
                // The section block is attached before its questions are built; views added to
                // llFir later still show because llFir sits inside this block.
                score_option_views.addView(score_option_view);
                DutyScoresBean.DataBean.SBean sBean = s.get(i);
                if (null != sBean) {
                    String name = sBean.getName();
                    if (null == name) {
                        name = "";
                    }
                    tvFir.setText(name);
                }
                // A null section gives no questions, yet its block was already added, with tv_fir
                // left as the layout sets it.
                List<DutyScoresBean.DataBean.SBean.QBean> q = null != sBean ? sBean.getQ() : null;

                if (null != q && q.size() > 0) {
                    for (int j = 0; j < q.size(); j++) {
                        final DutyScoresBean.DataBean.SBean.QBean qBean = q.get(j);
                        // Only types "1" and "2" produce widgets; any other type adds nothing for
                        // that question.
                        String type = qBean.getType();
                        // Type "1" is a choice: one RadioButton per option inside the RadioGroup
                        // from type_option_sub_view, so checking one unchecks the others.
                        if ("1".equals(type)) {
                            LinearLayout type_option_view = (LinearLayout) inflater.inflate(com.fenvalix.projectmanager.R.layout.type_option_view, null);
                            TextView tv_option_sec = (TextView) type_option_view.findViewById(R.id.tv_option_sec);
                            LinearLayout ll_option_sec = (LinearLayout) type_option_view.findViewById(R.id.ll_option_sec);
                            tv_option_sec.setText(qBean.getTitle() == null ? "" : qBean.getTitle());
                            List<DutyScoresBean.DataBean.SBean.QBean.OBean> o = qBean.getO();
                            LinearLayout type_option_sub_view = (LinearLayout) inflater.inflate(com.fenvalix.projectmanager.R.layout.type_option_sub_view, null);
                            RadioGroup radioGroup = (RadioGroup) type_option_sub_view.findViewById(R.id.rb_options);
                            if (null != o && o.size() > 0) {
                                for (int k = 0; k < o.size(); k++) {
                                    final DutyScoresBean.DataBean.SBean.QBean.OBean oBean = o.get(k);
                                    RadioButton rb = new RadioButton(getActivity());
                                    rb.setPadding(0, 0, 100, 0);
                                    rb.setText(oBean.getOption());
                                    rb.setBackgroundColor(Color.WHITE);

                                    // On check, copies the title into qtitle (which makes
                                    // isQualified count the question as answered), the option text
                                    // into ovalue and the option's value into score. Unchecking
                                    // does nothing; the newly checked button overwrites all three.
                                    // Example: picking an option whose value is "5" leaves score
                                    // "5".
                                    rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                            if (isChecked) {
                                                qBean.setQtitle(qBean.getTitle());
                                                qBean.setOvalue(oBean.getOption());
                                                qBean.setScore(oBean.getValue());
                                            }
                                        }
                                    });
                                    radioGroup.addView(rb,lp);
                                }
                            }
                            ll_option_sec.addView(type_option_sub_view);
                            llFir.addView(type_option_view);
                        } else if ("2".equals(type)) {
                            LinearLayout type_score_view = (LinearLayout) inflater.inflate(com.fenvalix.projectmanager.R.layout.type_score_view, null);
                            SeekBar seekBar = (SeekBar) type_score_view.findViewById(R.id.seekBar);

                            final TextView tv_score = (TextView) type_score_view.findViewById(R.id.tv_score);
                            final TextView tv_score_show = (TextView) type_score_view.findViewById(R.id.tv_score_show);
                            TextView tv_right_score = (TextView) type_score_view.findViewById(R.id.tv_right_score);
                            tv_score.setText(qBean.getTitle() == null ? "" : qBean.getTitle());
                            tv_score_show.setText("0分");
                            tv_right_score.setText(qBean.getMaxValue() == null ? "0分" : qBean.getMaxValue() + "分");
                            // maxValue is parsed as an int, with null treated as "0", which gives
                            // a bar with max 0; a non-numeric value makes Integer.valueOf throw
                            // NumberFormatException.
                            seekBar.setMax(Integer.valueOf(qBean.getMaxValue() == null ? "0" : qBean.getMaxValue()));
                            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                    qBean.setQtitle(qBean.getTitle());
                                    qBean.setOvalue(String.valueOf(progress));
                                    qBean.setScore(qBean.getMaxValue());
                                    tv_score_show.setText(progress + "分");
                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {

                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {

                                }
                            });
                            llFir.addView(type_score_view);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only code "1" counts as success; for any other code the form stays open and nothing is
     * shown. The plain string "update" is what EventBus subscribers receive.
     */
    @Override
    public void onScoreSaveArrived(ScoreRes res) {
        if ("1".equals(res.getCode())) {
            EventBus.getDefault().post("update");
            ToastUtil.showToast(getActivity(), "提交成功");
            moveBack();
        }
    }
}
