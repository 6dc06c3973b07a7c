// Stand-in for AutoLayout's AutoLayoutActivity (com.zhy.autolayout): a plain AppCompatActivity, since the
// layouts here are written in dp and need no rescaling to the screen.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
