package com.fenvalix.projectmanager.workstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class WorkStateJobsTest {
    private CompanyServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * 首页 (with the 工作动态分析 right) shows the day's signs and figures, as the sign forms post them: a worker signed in
     * at 08:00 and out at 18:00 (300 a day: 300/8 a hour for 10 hours), a material's 入库 and 调出 (counted as their rows
     * show them, 500 and −120) and an oil's 入库 (no bill item) by 张三, a material's 出库 by 李四; the 负责人 are the
     * day's signers, and picking one keeps that one's rows and fees.
     */
    @Test
    public void theDaysWorkAndItsFiguresShow() throws Exception {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        Map<String, Object> worker = sign("projectMemberId", "31", "name", "赵铁柱", "dayMoney", "300", "signedtype", "0", "buildDepartId", "1",
                "signeddate", day + " 08:00:00", "signedaddress", "北门工地", "contractCode", "LW-2026-01");
        worker.put("id", HttpRestService.getInstance().getRetrofitService().renGongWorkSign(worker).toBlocking().first().getBody().getId());
        worker.put("signedoutdate", day + " 18:00:00");
        HttpRestService.getInstance().getRetrofitService().renGongOffWorkSign(worker).toBlocking().first();
        material(sign("name", "水泥", "materialmodel", "P.O42.5", "storagetype", "0", "unitprice", "100", "total", "5"));
        material(sign("name", "碎石", "materialmodel", "5-31.5mm", "storagetype", "3", "unitprice", "60", "total", "2", "buildDepartId", "1"));
        HttpRestService.getInstance().getRetrofitService().oilSign(sign("name", "柴油", "materialmodel", "0#", "storagetype", "0", "unitprice", "7.5", "total", "10")).toBlocking().first();
        material(sign("name", "螺纹钢", "materialmodel", "HRB400", "storagetype", "1", "unitprice", "50", "total", "3", "token", "token-13800000001"));

        main = Launcher.logInAs(main, server.getAddress(), "13800000000", "示例建设有限公司");   // 首页 opened afresh
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbHome);
        WorkStateFragment state = Steps.shown(main, WorkStateFragment.class);
        assertTrue(Steps.shows(state.getView(), "赵铁柱"));
        assertEquals("清单项", Steps.text(state.getView(), R.id.tv_other_bill_amount));   // 示例项目's pricing code is 1, as every column's
        List<String> shown = Launcher.texts(state.getView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("全部", "张三", "项目经理", "李四", "二号楼基础", "375.0", "水泥_P.O42.5", "碎石_5-31.5mm", "-120", "柴油_0#", "螺纹钢_HRB400"))
                && !shown.contains("吴施工") && !shown.toString().contains("${"));
        assertEquals(NumberUtils.doubleToString(375.0), Steps.text(state.getView(), R.id.tv_worker_fee));
        assertEquals("605", Steps.text(state.getView(), R.id.tv_material_fee));   // 500 − 120 + 75 + 150
        // 李四: his 出库 alone
        Steps.tap(state.getView(), "李四");
        Launcher.idleUntil(() -> "150".equals(Steps.text(state.getView(), R.id.tv_material_fee)));
        shown = Launcher.texts(state.getView());
        assertTrue(shown.toString(), shown.contains("螺纹钢_HRB400") && !shown.contains("赵铁柱") && !shown.contains("柴油_0#"));
        assertEquals("150", Steps.text(state.getView(), R.id.tv_material_fee));
        assertEquals("0", Steps.text(state.getView(), R.id.tv_worker_fee));
    }

    /** A sign of 示例项目 with those fields (name, value, …). */
    private static Map<String, Object> sign(String... fields) {
        Map<String, Object> sign = new HashMap<>();
        sign.put("projectId", "1");
        sign.put("tenantId", "1");
        sign.put("signeddate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        for (int i = 0; i < fields.length; i += 2) {
            sign.put(fields[i], fields[i + 1]);
        }
        return sign;
    }

    private static void material(Map<String, Object> sign) {
        HttpRestService.getInstance().getRetrofitService().signBYMaterial(sign).toBlocking().first();
    }
}
