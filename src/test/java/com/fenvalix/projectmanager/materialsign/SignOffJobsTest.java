/*
 * Drives the app under Robolectric against a local CompanyServer that is started before each test
 * and stopped after it, with MainActivity freshly launched at that server's address. The first
 * test goes from the id_rbPCM tab through the 人材机信息 menu into the material list, then into a
 * material's detail with its QR image, and then into the oil list, checking that each list holds
 * only its own kind. The second test prints a material's label on a Bluetooth printer found
 * through a broadcast and reads the printed bytes back as GBK text. It then hands the label's
 * segment to the material scan screen, so the sign form opens already filled.
 */
package com.fenvalix.projectmanager.materialsign;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.fragment.MaterialDetailsFragment;
import com.fenvalix.projectmanager.fragment.MaterialMsgFragment;
import com.fenvalix.projectmanager.fragment.OilMsgFragment;
import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.fragment.ScanQRCodeFragment;
import com.fenvalix.projectmanager.fragment.SearchPrinterFragment;
import com.fenvalix.projectmanager.fragment.WMMMsgFragment;
import com.fenvalix.projectmanager.qrcodemanager.QRcodeManagerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.Charset;
import java.util.Arrays;

import stubs.server.CompanyServer;

/**
 * 工作台 → 人材机信息: the materials and the oils the server holds (stubs/server/data/signoff-materials.json),
 * a material's detail with its QR code, and its printed label, which 材料采集 scans into the material's sign form.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen: the material list's rows (other parts seed materials too) are all laid out
@Config(qualifiers = "h2000dp")
public class SignOffJobsTest {
    /**
     * Each test gets its own CompanyServer instance, created in start() and stopped in stop().
     */
    private CompanyServer server;
    /**
     * The activity returned by Launcher.start; its decor view is the root that tab and shortcut
     * taps search.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        // The server's address goes to Launcher.start, so the screens driven below talk to this
        // server.
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theMaterialsAndOilsListTheServersItems() throws Exception {
        View screen = main.getWindow().getDecorView();
        // The 人材机信息 tile is found by its text, so the tab holding it has to be selected first.
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "人材机信息");
        // Steps.shown gives the fragment of that class now on screen, and its view scopes the next
        // tap.
        WMMMsgFragment menu = Steps.shown(main, WMMMsgFragment.class);
        Steps.tap(menu.getView(), R.id.ll_material);
        MaterialMsgFragment materials = Steps.shown(main, MaterialMsgFragment.class);
        // On failure the message lists every text the screen held, showing what was there instead
        // of the row.
        assertTrue(Launcher.texts(materials.getView()).toString(), Steps.shows(materials.getView(), "螺纹钢"));
        // Each material row carries its supplier and market price lines, and no oil may appear
        // among the materials.
        assertTrue(Launcher.texts(materials.getView()).containsAll(Arrays.asList("水泥", "供货商：海螺水泥", "市场价：4200.0")));
        assertFalse(Launcher.texts(materials.getView()).contains("柴油"));

        // a material's detail with its QR code
        Steps.tap(materials.getView(), "螺纹钢");
        MaterialDetailsFragment detail = Steps.shown(main, MaterialDetailsFragment.class);
        assertTrue(Launcher.texts(detail.getView()).toString(), Steps.shows(detail.getView(), "CL-001"));
        // The ImageView can still be empty when the detail first shows, so idleUntil keeps the app
        // running until a drawable is set; the assert then confirms it.
        Launcher.idleUntil(() -> ((ImageView) detail.getView().findViewById(R.id.iv_erweima)).getDrawable() != null);
        assertNotNull(((ImageView) detail.getView().findViewById(R.id.iv_erweima)).getDrawable());
        Steps.tap(detail.getView(), R.id.iv_back);

        // Backing out of the detail and then out of the list returns to the menu, where the oil
        // entry is.
        Steps.tap(Steps.shown(main, MaterialMsgFragment.class).getView(), R.id.iv_back);
        Steps.tap(Steps.shown(main, WMMMsgFragment.class).getView(), R.id.ll_oil);
        OilMsgFragment oils = Steps.shown(main, OilMsgFragment.class);
        assertTrue(Launcher.texts(oils.getView()).toString(), Steps.shows(oils.getView(), "柴油"));
        // The oil list must hold no material, mirroring the check on the material list above.
        assertFalse(Launcher.texts(oils.getView()).contains("螺纹钢"));
    }

    @Test
    public void aMaterialsQrCodeIsPrintedOnTheFoundPrinter() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "人材机信息");
        Steps.tap(Steps.shown(main, WMMMsgFragment.class).getView(), R.id.ll_material);
        Steps.tap(Steps.shown(main, MaterialMsgFragment.class).getView(), "水泥");
        MaterialDetailsFragment detail = Steps.shown(main, MaterialDetailsFragment.class);
        // CL-002 is the code under which this material is printed and later scanned.
        assertTrue(Steps.shows(detail.getView(), "CL-002"));

        // no printer yet: the print fails and the app offers to connect one
        Steps.tap(detail.getView(), R.id.btn_printer);
        // Confirming the dialog opens PrinterFragment, and from there the printer search screen
        // opens.
        Steps.tap(Steps.popup(), R.id.btn_success);
        Steps.tap(Steps.shown(main, PrinterFragment.class).getView(), R.id.btn_printer);
        SearchPrinterFragment search = Steps.shown(main, SearchPrinterFragment.class);
        Steps.tap(search.getView(), R.id.buttonSearch);
        // Robolectric's adapter returns a device for this address; broadcasting ACTION_FOUND with
        // it makes the search list offer the row tapped by its "BT: " text.
        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        main.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        Steps.tap(search.getView(), "BT: 00:11:22:33:44:55");
        // The connection completes only after the tap, so the wait ends on the 连接成功 toast.
        Launcher.idleUntil(() -> "连接成功".equals(Steps.toast()));
        Steps.tap(search.getView(), R.id.iv_back_search_printer);
        // Backing out of the search screen and then the printer screen returns to the same
        // material's detail.
        Steps.tap(Steps.shown(main, PrinterFragment.class).getView(), R.id.img_back);

        detail = Steps.shown(main, MaterialDetailsFragment.class);
        Steps.tap(detail.getView(), R.id.btn_printer);
        // Printed() returns the bytes written to the connected printer's IO; they are decoded as
        // GBK so the Chinese text matches, and the wait ends once the material code appears.
        Launcher.idleUntil(() -> new String(SearchPrinterFragment.mPage.GetIO().Printed(), Charset.forName("GBK")).contains("CL-002"));
        String printed = new String(SearchPrinterFragment.mPage.GetIO().Printed(), Charset.forName("GBK"));
        // The name followed by a newline shows that the name fills a line of its own on the label.
        assertTrue(printed, printed.contains("水泥\n") && printed.contains("CL-002"));

        // 二维码采集 → 材料 → 材料采集 scans the printed label: the sign form opens with the material
        String label = printed.substring(printed.indexOf("cl,"), printed.indexOf('\u001d', printed.indexOf("cl,")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Steps.tap(screen, R.id.btn_fast_run);
        Steps.tap(screen, "二维码采集");
        View codes = Steps.shown(main, QRcodeManagerFragment.class).getView();
        ((ViewPager) codes.findViewById(R.id.vp)).setCurrentItem(3);
        // The pager was moved to page 3 just above, where the 材料采集 entry is found by its text.
        Steps.tap(codes, "材料采集");
        ScanQRCodeFragment scan = Steps.shown(main, ScanQRCodeFragment.class);
        // The scan waits until the finder view has a width, meaning the scan screen has been laid
        // out.
        Launcher.idleUntil(() -> scan.getView().findViewById(R.id.finder_view).getWidth() > 0);
        // The label sliced from the printout is handed to SignJobsTest.scan together with this
        // scan fragment.
        SignJobsTest.scan(scan, label);
        View sign = Steps.shown(main, NewMaterialSignFragment.class).getView();
        // The form shows the material's supplier, name and model; the failure message prints the
        // label followed by the form's texts.
        assertTrue(label + Launcher.texts(sign), Steps.shows(sign, "海螺水泥") && Launcher.texts(sign).containsAll(Arrays.asList("水泥", "P.O42.5")));
    }
}
