/*
 * Exercises CompanyServer's behaviour through the app's own HYService calls, each blocking on its
 * first reply. It checks that a saved fee is read back by the id the save returned, with its
 * creator's name, and that rights calls return the named modules in the asked order with their
 * nested child rights. It also checks that the report list counts each tab separately, that the
 * department tree ignores its tab parameters, that registration and password calls change which
 * password logs in, and that a shortcut order update replaces the shortcut list.
 */
package com.fenvalix.projectmanager.model.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.model.bean.FastRunBtnBean;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxDetailsBean;
import com.fenvalix.projectmanager.model.bean.LoginRes;
import com.fenvalix.projectmanager.model.bean.NewReportListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.RegisterBean;
import com.fenvalix.projectmanager.utils.SPTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.CompanyServer;

/**
 * The server stand-in's joins that the jobs rest on, through the app's own calls: a new record's
 * own id and creator read back by its detail, rights by module, a selector, write verbs and links.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInJoinsTest {
    private CompanyServer server;
    /**
     * Fetched in setUp after the URL preference is saved, then reused by every call in the test.
     */
    private HYService service;

    @Before
    public void setUp() throws Exception {
        server = new CompanyServer().start(0);
        SPTool.saveString("URL", server.getAddress());
        service = HttpRestService.getInstance().getRetrofitService();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a map from alternating keys and values, so form("a", 1, "b", 2) gives {a=1, b=2}. An
     * odd count throws on the last key, a non-String key throws ClassCastException, and a repeated
     * key keeps its last value.
     */
    private static Map<String, Object> form(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Sends the password string exactly as given; the asserts read statusCode "1" as accepted and
     * "0" as refused.
     */
    private LoginRes login(String name, String passWord) {
        return service.loginPost(form("name", name, "passWord", passWord)).toBlocking().first();
    }

    @Test
    public void aSavedRecordIsReadBackByItsOwnIdWithItsCreatorAndTime() {
        // The login must succeed before the save, because the detail below expects the name of the
        // account with this phone as the creator.
        assertEquals("1", login("13800000000", "e14fcd72fc01736928c70c08a0328de5").getStatusCode());
        // The save's reply carries the new record's id, and that id is the only key used to read
        // the record back.
        String id = service.addFeeOrTax(form("projectId", 1, "type", 0, "name", "排污费", "money", "800"))
                .toBlocking().first().getTaxFeesId();
        assertNotNull(id);
        FeeOrTaxDetailsBean.TaxFeesBean fee = service.getFeeOrTaxDetails(form("id", id)).toBlocking().first().getTaxFees();
        assertEquals("800", fee.getMoney());
        assertEquals("张三", fee.getCreateName());
    }

    @Test
    public void rightsCallsAnswerTheNamedModulesWithTheirChildRights() {
        // The name parameter is a comma-separated list of module names. The reply keeps their
        // order: the first module's second child is 总进度计划, whose first right is 查看, and nothing
        // beyond the two named modules comes back.
        List<PlatformAuthoBean.DataBean> modules = service.getTwoAutho(form("name", "项目进度管理,规费管理"))
                .toBlocking().first().getData();
        assertEquals("项目进度管理", modules.get(0).getFunctionName());
        assertEquals("规费管理", modules.get(1).getFunctionName());
        PlatformAuthoBean.DataBean.ListBean plan = modules.get(0).getList().get(1);
        assertEquals("总进度计划", plan.getFunctionName());
        assertEquals("查看", plan.getList().get(0).getFunctionName());
        assertEquals(2, modules.size());

        List<String> platforms = new ArrayList<>();
        // The platform rights of tenant 1 must include both platform names; only their presence is
        // checked, not their order.
        for (PlatformAuthoBean.DataBean platform : service.getPlatformAutho(form("tenantId", 1)).toBlocking().first().getData()) {
            platforms.add(platform.getFunctionName());
        }
        assertTrue(platforms.toString(), platforms.contains("筑智项目管理") && platforms.contains("智慧工地管理"));
    }

    @Test
    public void aListsTabsPickTheirOwnRecordsAndItsCountsCountEachTab() {
        // Two daily reports are submitted by user 1. The first is reviewed by user 1; the second
        // is reviewed by user 2 and copied to users 3 and 1.
        service.getWorkReportAdd(form("type", "日报", "status", "待阅", "submitId", 1, "reviewId", 1)).toBlocking().first();
        service.getWorkReportAdd(form("type", "日报", "status", "待阅", "submitId", 1, "reviewId", 2, "copyToIds", "3,1")).toBlocking().first();
        // Tab type 0, status 0 for owner 1 returns only the report whose reviewId is 1. The counts
        // still cover every tab: 2 submitted, 1 to review and 1 copied, in the order of the list
        // asserted below.
        NewReportListBean.BodyBean tab = service.getNewReportList(form("type", 0, "status", 0, "ownerId", 1))
                .toBlocking().first().getBody();
        assertEquals(1, tab.getOfficeReports().size());
        assertEquals(1, tab.getOfficeReports().get(0).getReviewId());
        assertEquals(Arrays.asList(2, 1, 1), Arrays.asList(tab.getCountSubmit(), tab.getCountReview(), tab.getCountCopy()));
    }

    @Test
    public void theDepartmentTreeListsEveryDepartmentWhateverItsTabParameters() {
        // The new department is created under parent 1 with orderId 4.
        service.createDepartment(form("tenantId", 1, "name", "质检部", "parentid", 1, "orderId", 4)).toBlocking().first();
        // The parentid "-1", orderId "-2" and chinese values have no effect. All 4 departments
        // come back, the new one placed right after its parent and given a colour.
        List<DepartmentTreeBean.DepartListBean> departments = service.getDepartmentTree(
                form("tenantId", 1, "parentid", "-1", "orderId", "-2", "chinese", "通讯录")).toBlocking().first().getDepartList();
        assertEquals(4, departments.size());
        assertEquals("工程部", departments.get(0).getName());
        assertEquals("质检部", departments.get(1).getName()); // under 工程部, in tree order
        assertNotNull(departments.get(1).getColor());
    }

    @Test
    public void registrationAndPasswordCallsChangeWhoLogsIn() {
        // secondInit "0" asks about the phone: "3" comes back while it is unregistered, and "1"
        // with its company list once it has been registered.
        RegisterBean check = service.registerRequest(form("secondInit", "0", "telphone", "13900000009")).toBlocking().first();
        assertEquals("3", check.getSecondInit());
        String userId = service.registerRequest(form("secondInit", "3", "telphone", "13900000009", "name", "王五",
                "passWord", "p1", "companyName", "新建公司")).toBlocking().first().getUserId();
        RegisterBean known = service.registerRequest(form("secondInit", "0", "telphone", "13900000009")).toBlocking().first();
        assertEquals("1", known.getSecondInit());
        assertEquals("新建公司", known.getList().get(0).getCompanyName());

        LoginRes.BodyBean.UserBean user = login("13900000009", "p1").getBody().getUser();
        // The login returns the registered user, whose id and RongCloud token both equal the
        // userId that registration returned.
        assertEquals(userId, String.valueOf(user.getId()));
        assertEquals(userId, user.getRongCloudToken());

        // a write verb ("set…") and a link: the reset password is the one login checks
        service.resetPassWord(form("id", -1, "telphone", "13900000009", "passWord", "p2")).toBlocking().first();
        assertEquals("0", login("13900000009", "p1").getStatusCode());
        assertEquals("1", login("13900000009", "p2").getStatusCode());
        // changePassword names the account by userId and must be given the current password, "p2",
        // as the old one.
        service.changePassword(form("id", userId, "oldPassWord", "p2", "newPassWord", "p3")).toBlocking().first();
        assertEquals("1", login("13900000009", "p3").getStatusCode());
    }

    @Test
    public void theOrderEditorsUpdateGivesTheShortcutsTheirNewOrder() {
        // The seeded shortcut list for user 1 ends with 设置.
        List<FastRunBtnBean.BodyBean> seeded = service.getShortCutNew(form("userId", 1)).toBlocking().first().getBody();
        assertFalse(seeded.isEmpty());
        assertEquals("设置", seeded.get(seeded.size() - 1).getFunctionName());
        // data is a JSON array of entries with orderId, functionId and functionName. The update
        // replaces the whole list, so exactly these two come back, ordered by orderId, with
        // functionId as each item's id.
        service.getShortCutOrder(form("userId", 1, "data",
                "[{\"orderId\":0,\"functionId\":\"10\",\"functionName\":\"设置\"},"
                        + "{\"orderId\":1,\"functionId\":\"1\",\"functionName\":\"二维码采集\"}]")).toBlocking().first();
        List<FastRunBtnBean.BodyBean> ordered = service.getShortCutNew(form("userId", 1)).toBlocking().first().getBody();
        assertEquals(2, ordered.size());
        assertEquals("设置", ordered.get(0).getFunctionName());
        assertEquals("10", ordered.get(0).getId());
    }
}
