package com.fenvalix.projectmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.utils.SPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.CompanyServer;

/**
 * The app's start here: Robolectric creates the real HongYouApplication, the address setting points
 * the app at the server stand-in, the manifest's launcher activity is launched and the main looper
 * runs until the next screen shows; then the texts on screen are printed.
 * <pre>mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false [-Dserver=http://127.0.0.1:18080]</pre>
 * Without -Dserver it starts the stand-in itself.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        String address = System.getProperty("server");
        CompanyServer server = address == null ? new CompanyServer().start(0) : null;
        Activity activity = start(address == null ? server.getAddress() : address);
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
        if (server != null) {
            server.stop();
        }
    }

    /** Launches the manifest's launcher activity against the server at address; returns the screen it opens. */
    static Activity start(String address) throws Exception {
        SPTool.saveString("URL", address);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(intent);
        System.out.println("== " + activity.getClass().getSimpleName());
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return launch(next);
            }
            Thread.sleep(10);
        }
        return activity;
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts of the text views that are shown, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
