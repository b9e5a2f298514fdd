/*
 * Drives the address and order screens under Robolectric against a mock HTTP server. Each test
 * queues replies with answer, addresses or server.enqueue, acts on views found by resource name,
 * then reads the sent JSON with request and polls for asynchronous results with waitUntil. signIn
 * puts merchant M0001, named 店, into BaseFragment.bean before each test, and the screens send it
 * as MerchantNo. Replies must be queued before the action that sends the request, because the
 * server serves them in order.
 */
package com.midano.qmwallet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midano.qmwallet.Adapter.AdressChooseAdapter;
import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.activity.JwxfAdressChooseActivity;
import com.midano.qmwallet.activity.JwxfEditAdressActivity;
import com.midano.qmwallet.activity.JwxfPayWayActivity;
import com.midano.qmwallet.activity.JwxfXiaDanActivity;
import com.midano.qmwallet.config.UrlConfig;
import com.midano.qmwallet.model.AdressOutBean;
import com.midano.qmwallet.share.RWebActivity;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.MResource;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AddressOrderTest extends AppTestBase {

    @Before
    public void signIn() {
        // Only the nested UserData.Merchant fields are filled; the requests are checked against
        // MerchantNo M0001.
        BaseFragment.bean = new Gson().fromJson("{\"UserData\":{\"Merchant\":{\"MerchantNo\":\"M0001\",\"Name\":\"店\"}}}", LoginInfoBean.class);
    }

    /**
     * Builds one address row as the list reply carries it. Only ID, Name and IsDefault vary; the
     * other fields are fixed, so the joined address text is always 浙江杭州西湖1号.
     */
    private static JSONObject adress(String id, String name, String isDefault) throws Exception {
        return new JSONObject().put("ID", id).put("Name", name).put("PhoneNumber", "138").put("ProviceName", "浙江")
                .put("CityName", "杭州").put("AreaName", "西湖").put("DetailAdress", "1号").put("IsDefault", isDefault);
    }

    private static <T extends View> T view(Activity a, String id) {
        return a.findViewById(MResource.getIdByName(a, "id", id));
    }

    private void addresses(JSONObject... list) throws Exception {
        // Queues a list reply with 查询成功 and the given rows as data; called with no arguments, the
        // array is empty.
        answer(1, "查询成功", new JSONArray(java.util.Arrays.asList(list)));
    }

    @Test
    public void chooserListsTheAddressesAndReturnsTheTappedOne() throws Exception {
        // Row 1 is the default and row 2 is not. The reply is queued before the activity starts,
        // because creating it sends 1099.
        addresses(adress("1", "张三", "1"), adress("2", "李四", "0"));
        JwxfAdressChooseActivity a = Robolectric.buildActivity(JwxfAdressChooseActivity.class).setup().get();
        JSONObject sent = request();
        assertEquals("1099", sent.getString("TransType"));
        assertEquals("M0001", sent.getString("MerchantNo"));
        // TransKey is recomputed from the sent timestamp, so the check does not depend on the
        // clock.
        assertEquals(EncryptionHelper.md5("1099" + sent.getLong("TrasnTimeSpan")), sent.getString("TransKey"));
        ListView list = view(a, "listview");
        // The list fills asynchronously once the reply arrives, so the test polls instead of
        // asserting at once.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // Position 1 is the second row, 李四. The chooser returns result code 2 with the chosen bean
        // under data.
        list.performItemClick(null, 1, 1);
        ShadowActivity s = shadowOf(a);
        assertEquals(2, s.getResultCode());
        assertEquals("李四", ((AdressOutBean) s.getResultIntent().getSerializableExtra("data")).getName());
    }

    @Test
    public void manageSavesEachDefaultFlagAndAnAddedAddressReloads() throws Exception {
        addresses(adress("1", "张三", "1"), adress("2", "李四", "0"));
        JwxfAdressChooseActivity a = Robolectric.buildActivity(JwxfAdressChooseActivity.class).setup().get();
        request();
        ListView list = view(a, "listview");
        waitUntil(() -> list.getAdapter() != null);
        TextView right = view(a, "right_title");
        View add = view(a, "add_adress");

        // The first tap enters manage mode: the title reads 保存, the add button appears, and each
        // row exposes its default box.
        right.performClick();
        assertEquals("保存", right.getText().toString());
        assertEquals(View.VISIBLE, add.getVisibility());
        View row = list.getAdapter().getView(1, null, list);
        View box = row.findViewById(MResource.getIdByName(a, "id", "adress_default"));
        assertEquals(View.VISIBLE, box.getVisibility());
        // Ticks row 2's box; the save below expects this to move the default from ID 1 to ID 2.
        box.performClick();

        // Two replies are queued, one for each 1100 request the save sends, before the tap that
        // triggers them.
        answer(1, "设置成功", null);
        answer(1, "设置成功", null);
        right.performClick();
        // The requests may arrive in either order, so the flags are keyed by ID. A HashMap lists
        // keys "1" and "2" in that order, giving {1=0, 2=1}.
        Map<String, String> flags = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            JSONObject sent = request();
            assertEquals("1100", sent.getString("TransType"));
            flags.put(sent.getString("ID"), sent.getString("IsDefault"));
        }
        assertEquals("{1=0, 2=1}", flags.toString());
        assertEquals("管理", right.getText().toString());
        assertEquals(View.GONE, add.getVisibility());
        // The toast follows the replies, so the test waits for it rather than asserting at once.
        waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        // Re-enters manage mode to reach the add button, which the save has just hidden.
        right.performClick();
        add.performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(JwxfEditAdressActivity.class.getName(), started.intent.getComponent().getClassName());
        // Queued before the result arrives, because result code 2 from the editor triggers a 1099
        // reload.
        addresses(adress("1", "张三", "0"), adress("2", "李四", "1"), adress("3", "王五", "0"));
        shadowOf(a).receiveResult(started.intent, 2, null);
        assertEquals("1099", request().getString("TransType"));
        waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("管理", right.getText().toString());
        assertEquals(View.GONE, add.getVisibility());

        right.performClick();
        add.performClick();
        // An empty list reply must also replace the rows, leaving zero.
        addresses();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 2, null);
        request();
        waitUntil(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void chooserShowsTheMessageOfAnEmptyOrFailedList() throws Exception {
        // A reply whose data is null shows its message as a toast; afterwards a bare HTTP 500
        // shows the network failure text from OkHttp.
        answer(1, "暂无收货地址", null);
        Robolectric.buildActivity(JwxfAdressChooseActivity.class).setup();
        waitUntil(() -> "暂无收货地址".equals(ShadowToast.getTextOfLatestToast()));
        server.enqueue(new MockResponse().setResponseCode(500));
        Robolectric.buildActivity(JwxfAdressChooseActivity.class).setup();
        waitUntil(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void editSendsACompleteFormAndRefusesAnEmptyField() throws Exception {
        String[] ids = {"name", "phone", "province", "city", "area", "detail"};
        JwxfEditAdressActivity a = Robolectric.buildActivity(JwxfEditAdressActivity.class).setup().get();
        // Only the first five fields are filled, leaving detail empty.
        for (int i = 0; i < 5; i++) {
            ((EditText) view(a, ids[i])).setText("v" + i);
        }
        view(a, "save_btn").performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        ((EditText) view(a, "detail")).setText("v5");
        answer(1, "添加成功", null);
        view(a, "save_btn").performClick();
        JSONObject sent = request();
        assertEquals("1098", sent.getString("TransType"));
        assertEquals("M0001", sent.getString("MerchantNo"));
        // The values v0 to v5 must map in order onto the six address keys.
        assertEquals("v0 v1 v2 v3 v4 v5", String.join(" ", sent.getString("Name"), sent.getString("PhoneNumber"),
                sent.getString("ProviceName"), sent.getString("CityName"), sent.getString("AreaName"), sent.getString("DetailAdress")));
        // The screen finishes only after the reply, so the test waits for it. Result code 2 is the
        // code the chooser reloads on.
        waitUntil(a::isFinishing);
        assertEquals(2, shadowOf(a).getResultCode());
    }

    /**
     * Queues the list reply, opens the order screen with the String type extra, and consumes its
     * startup 1099 request, so later request calls see only what the test triggers.
     */
    private JwxfXiaDanActivity order(String type, JSONObject... list) throws Exception {
        addresses(list);
        JwxfXiaDanActivity a = Robolectric.buildActivity(JwxfXiaDanActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        assertEquals("1099", request().getString("TransType"));
        return a;
    }

    private void locate() {
        // Grants location permission and installs a GPS fix at 30.25, 120.5, which the order then
        // sends as lat and lng.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.5);
        fix.setTime(1000);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void orderShowsTheDefaultTakesTheChosenAddressAndOpensThePayPage() throws Exception {
        // Row 2 is the default, so it is shown instead of the first row.
        JwxfXiaDanActivity a = order("0", adress("1", "张三", "0"), adress("2", "李四", "1"));
        TextView name = view(a, "name");
        waitUntil(() -> "收货人：李四".equals(name.getText().toString()));
        assertEquals("收货地址：浙江杭州西湖1号", ((TextView) view(a, "adress")).getText().toString());

        view(a, "top_layout").performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(JwxfAdressChooseActivity.class.getName(), chooser.intent.getComponent().getClassName());
        AdressOutBean chosen = new Gson().fromJson(adress("1", "张三", "0").toString(), AdressOutBean.class);
        // The chooser's result is code 2 with the bean under data; returning it replaces the shown
        // name.
        shadowOf(a).receiveResult(chooser.intent, 2, new Intent().putExtra("data", chosen));
        // getNextStartedActivity also yields the for-result start, so this confirms that no other
        // screen was opened.
        assertEquals(chooser.intent, shadowOf(a).getNextStartedActivity());
        assertEquals("收货人：张三", name.getText().toString());

        locate();
        // Queued directly as a body with code, msg and pay_url, a different shape from the address
        // replies.
        server.enqueue(new MockResponse().setBody("{\"code\":\"00\",\"msg\":\"下单成功\",\"pay_url\":\"http://p/1\"}"));
        view(a, "sure_btn").performClick();
        JSONObject sent = request();
        // The order sends money 200.0 for merchant M0001 at the fixed location, with address ID 1
        // taken from the chosen address.
        assertEquals("200.0 M0001 30.25 120.5 1", String.join(" ", sent.getString("money"),
                sent.getString("merchant_no"), sent.getString("lat"), sent.getString("lng"), sent.getString("address_id")));
        Intent[] web = new Intent[1];
        // The pay page opens only after the asynchronous reply, so its intent is polled for; the
        // one-element array lets the lambda store it.
        waitUntil(() -> (web[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(RWebActivity.class.getName(), web[0].getComponent().getClassName());

        RWebActivity w = Robolectric.buildActivity(RWebActivity.class, web[0]).setup().get();
        WebView wv = view(w, "webview");
        // The web intent carries money as "200.00", unlike the "200.0" sent in the order, together
        // with name 店, the pay_url and type 1.
        assertEquals(String.format(UrlConfig.Z_OR_W, "店", "200.00", "http://p/1", 1), shadowOf(wv).getLastLoadedUrl());
    }

    @Test
    public void orderAsksForPermissionThenForAnAddress() throws Exception {
        // No addresses at all, to see which check comes first.
        JwxfXiaDanActivity a = order("0");
        view(a, "sure_btn").performClick();
        // Without location permission, the first tap only requests it.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        locate();
        view(a, "sure_btn").performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // Only the startup 1099 request reached the server; no order was sent.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void aReloadWithoutADefaultDropsTheEarlierAddress() throws Exception {
        // Starts with a default address, then leaves the chooser without a result.
        JwxfXiaDanActivity a = order("0", adress("1", "张三", "1"));
        waitUntil(() -> ((TextView) view(a, "name")).getText().length() > 0);
        view(a, "top_layout").performClick();
        addresses(adress("2", "李四", "0"));
        // A cancelled chooser still reloads the list. The new list has no default, so the earlier
        // address is dropped instead of kept.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("1099", request().getString("TransType"));
        // Waits for line1 to become visible, which the test treats as the sign that the reload has
        // been applied.
        waitUntil(() -> view(a, "line1").getVisibility() == View.VISIBLE);
        locate();
        view(a, "sure_btn").performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void aRefusedOrFailedOrderShowsWhy() throws Exception {
        JwxfXiaDanActivity a = order("0", adress("1", "张三", "1"));
        waitUntil(() -> ((TextView) view(a, "name")).getText().length() > 0);
        locate();
        // A refused order shows the server's msg as a toast.
        server.enqueue(new MockResponse().setBody("{\"code\":\"01\",\"msg\":\"地址不存在\"}"));
        view(a, "sure_btn").performClick();
        waitUntil(() -> "地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An HTTP 500 here shows 下单失败！, a different text from the address screens' network failure
        // toast.
        server.enqueue(new MockResponse().setResponseCode(500));
        view(a, "sure_btn").performClick();
        waitUntil(() -> "下单失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void consumeOpensThePayWayScreenWithoutAnOrder() throws Exception {
        JwxfXiaDanActivity a = order("1", adress("1", "张三", "1"));
        waitUntil(() -> ((TextView) view(a, "name")).getText().length() > 0);
        assertEquals("确认消费", ((TextView) view(a, "sure_btn")).getText().toString());
        locate();
        view(a, "sure_btn").performClick();
        // Consume opens the pay-way screen directly; the single request is the startup 1099, so no
        // order is posted.
        assertEquals(JwxfPayWayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, server.getRequestCount());
    }
}
