// Stand-in for AutoLayout's AutoUtils (com.zhy.autolayout.utils). The library rescales sizes written in
// design-draft pixels; the layouts here are written in dp, which Android already fits to the screen, so
// autoSize leaves the view as it is.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    public static void autoSize(View view) {
    }
}
