/*
 * Shows a screen whose only content set here is the project cost title, and sends the user to
 * PCMFragment from either the back arrow or the back handler registered with MainActivity. No
 * presenter is created: initViews looks up the views, setListeners attaches the click listener,
 * and init fills the title text.
 */
package com.fenvalix.projectmanager.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import io.rong.imkit.R;

public class ProjectCostFragment extends BaseFragment {
	private ImageView back;
	private TextView title;

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected void setListeners() {
		back.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		isShowNavigation(false);
		title = (TextView) rootView.findViewById(R.id.tv_title);
		back = (ImageView) rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_back);
	}

	@Override
	protected int getFragmentLayoutId() {
		return com.fenvalix.projectmanager.R.layout.fragment_project_cost;
	}

	@Override
	protected void init() {
		title.setText("工程成本");
	}

	@Override
	protected void setCodeBack() {
		// Both routes share moveBack, so the arrow and this handler always lead to the same
		// screen.
		MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
			@Override
			public void onBackPressed() {
				moveBack();
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case com.fenvalix.projectmanager.R.id.iv_back:
				moveBack();
				break;
		}
	}

	private void moveBack() {
		FragmentFactory.startFragment(PCMFragment.class);
	}
}
