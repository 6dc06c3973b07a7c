/*
 * Drives the app against a local stub company server to check the engineering-specification
 * screens: the rule list, its search screen, its type filter, and a rule's detail with its PDF.
 * Before each test a fresh server is started and the main activity is launched against its
 * address; the server is stopped afterwards. The single test walks the screens in a fixed order
 * and reuses the list fragment it found first after coming back from search.
 */
package com.fenvalix.projectmanager.engineeringspecifications;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.engineeringspecifications.fragment.EngineeringSpecificationsDetailFragment;
import com.fenvalix.projectmanager.engineeringspecifications.fragment.EngineeringSpecificationsFragment;
import com.fenvalix.projectmanager.engineeringspecifications.fragment.EngineeringSpecificationsSearchFragment;
import com.fenvalix.projectmanager.fragment.PCMMessageFragment;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;

import stubs.server.CompanyServer;

/** 工程规范 (工作台): the specification rules the server holds, filtered by their type, and a rule's detail with its file. */
@RunWith(RobolectricTestRunner.class)
public class SpecificationsJobsTest {
    /**
     * A new server is started before every test and stopped after it, so data written in one test
     * never reaches another.
     */
    private CompanyServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Port 0 is passed to start; the app is then pointed at whatever address the server
        // reports, not at a fixed one.
        server = new CompanyServer().start(0);
        // The result of Launcher.start is cast to MainActivity, so the launch must yield that
        // activity for these steps to run.
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * A single flow: the list, then search, then the type filter, then one rule's detail. Later
     * steps rely on the screens the earlier ones leave open.
     */
    @Test
    public void theRulesShowAndATypeFiltersThem() throws Exception {
        // Opens the 工作台 tab, whose fragment holds the tiles tapped next.
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "工程规范");
        // This reference is kept and reused after search closes, so the search screen must return
        // to this same fragment.
        EngineeringSpecificationsFragment specs = Steps.shown(main, EngineeringSpecificationsFragment.class);
        assertTrue(Steps.shows(specs.getView(), "混凝土结构设计规范 GB50010"));
        assertTrue(Launcher.texts(specs.getView()).contains("建筑施工扣件式钢管脚手架安全技术规范 JGJ130"));
        // 搜索 keeps the rules whose name holds the text
        Steps.tap(specs.getView(), R.id.tv_search);
        EngineeringSpecificationsSearchFragment search = Steps.shown(main, EngineeringSpecificationsSearchFragment.class);
        assertTrue(Steps.shows(search.getView(), "混凝土结构设计规范 GB50010"));   // its first load, before the text
        Steps.type(search.getView(), R.id.et_search, "脚手架");
        // The narrowed list does not appear straight after typing. The test idles until the rule
        // without the text is gone, because an assertion made at once could still see the full
        // list.
        Launcher.idleUntil(() -> !Launcher.texts(search.getView()).contains("混凝土结构设计规范 GB50010"));
        assertTrue(Steps.shows(search.getView(), "建筑施工扣件式钢管脚手架安全技术规范 JGJ130"));
        assertFalse(Launcher.texts(search.getView()).contains("混凝土结构设计规范 GB50010"));
        // Goes back from search to the list fragment held in specs.
        Steps.tap(search.getView(), R.id.iv_back);

        // Opens the type chooser. Its rows are in rv_type inside the list's own view, so the next
        // tap is scoped to that RecyclerView.
        Steps.tap(specs.getView(), R.id.tv_choosed_type);
        Steps.tap(specs.getView().findViewById(R.id.rv_type), "建筑工程JGJ");
        // As in search, the type-filtered rows replace the full list later, so the test waits for
        // the unmatched rule to leave before checking.
        Launcher.idleUntil(() -> !Launcher.texts(specs.getView()).contains("混凝土结构设计规范 GB50010"));
        assertFalse(Launcher.texts(specs.getView()).contains("混凝土结构设计规范 GB50010"));
        assertTrue(Steps.shows(specs.getView(), "建筑施工扣件式钢管脚手架安全技术规范 JGJ130"));

        // its detail: name, 类型/行业 and 上传 time, and its file (the path its record names) fetched into the PDF view
        Shadows.shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The storage permission is granted before this tap because the detail writes the fetched
        // file into public external storage.
        Steps.tap(specs.getView(), "建筑施工扣件式钢管脚手架安全技术规范 JGJ130");
        EngineeringSpecificationsDetailFragment detail = Steps.shown(main, EngineeringSpecificationsDetailFragment.class);
        // The text must match exactly, including the two spaces between the time and 上传.
        assertTrue(Steps.shows(detail.getView(), "2026-01-12 09:00:00  上传"));
        assertTrue(Launcher.texts(detail.getView()).containsAll(java.util.Arrays.asList("建筑施工扣件式钢管脚手架安全技术规范 JGJ130", "建筑工程JGJ", "建筑施工")));
        PDFView pages = detail.getView().findViewById(R.id.pdfView);
        // The PDF view gets an adapter only once its file has been fetched and opened, so a
        // non-null adapter is taken as the sign of a load.
        Launcher.idleUntil(() -> pages.getAdapter() != null);
        assertTrue(pages.getAdapter() != null);   // loaded, not 文件加载失败 (no page is drawn here: PdfRenderer has no native library under Robolectric)
        // The fetched copy is looked for in the public Downloads directory under one fixed name,
        // so the test finds it without asking the fragment.
        File fetched = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "ES_PREVIEW_FILE.pdf");
        // The copy is compared byte for byte with the stub server's file for rule 2. This shows
        // the detail fetched that record's own file and not another.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/pages/upload/specs/2.pdf").toPath()), Files.readAllBytes(fetched.toPath()));
    }
}
