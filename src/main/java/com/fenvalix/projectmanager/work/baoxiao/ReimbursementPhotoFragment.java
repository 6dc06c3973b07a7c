/*
 * Full-screen viewer for one reimbursement image inside MainActivity's fragment handling. init
 * reads the arguments, keeps the return tag and lets Glide load the image URL into a zoomable
 * view. Both the title-bar back icon and the activity back key run moveBack, which shows the
 * fragment found by that tag and deletes this one. init and setListeners use views that initViews
 * looks up, so they assume initViews has already run.
 */
package com.fenvalix.projectmanager.work.baoxiao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.view.ZoomImageView;

import io.rong.imkit.R;

/**
 * Shows a reimbursement image, passed in the arguments under "url", as a full-screen page. Closing
 * it shows the fragment tagged with the "from" argument (GoodsDetailFragment when absent) again and
 * removes this one.
 */
public class ReimbursementPhotoFragment extends BaseFragment {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;
    private ZoomImageView reimbursementPhoto;
    /**
     * Tag of the fragment to return to. It stays null when there are no arguments or they lack
     * "from", and moveBack then falls back to GoodsDetailFragment.
     */
    private String from;
    private TextView tvSave;
    private RelativeLayout llTitle;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // These ids resolve through the imported R, while the photo view and the layout name the
        // app's own R explicitly.
        llTitle = (RelativeLayout) rootView.findViewById(R.id.title);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvRight = (TextView) rootView.findViewById(R.id.tv_setting);
        tvSave = (TextView) rootView.findViewById(R.id.tv_save);
        reimbursementPhoto = (ZoomImageView) rootView.findViewById(com.fenvalix.projectmanager.R.id.reimbursement_photo);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_reimburse_photo;
    }

    @Override
    protected void init() {
        tvRight.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        tvTitle.setText("费用报销图片");
        Bundle arguments = getArguments();
        // Without arguments nothing is loaded, so the image view stays empty and from stays null.
        if (arguments != null) {
            from = arguments.getString("from");
            String url = arguments.getString("url");
            Glide.with(getActivity()).load(url).into(reimbursementPhoto);
        }
    }

    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Registers a handler on the activity returned by getMainActivity, so the back key closes
        // this page the same way as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag(from != null ? from : "GoodsDetailFragment"));
        FragmentFactory.delFragment(this);
    }
}
