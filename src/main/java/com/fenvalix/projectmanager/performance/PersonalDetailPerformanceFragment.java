/*
 * Shows one person's performance detail. init reads day, sid and name from the arguments and asks
 * the presenter for details whether or not arguments exist; the presenter reads them back through
 * getDay and getSid and answers through detailArrived. That callback fills the header score lines
 * and inflates one title-and-answer row per question into ll_items. The back arrow and hardware
 * back both call backFragment.
 */
package com.fenvalix.projectmanager.performance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.PersonalPerformanceBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.performance.mvp.DetailContract;
import com.fenvalix.projectmanager.performance.mvp.DetailPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.List;

public class PersonalDetailPerformanceFragment extends BaseFragment implements DetailContract.View {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_items)
    LinearLayout ll_items;
    @BindView(R.id.tv_item_title)
    TextView tv_item_title;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_score_show)
    TextView tv_score_show;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Typed reference kept from createPresenter so init can call getDetails.
     */
    private DetailPresenter detailPresenter;
    private String day;
    private String sid;
    private String name;
    private LayoutInflater inflater;

    @Override
    protected BasePresenter createPresenter() {
        return detailPresenter = new DetailPresenter();
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    /**
     * Only the back arrow is registered in setListeners, so it is the only id handled here.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_performance_person_detail;
    }

    @Override
    protected void init() {
        Bundle arguments = getArguments();

        inflater = LayoutInflater.from(getActivity());
        // Without arguments day, sid and name stay null and the title is left unchanged, yet
        // getDetails still runs below.
        if (null != arguments) {
            day = arguments.getString("day", "");
            sid = arguments.getString("sid", "");
            name = arguments.getString("name", "");
            tv_title.setText(name);
        }
        detailPresenter.getDetails();
    }

    @Override
    protected void setCodeBack() {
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
    public String getDay() {
        return day;
    }

    @Override
    public String getSid() {
        return sid;
    }

    /**
     * Header example: name "Attendance", total "20", score "18" give "Attendance(20分)",
     * "Attendance得分：" and "18分". A null value is printed as "null" by the string concatenation.
     */
    @Override
    public void detailArrived(PersonalPerformanceBean.DataBean detail) {
        String title = detail.getName();
        String score = detail.getScore();
        String total = detail.getTotal();

        tv_item_title.setText(title + "(" + total + "分)");
        tv_score.setText(title + "得分：");
        tv_score_show.setText(score + "分");
        List<PersonalPerformanceBean.DataBean.QBean> q = detail.getQ();
        if (null != q && q.size() > 0) {
            for (int i = 0; i < q.size(); i++) {
                PersonalPerformanceBean.DataBean.QBean qBean = q.get(i);
                // Each row is inflated without a parent, so ll_items gives it its layout params
                // when it is added.
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_sub_person_performance, null);
                TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
                TextView tv_answer = (TextView) layout.findViewById(R.id.tv_answer);
                tv_title.setText(qBean.getTitle());
                tv_answer.setText(qBean.getAnswer());
                // Rows are only appended, so each further detailArrived adds its rows after any
                // already shown.
                ll_items.addView(layout);
            }
        }
    }
}
