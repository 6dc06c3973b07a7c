package com.fenvalix.projectmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvalix.projectmanager.activity.Login1Activity;
import com.fenvalix.projectmanager.activity.LoginActivity;
import com.fenvalix.projectmanager.activity.LoginCompaniesActivity;
import com.fenvalix.projectmanager.activity.LoginEditPwdActivity;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.utils.SPTool;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubs.server.CompanyServer;

/**
 * The app's start here: Robolectric creates the real HongYouApplication, the address setting points
 * the app at the server stand-in, and the manifest's launcher activity is launched. The main looper
 * runs and each screen the app opens is opened in turn, logging in on the login screens as a user
 * does (the stand-in's user from stubs/server/data), until MainActivity shows; the texts on each
 * screen are printed.
 * <pre>mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false [-Dserver=http://127.0.0.1:18080]</pre>
 * Without -Dserver it starts the stand-in itself.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    static final String USER = "13800000000";
    static final String PASSWORD = "123456";
    /** The user that start logs in as, and the company it picks where the user has several. */
    private static String user = USER, company;

    /** The device's position (WGS84), as its GPS gives it once a second from the start; a test may move it. */
    public static final Location POSITION = new Location(LocationManager.GPS_PROVIDER);

    static {
        POSITION.setLatitude(30.27);
        POSITION.setLongitude(120.15);
        POSITION.setAccuracy(5);
    }

    @Test
    public void start() throws Exception {
        String address = System.getProperty("server");
        CompanyServer server = address == null ? new CompanyServer().start(0) : null;
        start(address == null ? server.getAddress() : address, true);
        if (server != null) {
            server.stop();
        }
    }

    /** Launches the manifest's launcher activity against the server at address; returns the main screen. */
    public static Activity start(String address, boolean print) throws Exception {
        freshEventBus();
        SPTool.saveString("URL", address);
        SPTool.saveString("MANAGE_URL", address + "/");
        SPTool.saveString("SUPPLIER_URL", address + "/");
        Application app = RuntimeEnvironment.getApplication();
        givePosition(app);
        Activity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), print);
        Set<Activity> answered = new HashSet<>();
        for (int i = 0; i < 300 && !(activity instanceof MainActivity); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            runServices();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = launch(next, print);
            } else if (i > 5 && answered.add(activity)) {
                if (activity instanceof LoginCompaniesActivity) {
                    Steps.tap(activity.getWindow().getDecorView(), company);
                    Steps.tap(activity.getWindow().getDecorView(), R.id.bt_enter);
                }
                if (activity instanceof Login1Activity) {
                    ((EditText) activity.findViewById(R.id.et_user)).setText(user);
                    ((EditText) activity.findViewById(R.id.et_pwd)).setText(PASSWORD);
                }
                if (activity instanceof LoginActivity || activity instanceof Login1Activity) {
                    activity.findViewById(R.id.btn_login).performClick();
                }
                if (activity instanceof LoginEditPwdActivity) {   // a first login (王五's) sets the password: the same one
                    ((EditText) activity.findViewById(R.id.et_password)).setText(PASSWORD);
                    ((EditText) activity.findViewById(R.id.et_password_confirm)).setText(PASSWORD);
                    activity.findViewById(R.id.btn_update).performClick();
                }
            }
            // The looper runs at the wall clock's pace, as on a phone: the welcome animation and
            // the requests it does not wait for race as they do there.
            Thread.sleep(100);
        }
        return activity;
    }

    /** The application whose screens the app's event bus serves. */
    private static Application busOf;

    /**
     * A test's app starts as a new process does: EventBus's default bus is static and outlives the test, so the
     * screens of earlier tests (never destroyed here) would still hear the app's events and act on the new one's
     * (on "showIndexFragment" each opened its own tab screen in the current activity, each sending requests and
     * replaced by the next; after that, a request of the test was seen looping in OkHttp and never answering).
     */
    private static void freshEventBus() throws ReflectiveOperationException {
        if (busOf != RuntimeEnvironment.getApplication()) {
            busOf = RuntimeEnvironment.getApplication();
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        }
    }

    /** Logs the main screen's user out (我 → 设置 → 退出登录) and in again as another, in that company; returns the main screen. */
    public static MainActivity logInAs(MainActivity main, String address, String phone, String companyName) throws Exception {
        for (int id : new int[] {R.id.id_rbMe, R.id.rl_set, R.id.btn_out_login}) {
            Steps.tap(main.getWindow().getDecorView(), id);
        }
        user = phone;
        company = companyName;
        try {
            return (MainActivity) start(address, false);
        } finally {
            user = USER;
        }
    }

    /** The device's GPS: on, the app allowed to read it, and giving POSITION to the platform's location manager once a second. */
    private static void givePosition(Context context) {
        shadowOf((Application) context).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Location fix = new Location(POSITION);
                fix.setTime(System.currentTimeMillis());
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(manager).simulateLocation(fix);
                handler.postDelayed(this, 1000);
            }
        });
    }

    /** The app's running services: as on a phone, a second start of one goes to the same instance (an IntentService queues it). */
    private static final Map<Class<?>, ServiceController<? extends Service>> RUNNING = new HashMap<>();
    private static Application runningIn;
    private static int starts;

    /** Runs the services the app started, as the system would. */
    public static void runServices() {
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            startService(service);
        }
    }

    private static void startService(Intent intent) {
        try {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            if (runningIn != RuntimeEnvironment.getApplication()) {
                RUNNING.clear();
                runningIn = RuntimeEnvironment.getApplication();
            }
            ServiceController<? extends Service> service = RUNNING.get(type);
            if (service == null) {
                RUNNING.put(type, service = Robolectric.buildService(type, intent).create());
            }
            service.withIntent(intent).startCommand(0, ++starts);
        } catch (Exception | LinkageError e) {
            System.out.println("-- " + intent.getComponent().getShortClassName() + " did not start: " + e);
        }
    }

    private static Activity launch(Intent intent, boolean print) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        if (print) {
            System.out.println("== " + type.getSimpleName());
            for (String text : texts(activity.getWindow().getDecorView())) {
                System.out.println(text);
            }
        }
        return activity;
    }

    /**
     * Runs the main looper, letting the app's requests to the stand-in answer, until done or 10 s of the looper's
     * time, and at least 5 s of the wall clock (a loaded machine answers slower).
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        for (int i = 0; (i < 100 || System.currentTimeMillis() < end) && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** The texts of the text views that are shown, in layout order. */
    public static List<String> texts(View view) {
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
