/*
 * Bare activity whose onCreate only calls the superclass and sets no layout.
 */
package com.fenvalix.projectmanager.activity;

import android.app.Activity;
import android.os.Bundle;

public class LocationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
