/*
 * Inflates every XML file under src/main/res/layout with the app theme and collects each failure
 * as the layout name plus its exception. It then asserts that the list is empty, so one run
 * reports all broken layouts together instead of stopping at the first.
 */
package com.fenvalix.projectmanager;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutOfTheAppInflates() {
        // Wrapping the application in AppTheme lets theme attributes in the layouts resolve; views
        // that read such attributes could fail to inflate without it.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        String[] layouts = new File("src/main/res/layout").list();
        for (String file : layouts) {
            String name = file.replace(".xml", "");
            try {
                // Each file name, less .xml, is looked up as a layout id. A throwaway FrameLayout
                // with attachToRoot false gives the root its layout params without adding it
                // anywhere.
                inflater.inflate(context.getResources().getIdentifier(name, "layout", context.getPackageName()),
                        new FrameLayout(context), false);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }
}
