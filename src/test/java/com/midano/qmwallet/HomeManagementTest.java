/*
 * Covers the launcher's home tab, the update check, the manager tab and the customer and manager
 * lists. Instead of the base class's queue, a dispatcher answers each request by its TransType
 * from the answers map and logs every posted body in sent, because the home page fires several
 * requests in no fixed order. Tests fill answers with serve, wait for the UI, then inspect sent to
 * see what the app asked for. An answer can be replaced in the middle of a test, and later
 * requests of that type then get the new envelope.
 */
package com.midano.qmwallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.activity.CarHandActivity;
import com.midano.qmwallet.activity.CustomActivity;
import com.midano.qmwallet.activity.JwxfXiaDanActivity;
import com.midano.qmwallet.activity.MainActivity;
import com.midano.qmwallet.activity.ManagerActivity;
import com.midano.qmwallet.fragment.ManagerFragment;
import com.midano.qmwallet.fragment.Tab1Fragment;
import com.midano.qmwallet.utils.MResource;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeManagementTest extends AppTestBase {
    /**
     * Both collections are written on the server's dispatch thread and read on the test thread,
     * hence the concurrent types.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<JSONObject> sent = new CopyOnWriteArrayList<>();

    /** Answers by TransType, as the home page's four requests may arrive in any order; unknown codes get HTTP 500. */
    @Before
    public void dispatchByTransType() {
        // A body that fails to parse surfaces as a RuntimeException, since dispatch cannot throw
        // checked exceptions.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                try {
                    JSONObject req = new JSONObject(r.getBody().readUtf8());
                    sent.add(req);
                    String body = answers.get(req.getString("TransType"));
                    return body == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(body);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Builds the same envelope as answer in the base class, but stores it by type so that every
     * matching request reuses it.
     */
    private void serve(String type, int nResul, String sMessage, Object data) throws Exception {
        answers.put(type, new JSONObject().put("nResul", nResul).put("sMessage", sMessage)
                .put("Data", data == null ? "" : data.toString()).toString());
    }

    /**
     * Returns this type's requests in the order they were logged; index 0 is the first.
     */
    private List<JSONObject> sent(String type) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : sent) if (type.equals(o.getString("TransType"))) out.add(o);
        return out;
    }

    private TextView text(android.app.Activity a, String id) {
        return a.findViewById(MResource.getIdByName(a, "id", id));
    }

    private android.app.Fragment tab(MainActivity a) {
        return a.getFragmentManager().findFragmentById(MResource.getIdByName(a, "id", "fragment_container"));
    }

    /**
     * Serves three of the home page's requests; each test supplies 1022 itself.
     */
    private void serveHome() throws Exception {
        serve("1017", 1, "ok", new JSONObject().put("Merchant", new JSONObject().put("MerchantNo", "M0001").put("Name", "一号店")));
        serve("1057", 1, "ok", new JSONArray().put(new JSONObject().put("Title", "春季活动")).put(new JSONObject().put("Title", "新车上市")));
        serve("1076", 1, "ok", new JSONObject().put("SMSPushID", "9").put("MessContent", "系统维护通知"));
    }

    @Test
    public void launcherHomeLoadsMerchantBannersMessageAndOpensEntries() throws Exception {
        serveHome();
        serve("1022", 1, "当前已是最新版本", null);
        // The package's launch intent must resolve to MainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.midano.qmwallet");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The answers arrive in any order, so the test waits for all of their effects at once; the
        // banner titles are joined by a newline.
        waitUntil(() -> "一号店".equals(text(a, "merchant_name").getText().toString()) && ShadowToast.showedToast("当前已是最新版本")
                && "春季活动\n新车上市".equals(text(a, "banner").getText().toString()) && "系统维护通知".equals(text(a, "new_message").getText().toString()));
        // The Merchant from the 1017 answer becomes the shared sign-in bean.
        assertEquals("M0001", BaseFragment.bean.getUserData().getMerchant().getMerchantNo());
        assertEquals("M0001", sent("1017").get(0).getString("MerchantNo"));
        // The app reports VersionCode 1.0. An nResul of 1 for 1022 gives only a toast and no
        // dialog.
        assertEquals("1.0", sent("1022").get(0).getString("VersionCode"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Each row holds a button id, the expected activity and the expected type extra, where
        // null means no such extra.
        String[][] entries = {{"btn_car", CarHandActivity.class.getName(), null}, {"btn_order", JwxfXiaDanActivity.class.getName(), "0"},
                {"btn_consume", JwxfXiaDanActivity.class.getName(), "1"}, {"btn_manager", ManagerActivity.class.getName(), null}};
        for (String[] e : entries) {
            text(a, e[0]).performClick();
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(e[1], started.getComponent().getClassName());
            assertEquals(e[2], started.getStringExtra("type"));
        }
    }

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseButtonOpensTheDownload() throws Exception {
        serveHome();
        // An nResul of 2 shows the update dialog. Its title joins sMessage and version with a
        // space, the note becomes its message, and the positive button views the url.
        serve("1022", 2, "发现新版本", new JSONObject().put("version", "2.0").put("note", "修复问题").put("url", "http://127.0.0.1/app.apk"));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 2.0", shadowOf(dialog).getTitle().toString());
        assertEquals("修复问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://127.0.0.1/app.apk", open.getDataString());
    }

    @Test
    public void refusedHomeAnswersSignNobodyInAndShowTheirMessages() throws Exception {
        // Only 1017 and 1057 are served, and both are refused. 1076 and 1022 therefore get HTTP
        // 500, so the network failure toast must appear next to the 1057 message.
        serve("1017", 0, "商户不存在", null);
        serve("1057", 0, "代理商不存在", null);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> ShadowToast.showedToast("代理商不存在") && ShadowToast.showedToast("网络请求失败"));
        PullToRefreshScrollView scroll = a.findViewById(MResource.getIdByName(a, "id", "scrollview"));
        scroll.setRefreshing(false); // a pull-down, as the library does it: REFRESHING, then the listener
        ((Tab1Fragment) tab(a)).onRefresh(scroll);
        // The refresh must end after sending 1017 a second time, and a refused 1017 must leave
        // nobody signed in.
        waitUntil(() -> !scroll.isRefreshing());
        assertEquals(2, sent("1017").size());
        assertNull(BaseFragment.bean);
    }

    @Test
    public void managerLoginOpensCustomersOnlyForAManagersPhone() throws Exception {
        serveHome();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Selects the manager tab, then recreates the activity to check that the selection is
        // kept.
        text(c.get(), "tab_manager").performClick();
        ShadowLooper.idleMainLooper();
        MainActivity a = c.recreate().get();
        assertTrue(tab(a) instanceof ManagerFragment); // the shown tab survives a recreation

        // A refusal shows sMessage and starts nothing; the typed number is sent as Phone.
        serve("1102", 0, "该手机号不是客户经理", null);
        ((EditText) text(a, "manager_phone")).setText("13900000000");
        text(a, "login_btn").performClick();
        waitUntil(() -> ShadowToast.showedToast("该手机号不是客户经理"));
        assertEquals("13900000000", sent("1102").get(0).getString("Phone"));
        assertNull(shadowOf(a).getNextStartedActivity());

        // The same phone, now accepted, must open the customer list.
        serve("1102", 1, "登录成功", null);
        text(a, "login_btn").performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(CustomActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds one customer page: names and phones carry the running number i, PageCount is always
     * 2, and Count is the total the label must show.
     */
    private JSONObject customers(int from, int n, int count) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = from; i < from + n; i++) list.put(new JSONObject().put("Name", "客户" + i).put("Phone", "138" + i).put("AddTime", "2024-01-01"));
        return new JSONObject().put("PageCount", 2).put("Count", count).put("list", list);
    }

    private static int shown(ListView rows) {
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    /**
     * Loads a page upward (numbers from 11) or downward (from 1), waits for the label to show the
     * new count, then checks CurPage of the latest request. Each call passes a different count so
     * that the wait cannot pass on an old label.
     */
    private void page(CustomActivity a, boolean up, int n, int count, String curPage) throws Exception {
        serve("1103", 1, "ok", customers(up ? 11 : 1, n, count));
        if (up) a.onPullUpToRefresh(null); else a.onPullDownToRefresh(null);
        waitUntil(() -> ("客户总数：" + count).equals(text(a, "custom_count").getText().toString()));
        List<JSONObject> all = sent("1103");
        assertEquals(curPage, all.get(all.size() - 1).getString("CurPage"));
    }

    @Test
    public void customersLoadInPagesOfTenPullUpAppendsAndPullDownReloads() throws Exception {
        BaseFragment.bean = new Gson().fromJson("{\"UserData\":{\"Merchant\":{\"MerchantNo\":\"M0001\",\"Name\":\"店\"}}}", LoginInfoBean.class);
        // The first load asks for page 1 with PageSize 10 for the signed-in merchant.
        serve("1103", 1, "ok", customers(1, 10, 12));
        CustomActivity a = Robolectric.buildActivity(CustomActivity.class).setup().get();
        ListView rows = ((PullToRefreshListView) a.findViewById(MResource.getIdByName(a, "id", "listview"))).getRefreshableView();
        waitUntil(() -> rows.getAdapter() != null && shown(rows) == 10);
        assertEquals("客户总数：12", text(a, "custom_count").getText().toString());
        JSONObject first = sent("1103").get(0);
        assertEquals("M0001", first.getString("MerchantNo"));
        assertEquals("1", first.getString("CurPage"));
        assertEquals("10", first.getString("PageSize"));

        // Page 2 appends customers 11 and 12, so 12 rows show. Adapter position 12 is customer 12,
        // read as Name, two spaces, Phone, a newline, then AddTime.
        page(a, true, 2, 13, "2");
        assertEquals(12, shown(rows));
        assertEquals("客户12  13812\n2024-01-01", rows.getAdapter().getItem(12));
        page(a, true, 0, 14, "3"); // past the last page: nothing added, the page stays
        // A second pull-up past the end asks for page 3 again, so an empty page does not advance
        // the counter.
        page(a, true, 0, 15, "3");
        assertEquals(12, shown(rows));

        // Pull-down restarts at page 1 and replaces the rows with ten new ones.
        page(a, false, 10, 16, "1");
        assertEquals(10, shown(rows));
        // With no 1103 answer, the dispatcher returns 500. The sixth 1103 request, at index 5,
        // must ask for page 2 after the reload.
        answers.remove("1103");
        a.onPullUpToRefresh(null);
        waitUntil(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", sent("1103").get(5).getString("CurPage"));
    }

    @Test
    public void managersAreListedAndARefusalShowsItsMessage() throws Exception {
        // Manager rows read Name, two spaces, then Phone.
        serve("1106", 1, "ok", new JSONArray().put(new JSONObject().put("Name", "王经理").put("Phone", "13800000001"))
                .put(new JSONObject().put("Name", "李经理").put("Phone", "13800000002")));
        ManagerActivity a = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        ListView list = a.findViewById(MResource.getIdByName(a, "id", "listview"));
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("李经理  13800000002", list.getAdapter().getItem(1));

        // A second ManagerActivity is built after the answer changes, so its load gets the refusal
        // and shows sMessage.
        serve("1106", 0, "代理商不存在", null);
        Robolectric.buildActivity(ManagerActivity.class).setup();
        waitUntil(() -> "代理商不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
