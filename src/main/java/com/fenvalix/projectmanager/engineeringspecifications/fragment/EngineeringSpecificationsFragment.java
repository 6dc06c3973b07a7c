/*
 * Presents a paged list fetched through EngineeringSpecificationsPresenter, filtered by a type and
 * an industry that the user picks from two grid panels opening under their header labels. The
 * header label texts are the shared filter state: getFileType and getFileIndustry read them back,
 * returning null while a label still shows its placeholder. Every filter change, reset and
 * pull-down refresh runs the same restart sequence (enable load-more, clear the presenter's
 * loading flag, zero limitStart, empty mDatas, call getList), and showList appends each response
 * while advancing limitStart. Tapping a row opens the detail fragment, the search label opens the
 * search fragment with the current filters, and back closes an open panel before leaving.
 */
package com.fenvalix.projectmanager.engineeringspecifications.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.engineeringspecifications.adapter.ChoosedTypeIndustryAdapter;
import com.fenvalix.projectmanager.engineeringspecifications.adapter.EngineeringSpecificationsListAdapter;
import com.fenvalix.projectmanager.engineeringspecifications.bean.EngineeringSpecificationsListBean;
import com.fenvalix.projectmanager.engineeringspecifications.presenter.EngineeringSpecificationsPresenter;
import com.fenvalix.projectmanager.engineeringspecifications.presenter.contract.EngineeringSpecificationsContract;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class EngineeringSpecificationsFragment extends BaseFragment implements EngineeringSpecificationsContract.View {

    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_choosed_type)
    TextView mTvChoosedType;
    @BindView(R.id.tv_choosed_industry)
    TextView mTvChoosedIndustry;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.ll_choosed_type)
    LinearLayout mLlChoosedType;
    @BindView(R.id.ll_choosed_industry)
    LinearLayout mLlChoosedIndustry;
    /**
     * Created in createPresenter and kept here so the callbacks can call getList and setLoading
     * directly; the base class receives the same instance as the return value.
     */
    private EngineeringSpecificationsPresenter presenter;
    @BindView(R.id.tv_choosed_type_reset)
    TextView mTvChoosedTypeReset;
    @BindView(R.id.tv_choosed_industry_reset)
    TextView mTvChoosedIndustryReset;
    @BindView(R.id.rv_type)
    RecyclerView mRvType;
    @BindView(R.id.rv_industry)
    RecyclerView mRvIndustry;
    /**
     * Type labels for the top grid; positions reported by mAdapterChoosedType index into this
     * list, and the tapped label becomes mTvChoosedType's text.
     */
    private List<String> mListChoosedType;
    /**
     * Industry labels; the type click handler refills this same list with one of two sets, so an
     * industry position only means something against the set most recently passed to setDates.
     */
    private List<String> mListChoosedIndustry;
    private ChoosedTypeIndustryAdapter mAdapterChoosedType;
    private ChoosedTypeIndustryAdapter mAdapterChoosedIndustry;

    /**
     * Track whether the type or industry panel is open; click flips them, and every path that
     * hides a panel sets the matching flag false so the next header tap opens rather than closes.
     */
    private boolean mIsShowType, mIsShowIndustry;
    @BindView(R.id.refresh)
    MyMaterialRefreshLayout mRefresh;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Offset of the next page request; zero means the list is loading from the start, and showList
     * raises it after each non-empty page.
     */
    private int limitStart;
    /**
     * Rows shown by the list adapter; it is changed in place, each change is followed by
     * notifyDataSetChanged, and row clicks read ids from it by position.
     */
    private List<EngineeringSpecificationsListBean.BodyBean> mDatas;
    private EngineeringSpecificationsListAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new EngineeringSpecificationsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        mTvChoosedType.setOnClickListener(this);
        mTvChoosedIndustry.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvChoosedTypeReset.setOnClickListener(this);
        mTvChoosedIndustryReset.setOnClickListener(this);
        // Pull-down restarts from offset zero; pull-up continues from the current limitStart
        // without clearing, so the next page is appended after the rows already shown.
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mRefresh.setLoadMore(true);
                presenter.setLoading(false);
                limitStart = 0;
                // The rows are emptied before getList because showList only appends; without this
                // the new first page would land after the old rows.
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // limitStart is left as is, so the request continues from the offset showList last
                // advanced to.
                presenter.setLoading(false);
                presenter.getList();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_engineering_pecifications;
    }

    /**
     * The three init methods create the adapters, mDatas and limitStart that the click handlers
     * and showList rely on, so getList is called only after initList has set them up.
     */
    @Override
    protected void init() {
        mTvTitle.setText("工程规范");
        initChoosedType();
        initChoosedIndustry();
        initList();
        presenter.getList();
    }

    /**
     * Builds the type grid and its click handler, which also reshapes the industry panel because
     * the industries offered depend on the chosen type.
     */
    private void initChoosedType() {
        mListChoosedType = new ArrayList<>();
        mListChoosedType.add("国家标准GB");
        mListChoosedType.add("建筑工程JGJ");
        mListChoosedType.add("城镇建设CJJ");
        mListChoosedType.add("地方标准DB");
        mListChoosedType.add("建筑图集");
        mListChoosedType.add("行业标准");
        // Three columns, so the six type labels fill two rows.
        mRvType.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapterChoosedType = new ChoosedTypeIndustryAdapter(getActivity());
        mRvType.setAdapter(mAdapterChoosedType);
        mAdapterChoosedType.setDates(mListChoosedType);
        mAdapterChoosedType.setOnItemClickListener(new ChoosedTypeIndustryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // "建筑图集" gets its own industry set; every other type shares the default set that
                // initChoosedIndustry also loads.
                if ("建筑图集".equals(mListChoosedType.get(position))) {
                    mListChoosedIndustry.clear();
                    mListChoosedIndustry.add("城市道路");
                    mListChoosedIndustry.add("电气弱电");
                    mListChoosedIndustry.add("动力专业");
                    mListChoosedIndustry.add("给排水");
                    mListChoosedIndustry.add("建筑专业");
                    mListChoosedIndustry.add("结构专业");
                    mListChoosedIndustry.add("暖通");
                    mListChoosedIndustry.add("人防");
                    mListChoosedIndustry.add("消防");
                    mAdapterChoosedIndustry.setDates(mListChoosedIndustry);
                    // This runs before mTvChoosedType is updated further down, so it compares
                    // against the previous type: switching into "建筑图集" from any other type clears
                    // the industry choice, which came from the other set, while tapping "建筑图集"
                    // again keeps it.
                    if (!"建筑图集".equals(mTvChoosedType.getText().toString())) {
                        Drawable drawable_x = getResources().getDrawable(R.mipmap.gcgf_xsj);
                        drawable_x.setBounds(0, 0, drawable_x.getMinimumWidth(), drawable_x.getMinimumHeight());
                        mTvChoosedIndustry.setCompoundDrawables(null, null, drawable_x, null);
                        mTvChoosedIndustry.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                        mTvChoosedIndustry.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_2F3135));
                        mLlChoosedIndustry.setVisibility(View.GONE);
                        mIsShowIndustry = false;
                        mTvChoosedIndustry.setText("行业分类");
                        mAdapterChoosedIndustry.clearSelected();
                        mTvChoosedIndustryReset.setEnabled(false);
                        mTvChoosedIndustryReset.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                        mTvChoosedIndustryReset.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_C8CCD3));
                    }
                } else {
                    mListChoosedIndustry.clear();
                    mListChoosedIndustry.add("城建市政");
                    mListChoosedIndustry.add("电力行业");
                    mListChoosedIndustry.add("给水排水");
                    mListChoosedIndustry.add("混凝土");
                    mListChoosedIndustry.add("建筑材料");
                    mListChoosedIndustry.add("建筑结构");
                    mListChoosedIndustry.add("建筑设计");
                    mListChoosedIndustry.add("建筑施工");
                    mListChoosedIndustry.add("交通路桥");
                    mListChoosedIndustry.add("节能保温");
                    mListChoosedIndustry.add("门窗玻璃");
                    mListChoosedIndustry.add("水利工程");
                    mListChoosedIndustry.add("铁道交通");
                    mAdapterChoosedIndustry.setDates(mListChoosedIndustry);
                    // Mirror case: an industry choice that is not in this list (one from "建筑图集")
                    // is cleared. Moving between two other types keeps it, because both use the
                    // same industry list.
                    if (!mListChoosedIndustry.contains(mTvChoosedIndustry.getText().toString())) {
                        Drawable drawable_x = getResources().getDrawable(R.mipmap.gcgf_xsj);
                        drawable_x.setBounds(0, 0, drawable_x.getMinimumWidth(), drawable_x.getMinimumHeight());
                        mTvChoosedIndustry.setCompoundDrawables(null, null, drawable_x, null);
                        mTvChoosedIndustry.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                        mTvChoosedIndustry.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_2F3135));
                        mLlChoosedIndustry.setVisibility(View.GONE);
                        mIsShowIndustry = false;
                        mTvChoosedIndustry.setText("行业分类");
                        mAdapterChoosedIndustry.clearSelected();
                        mTvChoosedIndustryReset.setEnabled(false);
                        mTvChoosedIndustryReset.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                        mTvChoosedIndustryReset.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_C8CCD3));
                    }

                }

                // "行业标准" hides the industry label entirely and clears any industry choice, so
                // getFileIndustry returns null for that type; any other type makes the label
                // visible again.
                if ("行业标准".equals(mListChoosedType.get(position))) {
                    mTvChoosedIndustry.setVisibility(View.GONE);
                    Drawable drawable_x = getResources().getDrawable(R.mipmap.gcgf_xsj);
                    drawable_x.setBounds(0, 0, drawable_x.getMinimumWidth(), drawable_x.getMinimumHeight());
                    mTvChoosedIndustry.setCompoundDrawables(null, null, drawable_x, null);
                    mTvChoosedIndustry.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                    mTvChoosedIndustry.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_2F3135));
                    mLlChoosedIndustry.setVisibility(View.GONE);
                    mIsShowIndustry = false;
                    mTvChoosedIndustry.setText("行业分类");
                    mAdapterChoosedIndustry.clearSelected();
                    mTvChoosedIndustryReset.setEnabled(false);
                    mTvChoosedIndustryReset.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                    mTvChoosedIndustryReset.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_C8CCD3));
                } else {
                    mTvChoosedIndustry.setVisibility(View.VISIBLE);
                }

                // The header closes, shows the chosen label in the selected colour and enables the
                // type reset button; from here on getFileType returns this label.
                Drawable drawable = getResources().getDrawable(R.mipmap.gcgf_xsj);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvChoosedType.setCompoundDrawables(null, null, drawable, null);
                mTvChoosedType.setText(mListChoosedType.get(position));
                mTvChoosedType.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                mTvChoosedType.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_1897F2));
                mLlChoosedType.setVisibility(View.GONE);
                mIsShowType = false;
                // Marks the tapped cell in the grid so the panel shows the current choice when
                // reopened.
                mAdapterChoosedType.setSelected(position);
                mTvChoosedTypeReset.setEnabled(true);
                mTvChoosedTypeReset.setBackgroundResource(R.drawable.shape_ffffff_1897f2_6);
                mTvChoosedTypeReset.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_1897F2));
                // Same restart as pull-down refresh, so the list reloads from offset zero under
                // the new filter.
                mRefresh.setLoadMore(true);
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }
        });
    }

    /**
     * Builds the industry grid with the default set; item clicks read from mListChoosedIndustry,
     * whichever set it holds at that moment.
     */
    private void initChoosedIndustry() {
        mListChoosedIndustry = new ArrayList<>();
        mListChoosedIndustry.add("城建市政");
        mListChoosedIndustry.add("电力行业");
        mListChoosedIndustry.add("给水排水");
        mListChoosedIndustry.add("混凝土");
        mListChoosedIndustry.add("建筑材料");
        mListChoosedIndustry.add("建筑结构");
        mListChoosedIndustry.add("建筑设计");
        mListChoosedIndustry.add("建筑施工");
        mListChoosedIndustry.add("交通路桥");
        mListChoosedIndustry.add("节能保温");
        mListChoosedIndustry.add("门窗玻璃");
        mListChoosedIndustry.add("水利工程");
        mListChoosedIndustry.add("铁道交通");
        mRvIndustry.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapterChoosedIndustry = new ChoosedTypeIndustryAdapter(getActivity());
        mRvIndustry.setAdapter(mAdapterChoosedIndustry);
        mAdapterChoosedIndustry.setDates(mListChoosedIndustry);
        mAdapterChoosedIndustry.setOnItemClickListener(new ChoosedTypeIndustryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Drawable drawable = getResources().getDrawable(R.mipmap.gcgf_xsj);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvChoosedIndustry.setCompoundDrawables(null, null, drawable, null);
                // Example: with the default set, position 3 puts "混凝土" into the label, and
                // getFileIndustry then returns "混凝土".
                mTvChoosedIndustry.setText(mListChoosedIndustry.get(position));
                mTvChoosedIndustry.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                mTvChoosedIndustry.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_1897F2));
                mLlChoosedIndustry.setVisibility(View.GONE);
                mIsShowIndustry = false;
                mAdapterChoosedIndustry.setSelected(position);
                mTvChoosedIndustryReset.setEnabled(true);
                mTvChoosedIndustryReset.setBackgroundResource(R.drawable.shape_ffffff_1897f2_6);
                mTvChoosedIndustryReset.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_1897F2));
                // Restart so the first page for the new industry replaces the old rows.
                mRefresh.setLoadMore(true);
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }
        });
    }

    /**
     * Sets up the result list with an empty mDatas and offset zero ahead of the first getList.
     */
    private void initList() {
        mRefresh.setLoadMore(true);
        limitStart = 0;
        mDatas = new ArrayList<>();
        // Vertical, non-reversed layout for the result rows.
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManager);
        adapter = new EngineeringSpecificationsListAdapter(getActivity());
        adapter.setDates(mDatas);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new EngineeringSpecificationsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EngineeringSpecificationsDetailFragment engineeringSpecificationsDetailFragment = new EngineeringSpecificationsDetailFragment();
                Bundle bundle = new Bundle();
                // The row's id is passed as a string under "id", and the detail fragment is added
                // over this one through FragmentFactory.
                bundle.putString("id", String.valueOf(mDatas.get(position).getId()));
                engineeringSpecificationsDetailFragment.setArguments(bundle);
                FragmentFactory.addFragment(engineeringSpecificationsDetailFragment, EngineeringSpecificationsFragment.this);
            }
        });
    }

    /**
     * Handles taps by view id: the two headers toggle their panels, search opens the search
     * fragment, and the two reset buttons restore a placeholder and reload.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            // Opening either panel also closes the other and resets the other header's background,
            // so at most one panel is open at a time.
            case R.id.tv_choosed_type:
                if (mIsShowType) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.gcgf_xsj);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvChoosedType.setCompoundDrawables(null, null, drawable, null);
                    mTvChoosedType.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                    mLlChoosedType.setVisibility(View.GONE);
                    mIsShowType = false;
                } else {
                    // The open state uses a different arrow icon and a highlighted background; the
                    // closed state puts back the icon used everywhere else.
                    Drawable drawable = getResources().getDrawable(R.mipmap.gcgf_ssj);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvChoosedType.setCompoundDrawables(null, null, drawable, null);
                    mTvChoosedType.setBackgroundResource(R.drawable.shape_ffffff_1897f2_6);
                    mTvChoosedIndustry.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                    mLlChoosedType.setVisibility(View.VISIBLE);
                    mIsShowType = true;
                    mLlChoosedIndustry.setVisibility(View.GONE);
                    mIsShowIndustry = false;
                }
                break;
            case R.id.tv_choosed_industry:
                if (mIsShowIndustry) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.gcgf_xsj);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvChoosedIndustry.setCompoundDrawables(null, null, drawable, null);
                    mTvChoosedIndustry.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                    mLlChoosedIndustry.setVisibility(View.GONE);
                    mIsShowIndustry = false;
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.gcgf_ssj);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvChoosedIndustry.setCompoundDrawables(null, null, drawable, null);
                    mTvChoosedIndustry.setBackgroundResource(R.drawable.shape_ffffff_1897f2_6);
                    mTvChoosedType.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                    mLlChoosedIndustry.setVisibility(View.VISIBLE);
                    mIsShowIndustry = true;
                    mLlChoosedType.setVisibility(View.GONE);
                    mIsShowType = false;
                }
                break;
            // Search receives the current filters; either value may be null while its label shows
            // the placeholder.
            case R.id.tv_search:
                EngineeringSpecificationsSearchFragment engineeringSpecificationsSearchFragment = new EngineeringSpecificationsSearchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("fileType", getFileType());
                bundle.putString("fileIndustry", getFileIndustry());
                engineeringSpecificationsSearchFragment.setArguments(bundle);
                FragmentFactory.addFragment(engineeringSpecificationsSearchFragment, this);
                break;
            // Type reset shows the industry label again, since "行业标准" may have hidden it, and
            // restores the "规范类型" placeholder so getFileType returns null; the industry choice is
            // kept.
            case R.id.tv_choosed_type_reset:
                mTvChoosedIndustry.setVisibility(View.VISIBLE);
                Drawable drawable_s = getResources().getDrawable(R.mipmap.gcgf_xsj);
                drawable_s.setBounds(0, 0, drawable_s.getMinimumWidth(), drawable_s.getMinimumHeight());
                mTvChoosedType.setCompoundDrawables(null, null, drawable_s, null);
                mTvChoosedType.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                mTvChoosedType.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_2F3135));
                mLlChoosedType.setVisibility(View.GONE);
                mIsShowType = false;
                mTvChoosedType.setText("规范类型");
                mAdapterChoosedType.clearSelected();
                mTvChoosedTypeReset.setEnabled(false);
                mTvChoosedTypeReset.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                mTvChoosedTypeReset.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_C8CCD3));
                mRefresh.setLoadMore(true);
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
                break;
            // Industry reset restores the "行业分类" placeholder so getFileIndustry returns null,
            // disables its reset button, then reloads from offset zero.
            case R.id.tv_choosed_industry_reset:
                Drawable drawable_x = getResources().getDrawable(R.mipmap.gcgf_xsj);
                drawable_x.setBounds(0, 0, drawable_x.getMinimumWidth(), drawable_x.getMinimumHeight());
                mTvChoosedIndustry.setCompoundDrawables(null, null, drawable_x, null);
                mTvChoosedIndustry.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                mTvChoosedIndustry.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_2F3135));
                mLlChoosedIndustry.setVisibility(View.GONE);
                mIsShowIndustry = false;
                mTvChoosedIndustry.setText("行业分类");
                mAdapterChoosedIndustry.clearSelected();
                mTvChoosedIndustryReset.setEnabled(false);
                mTvChoosedIndustryReset.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
                mTvChoosedIndustryReset.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_C8CCD3));
                mRefresh.setLoadMore(true);
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
                break;
        }
    }

    /**
     * Registers this fragment's back handler with MainActivity; onHiddenChanged calls this again
     * whenever the fragment becomes visible.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Back closes an open type panel first, then an open industry panel, and only leaves the
     * fragment when neither panel is open.
     */
    private void moveBack() {
        if (mLlChoosedType.getVisibility() == View.VISIBLE) {
            mTvChoosedType.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
            mLlChoosedType.setVisibility(View.GONE);
            mIsShowType = false;
        } else if (mLlChoosedIndustry.getVisibility() == View.VISIBLE) {
            mTvChoosedIndustry.setBackgroundResource(R.drawable.shape_ffffff_c8ccd3_6);
            mLlChoosedIndustry.setVisibility(View.GONE);
            mIsShowIndustry = false;
        } else {
            FragmentFactory.backFragment(this);
        }
    }

    /**
     * Re-registers the back handler each time the fragment is shown again after being hidden, so
     * back presses reach moveBack here again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The message is not shown; both the refresh and load-more indicators are stopped so neither
     * spinner keeps running after a failed request.
     */
    @Override
    public void onFailed(String msg) {
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
    }

    @Override
    public void showSuccessMsg() {

    }

    /**
     * Uses the dialog supplied by the base class; hideLoading cancels the same dialog.
     */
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

    /**
     * These getters are the view side of the contract; within this fragment only getFileType and
     * getFileIndustry are read, when opening search.
     */
    @Override
    public int getStartLimit() {
        return limitStart;
    }

    /**
     * This screen has no name input, so it gives no name value.
     */
    @Override
    public String getFileName() {
        return null;
    }

    /**
     * Example: while the label shows "规范类型" this returns null; after tapping "国家标准GB" it returns
     * "国家标准GB".
     */
    @Override
    public String getFileType() {
        return "规范类型".equals(mTvChoosedType.getText().toString()) ? null : mTvChoosedType.getText().toString();
    }

    @Override
    public String getFileIndustry() {
        return "行业分类".equals(mTvChoosedIndustry.getText().toString()) ? null : mTvChoosedIndustry.getText().toString();
    }

    /**
     * Chooses among four cases by whether the body is null, whether it is empty, and whether
     * limitStart is above zero.
     */
    @Override
    public void showList(EngineeringSpecificationsListBean bean) {
        // A null body ends paging: both indicators stop and load-more is turned off until a
        // restart turns it back on.
        if (bean.getBody() == null) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefresh();
            mRefresh.finishRefreshLoadMore();
            mRefresh.setLoadMore(false);
        } else if (bean.getBody().size() == 0 & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
            mRefresh.setLoadMore(false);
        } else {
            // A non-empty page is appended, so the next pull-up continues from the raised offset.
            if (bean.getBody().size() != 0) {
                // pages are fetched 10 items at a time
                limitStart = limitStart + 10;
                mDatas.addAll(bean.getBody());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }

            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
        }
    }


}
