/*
 * Lets the user pick one of three app modes by swiping a ViewPager over three inflated layouts,
 * with three dot views marking the current page. init() builds the pages and dots and installs a
 * page listener that moves the focused dot and records the page index in currentItem. onClick maps
 * that index to "complete", "simple" or "oa" and saves it under "type" in SPTool. It then notifies
 * the hosting activity through CallBackValue and starts MainActivity with extra "from" set to
 * "mode". Both the back icon and the back handler registered with MainActivity return to
 * SetFragment.
 */
package com.fenvalix.projectmanager.changemode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.SetFragment;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.ArrayList;
import java.util.List;

public class ChangeModeFragment extends BaseFragment {

    /**
     * Set in onAttach by casting the host activity, so a host that does not implement
     * CallBackValue makes attaching throw ClassCastException.
     */
    CallBackValue callBackValue;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.dot_1)
    View dot1;
    @BindView(R.id.dot_2)
    View dot2;
    @BindView(R.id.dot_3)
    View dot3;
    @BindView(R.id.tv_change_show)
    TextView tvChangeShow;
    private View view1;
    private View view2;
    private View view3;
    /**
     * Pages in order complete, simple, OA; a page's index here is the value onClick turns into a
     * mode string.
     */
    private List<View> viewList = new ArrayList<View>();
    private ArrayList<View> dots;
    /**
     * oldPosition and currentItem both start at 0, matching the first page whose dot init()
     * focuses; onPageSelected is their only writer.
     */
    private int oldPosition = 0;
    private int currentItem;
    private String type;
    private ViewPagerAdapter adapter;

    /**
     * Implemented by the hosting activity to receive the chosen mode string.
     */
    public interface CallBackValue {
        public void SendMessageValue(String strValue);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callBackValue = (CallBackValue) getActivity();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_change_mode;
    }

    @Override
    protected void init() {
        tvTitle.setText("切换模式");

        dots = new ArrayList<View>();
        dots.add(dot1);
        dots.add(dot2);
        dots.add(dot3);
        LayoutInflater lf = LayoutInflater.from(getContext());

        // Inflated with a null parent, so no page is attached here; the adapter adds and removes
        // them from the ViewPager.
        view1 = lf.inflate(R.layout.fragment_complete_mode, null);
        view2 = lf.inflate(R.layout.fragment_simple_mode, null);
        view3 = lf.inflate(R.layout.fragment_oa_mode, null);

        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);

        adapter = new ViewPagerAdapter();
        vp.setAdapter(adapter);

        // Only the first dot is focused here; the other two keep the background from the layout.
        dots.get(0).setBackgroundResource(R.drawable.dot_focused);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Unfocuses the previous dot before focusing the new one; swiping from page 0 to 1
                // resets dot1 and focuses dot2.
                dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
                dots.get(position).setBackgroundResource(R.drawable.dot_focused);
                oldPosition = position;
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                Intent procedure = new Intent(getContext(), MainActivity.class);

                // Any index other than 0 or 1 falls into the else branch, so page 2 selects "oa".
                if (currentItem == 0) {
                    // The mode is persisted under "type" before the host is notified and before
                    // MainActivity is started.
                    SPTool.saveString("type", "complete");
                    callBackValue.SendMessageValue("complete");
                } else if (currentItem == 1) {
                    SPTool.saveString("type", "simple");
                    callBackValue.SendMessageValue("simple");
                } else {
                    SPTool.saveString("type", "oa");
                    callBackValue.SendMessageValue("oa");
                }

                procedure.putExtra("from", "mode");
                startActivity(procedure);
                break;

            case R.id.iv_back:
                moveBack();
                break;

        }
    }

    /**
     * Registers a back handler on MainActivity that calls moveBack, the same path the back icon
     * takes.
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

    private void moveBack() {
        FragmentFactory.startFragment(SetFragment.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the root view produced by BaseFragment.onCreateView.
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    /**
     * Serves the prebuilt views from viewList; each page object is the View itself, and
     * isViewFromObject compares by identity.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(viewList.get(position));
        }

        /**
         * Adds or removes the cached view for a position, so the pager never re-inflates a page
         * when it recreates it.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(viewList.get(position));
            return viewList.get(position);
        }
    }

}
