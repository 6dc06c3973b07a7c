/*
 * Shows a read-only detail card for one settlement entry passed in the arguments under "data".
 * init reads that AddFinancePaySettleListBean.DataBean and uses its type code to choose one of
 * five label-and-value arrangements for the same six TextView pairs, revealing extra rows in some
 * cases. ButterKnife fills the view fields in onCreateView. The back arrow and the activity-level
 * back handler both route to FragmentFactory.backFragment. The presenter and contract callbacks
 * are wired in, but the card is drawn only from the argument bean.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.mvp.NewFinancePayTypeDetailContract;
import com.fenvalix.projectmanager.financialmanage.mvp.NewFinancePayTypeDetailPresenter;
import com.fenvalix.projectmanager.model.bean.AddFinancePaySettleListBean;
import com.fenvalix.projectmanager.model.bean.NewFinanceListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 新建财务付款---明细
 */

public class NewFinancePayTypeDetailFragment extends BaseFragment implements NewFinancePayTypeDetailContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_parent7)
    LinearLayout ll_parent7;
    @BindView(R.id.ll_parent8)
    LinearLayout ll_parent8;
    @BindView(R.id.ll_parent9)
    LinearLayout ll_parent9;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    @BindView(R.id.tv_text4)
    TextView tv_text4;
    @BindView(R.id.tv_text5)
    TextView tv_text5;
    @BindView(R.id.tv_text6)
    TextView tv_text6;
    @BindView(R.id.tv_text9)
    TextView tv_text9;
    @BindView(R.id.tv_text11)
    TextView tv_text11;
    @BindView(R.id.tv_text22)
    TextView tv_text22;
    @BindView(R.id.tv_text33)
    TextView tv_text33;
    @BindView(R.id.tv_text44)
    TextView tv_text44;
    @BindView(R.id.tv_text55)
    TextView tv_text55;
    @BindView(R.id.tv_text66)
    TextView tv_text66;
    @BindView(R.id.tv_text77)
    TextView tv_text77;
    @BindView(R.id.tv_text88)
    TextView tv_text88;
    @BindView(R.id.tv_text99)
    TextView tv_text99;

    /**
     * Created in createPresenter and handed to the base class; nothing else in this file calls it.
     */
    private NewFinancePayTypeDetailPresenter presenter;
    /**
     * Entry being displayed; set once in init from the "data" argument and read by every branch
     * there, so the arguments must carry it before init runs.
     */
    private AddFinancePaySettleListBean.DataBean dataBean;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewFinancePayTypeDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_finance_pay_type_detail;
    }

    @Override
    protected void init() {
        tvTitle.setText("详情");
        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4));
        if (getArguments() != null) {
            // The bean must have been stored with putSerializable under the key "data"; any other
            // type under that key fails this cast with a ClassCastException.
            dataBean = (AddFinancePaySettleListBean.DataBean) getArguments().getSerializable("data");
        }
        // The type code chooses which labels go into tv_text1 to tv_text6 and which bean getters
        // fill tv_text11 to tv_text66. A code other than R, M, O, C or J leaves all of them as the
        // layout defines them. Each test calls equals on the type, so getType must be non-null
        // here.
        if (dataBean.getType().equals("R")) {
            // Only the R and J branches reveal ll_parent9 and write the remark into tv_text99.
            ll_parent9.setVisibility(View.VISIBLE);
            tv_text1.setText("施工队：");
            tv_text2.setText("清单项：");
            tv_text3.setText("时间范围：");
            tv_text4.setText("总人数：");
            tv_text5.setText("累计工日：");
            tv_text6.setText("累计成本：");

            tv_text11.setText(dataBean.getName());
            tv_text22.setText(dataBean.getBillName());
            // split(" ")[0] keeps the text before the first space, so the start and end values are
            // joined by "~"; e.g. "A x" and "B y" give "A~B".
            tv_text33.setText(dataBean.getStartCreateTime().split(" ")[0] + "~" + dataBean.getEndCreateTime().split(" ")[0]);
            tv_text44.setText(dataBean.getMember());
            tv_text55.setText(dataBean.getTotal());
            tv_text66.setText(dataBean.getPrice());
            tv_text99.setText(dataBean.getRemark());


        } else if (dataBean.getType().equals("M")) {
            tv_text1.setText("材料：");
            tv_text2.setText("清单项：");
            tv_text3.setText("时间范围：");
            tv_text4.setText("单位：");
            tv_text5.setText("用量：");
            tv_text6.setText("累计成本：");

            // Name and model are joined with a literal "+", e.g. name "N" and model "K" show as
            // "N+K"; the O and J branches do the same.
            tv_text11.setText(dataBean.getName()+"+"+dataBean.getModel());
            tv_text22.setText(dataBean.getBillName());
            tv_text33.setText(dataBean.getStartCreateTime().split(" ")[0] + "~" + dataBean.getEndCreateTime().split(" ")[0]);
            tv_text44.setText(dataBean.getUnit());
            tv_text55.setText(dataBean.getTotal());
            tv_text66.setText(dataBean.getPrice());
        } else if (dataBean.getType().equals("O")){
            tv_text1.setText("油料：");
            tv_text2.setText("清单项：");
            tv_text3.setText("时间范围：");
            tv_text4.setText("单位：");
            tv_text5.setText("用量：");
            tv_text6.setText("累计成本：");

            tv_text11.setText(dataBean.getName()+"+"+dataBean.getModel());
            tv_text22.setText(dataBean.getBillName());
            tv_text33.setText(dataBean.getStartCreateTime().split(" ")[0] + "~" + dataBean.getEndCreateTime().split(" ")[0]);
            tv_text44.setText(dataBean.getUnit());
            tv_text55.setText(dataBean.getTotal());
            tv_text66.setText(dataBean.getPrice());

        } else if (dataBean.getType().equals("C")) {
            // C is the only branch that shows ll_parent7 and ll_parent8 and writes tv_text77 (unit
            // price) and tv_text88 (price). In this branch tv_text66 holds the total instead of
            // the price.
            ll_parent7.setVisibility(View.VISIBLE);
            ll_parent8.setVisibility(View.VISIBLE);
            tv_text1.setText("车队名称：");
            tv_text2.setText("清单项：");
            tv_text3.setText("时间范围：");
            tv_text4.setText("运距（千米）：");
            tv_text5.setText("材料名称：");
            tv_text6.setText("立方米(吨)：");

            tv_text11.setText(dataBean.getName());
            tv_text22.setText(dataBean.getBillName());
            tv_text33.setText(dataBean.getStartCreateTime().split(" ")[0] + "~" + dataBean.getEndCreateTime().split(" ")[0]);
            tv_text44.setText(dataBean.getDistance());
            tv_text55.setText(dataBean.getMaterName());
            tv_text66.setText(dataBean.getTotal());
            tv_text77.setText(dataBean.getUnitPrice());
            tv_text88.setText(dataBean.getPrice());
        } else if (dataBean.getType().equals("J")) {
            ll_parent9.setVisibility(View.VISIBLE);
            tv_text1.setText("机械名称：");
            tv_text2.setText("清单项：");
            tv_text3.setText("时间范围：");
            tv_text4.setText("台班：");
            tv_text5.setText("台班单价：");
            tv_text6.setText("累计成本：");

            tv_text11.setText(dataBean.getName()+"+"+dataBean.getModel());
            tv_text22.setText(dataBean.getBillName());
            tv_text33.setText(dataBean.getStartCreateTime().split(" ")[0] + "~" + dataBean.getEndCreateTime().split(" ")[0]);
            // In the J branch tv_text44 shows the total and tv_text55 the unit price, so the value
            // columns are arranged differently than in R.
            tv_text44.setText(dataBean.getTotal());
            tv_text55.setText(dataBean.getUnitPrice());
            tv_text66.setText(dataBean.getPrice());
            tv_text99.setText(dataBean.getRemark());

        }

    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone through a
     * Calendar. A new SimpleDateFormat is built on each call, so no formatter instance is shared
     * between calls.
     */
    public String getTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

        String date = sf.format(calendar.getTime());
        return date;
    }

    @Override
    public void click(View v) {
        // setListeners registers only the back arrow, so this is the only id handled.
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
        }
    }

    @Override
    public void onFailed(String info) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible again, it registers its back handler with MainActivity
        // again, so the system back key pops this fragment.
        if (!hidden) setCodeBack();
    }


    @Override
    public void setList(NewFinanceListBean bean) {

    }

    @Override
    protected void setCodeBack() {
        // Replaces MainActivity's current OnCodeBack with one that pops this fragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Shared by the back arrow and the activity back handler, so both leave the screen the same
     * way.
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout; this bind call then fills the @BindView fields that
        // init and click read.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Contract getters for the presenter's list query; this screen supplies none of these values,
     * so each returns null.
     */
    @Override
    public String getProId() {
        return null;
    }

    @Override
    public String getOwnerType() {
        return null;
    }

    @Override
    public String getPayType() {
        return null;
    }

    @Override
    public String getSearchName() {
        return null;
    }

    @Override
    public String getLimitStart() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
