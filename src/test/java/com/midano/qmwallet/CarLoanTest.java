/*
 * Drives the car-loan screens end to end against the mock backend: the paged car list, the car
 * detail, the application form, the image upload, the paged and searchable record list, and a
 * record's state page. Each step queues an answer before it triggers the action. It then reads the
 * posted JSON back with sent, which also checks the TransType and that TransKey is the MD5 of the
 * type joined with TrasnTimeSpan, and waits for the UI through the main looper. The activities
 * pass data forward through the extras CAR_FLAG, upimg, IN_KEY and sqstate, which are checked at
 * every hop.
 */
package com.midano.qmwallet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.midano.qmwallet.Other.model.LoginInfoBean;
import com.midano.qmwallet.activity.*;
import com.midano.qmwallet.model.CarHnadRecordBean;
import com.midano.qmwallet.model.HandCarInfoBean;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.MResource;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CarLoanTest extends AppTestBase {
    /**
     * One record fixture, used both as server data and as an intent extra; its CheckState 1 is
     * expected to read as a failed review.
     */
    private static final String RECORD = "{\"ID\":5,\"Name\":\"张三\",\"PhoneNumber\":\"138\",\"IDCardNumber\":\"110\","
            + "\"Address\":\"北京\",\"TypeName\":\"轿车A\",\"CheckState\":1,\"CarTypeID\":\"7\"}";

    /**
     * Fakes a signed-in merchant M0001 through the static bean; the tests then expect that number
     * in the MerchantNo of the form, upload and record requests.
     */
    private void signIn() {
        BaseFragment.bean = new Gson().fromJson("{\"UserData\":{\"Merchant\":{\"MerchantNo\":\"M0001\"}}}", LoginInfoBean.class);
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private TextView text(Activity a, String id) {
        return a.findViewById(MResource.getIdByName(a, "id", id));
    }

    private ListView rows(Activity a) {
        return ((PullToRefreshListView) a.findViewById(MResource.getIdByName(a, "id", "listview"))).getRefreshableView();
    }

    /**
     * Counts data rows only: the adapter also reports header and footer views, and a list with no
     * adapter yet counts as zero rows.
     */
    private int count(ListView rows) {
        return rows.getAdapter() == null ? 0 : rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    private void waitToast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits until the activity starts something, then takes that intent off the queue and checks
     * its target class, so later calls see only newer starts.
     */
    private Intent next(Activity a, Class<?> cls) throws Exception {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private JSONObject sent(String type) throws Exception {
        JSONObject r = request();
        assertEquals(type, r.getString("TransType"));
        assertEquals(EncryptionHelper.md5(type + r.getLong("TrasnTimeSpan")), r.getString("TransKey"));
        return r;
    }

    private void cars(int pageCount, String... names) throws Exception {
        JSONArray a = new JSONArray();
        // The ID is read before the car is added, so the cars get IDs 7, 8 and so on in order; the
        // list goes into Data as a JSON string under CarType_URL.
        for (String n : names) a.put(new JSONObject().put("CarType", new JSONObject().put("ID", a.length() + 7).put("TypeName", n)));
        answer(1, "", new JSONObject().put("PageCount", pageCount).put("CarType_URL", a.toString()));
    }

    private void records(int pageCount, int n) throws Exception {
        JSONArray a = new JSONArray();
        // Record i gets ID i and CheckState i, so records(2, 2) yields IDs 0 and 1 with states 0
        // and 1.
        for (int i = 0; i < n; i++) a.put(new JSONObject(RECORD).put("ID", i).put("CheckState", i));
        answer(1, "", new JSONObject().put("pageCount", pageCount).put("carList", a.toString()));
    }

    @Test
    public void carListPagesUpAndOpensTheTappedCar() throws Exception {
        cars(2, "A", "B");
        CarHandActivity a = start(CarHandActivity.class, null);
        // The first page is requested as soon as the activity starts.
        assertEquals(1, sent("1089").getInt("CurPage"));
        ListView rows = rows(a);
        waitUntil(() -> count(rows) == 2);

        // With PageCount 2, loading page 2 must add C and show the last-page toast.
        cars(2, "C");
        a.onPullUpToRefresh(null);
        assertEquals(2, sent("1089").getInt("CurPage"));
        waitUntil(() -> count(rows) == 3);
        waitToast("当前是最后一页");

        // An empty page 3 still sends CurPage 3 but adds nothing, which leaves three rows and a
        // nothing-found toast.
        cars(2);
        a.onPullUpToRefresh(null);
        assertEquals(3, sent("1089").getInt("CurPage"));
        waitToast("没有查询到相关信息");
        assertEquals(3, count(rows));

        // Position 3 with id 3 must open C, the third car, which is passed on as the serializable
        // CAR_FLAG extra.
        rows.performItemClick(null, 3, 3);
        HandCarInfoBean.InfoBean1.InfoBean2 car = (HandCarInfoBean.InfoBean1.InfoBean2)
                next(a, CarHandDetailActivity.class).getSerializableExtra("CAR_FLAG");
        assertEquals("C", car.getCarType().getTypeName());
    }

    @Test
    public void carDetailShowsTheTypeAndAppliesWithItsId() throws Exception {
        // The detail page must show the type name and pass only the type's ID, 7, as an int
        // CAR_FLAG to the form.
        HandCarInfoBean.InfoBean1.InfoBean2 car = new Gson().fromJson("{\"CarType\":{\"ID\":7,\"TypeName\":\"轿车A\"}}", HandCarInfoBean.InfoBean1.InfoBean2.class);
        CarHandDetailActivity a = start(CarHandDetailActivity.class, new Intent().putExtra("CAR_FLAG", car));
        assertTrue(text(a, "car_info").getText().toString().contains("轿车A"));
        text(a, "apply_btn").performClick();
        assertEquals(7, next(a, CarHandShenQingActivity.class).getIntExtra("CAR_FLAG", -1));
    }

    @Test
    public void applicationSendsTheFormAndOpensTheUploadOrSaysWhyNot() throws Exception {
        signIn();
        CarHandShenQingActivity a = start(CarHandShenQingActivity.class, new Intent().putExtra("CAR_FLAG", 7));
        text(a, "sq_name").setText("李四");
        text(a, "sq_idnum").setText("120");
        text(a, "sq_phone").setText("139");
        text(a, "sq_adress").setText("天津");
        // State 00 counts as success: OutCarID becomes the upimg extra of the upload page.
        answer(1, "提交成功", new JSONObject().put("State", "00").put("OutCarID", "12"));
        text(a, "sq_next_btn").performClick();
        JSONObject r = sent("1090");
        assertEquals("M0001", r.getString("MerchantNo"));
        assertEquals("7", r.getString("CarTypeID"));
        // A fresh application has no record ID, so ID is sent empty and the joined string ends
        // with a bare separator.
        assertEquals("李四|139|120|天津|", r.getString("Name") + "|" + r.getString("PhoneNumber") + "|"
                + r.getString("IDCardNumber") + "|" + r.getString("Address") + "|" + r.getString("ID"));
        assertEquals("12", next(a, CarHandRealInfoActivity.class).getStringExtra("upimg"));

        // A State other than 00 shows the answer's Message, and an HTTP 500 shows the network
        // failure toast; neither case starts an activity.
        answer(1, "", new JSONObject().put("State", "01").put("Message", "车型不存在"));
        text(a, "sq_next_btn").performClick();
        waitToast("车型不存在");
        server.enqueue(new MockResponse().setResponseCode(500));
        text(a, "sq_next_btn").performClick();
        waitToast("网络请求失败");
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void applicationFromARecordIsPrefilledAndSendsTheRecordIdWhenChanged() throws Exception {
        signIn();
        // IN_KEY 1 with a record in sqstate opens the form prefilled from that record.
        Intent in = new Intent().putExtra("IN_KEY", 1).putExtra("sqstate", new Gson().fromJson(RECORD, CarHnadRecordBean.class));
        CarHandShenQingActivity a = start(CarHandShenQingActivity.class, in);
        assertEquals("张三", text(a, "sq_name").getText().toString());
        assertEquals("110", text(a, "sq_idnum").getText().toString());
        // With no field changed, the request is skipped: the record's own ID, 5, goes straight to
        // the upload page and the server sees nothing.
        text(a, "sq_next_btn").performClick();
        assertEquals("5", next(a, CarHandRealInfoActivity.class).getStringExtra("upimg"));
        assertEquals(0, server.getRequestCount());

        // Once a field changes, the form posts again; it keeps the record's ID 5 and CarTypeID 7
        // and sends the new phone.
        text(a, "sq_phone").setText("137");
        answer(1, "", new JSONObject().put("State", "00").put("OutCarID", "5"));
        text(a, "sq_next_btn").performClick();
        JSONObject r = sent("1090");
        assertEquals("5|7|137", r.getString("ID") + "|" + r.getString("CarTypeID") + "|" + r.getString("PhoneNumber"));
        assertEquals("5", next(a, CarHandRealInfoActivity.class).getStringExtra("upimg"));
    }

    @Test
    public void pickedImagesAreSentOneByOneInBase64() throws Exception {
        signIn();
        CarHandRealInfoActivity a = start(CarHandRealInfoActivity.class, new Intent().putExtra("upimg", "12"));
        byte[] img = {1, 2, 3, (byte) 0xFF};
        Uri uri = Uri.parse("content://test/img");
        // The content resolver serves these four bytes for the URI that the pick returns.
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(img));
        // Each pick must post one 1091 request. Its Num counts the picks from 1, the bytes go as
        // unwrapped Base64, and the upimg value is sent as CarApplication.
        for (String num : new String[]{"1", "2"}) {
            text(a, "pick_btn").performClick();
            Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            // Queued before the result is delivered, since delivering the result triggers the
            // upload.
            answer(1, "上传成功", null);
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
            JSONObject r = sent("1091");
            assertEquals(Base64.encodeToString(img, Base64.NO_WRAP), r.getString("ImageBuf"));
            assertEquals("12|" + num + "|M0001", r.getString("CarApplication") + "|" + r.getString("Num") + "|" + r.getString("MerchantNo"));
        }
        waitToast("上传成功");
    }

    @Test
    public void recordsPageSearchAndOpenTheirState() throws Exception {
        signIn();
        // Page 1 of the records carries MerchantNo and an empty UserName, because no search is set
        // yet.
        records(2, 2);
        org.robolectric.android.controller.ActivityController<CarHandShenQingDetailActivity> c =
                Robolectric.buildActivity(CarHandShenQingDetailActivity.class).setup();
        CarHandShenQingDetailActivity a = c.get();
        JSONObject r = sent("1092");
        assertEquals("M0001|1|", r.getString("MerchantNo") + "|" + r.getInt("CurPage") + "|" + r.getString("UserName"));
        ListView rows = rows(a);
        waitUntil(() -> count(rows) == 2);
        // Row position 2 is the record with ID 1, whose CheckState 1 must read as a failed review.
        TextView state = rows.getAdapter().getView(2, null, rows).findViewById(MResource.getIdByName(a, "id", "record_state"));
        assertEquals("审核失败", state.getText().toString());

        records(2, 1);
        a.onPullUpToRefresh(null);
        assertEquals(2, sent("1092").getInt("CurPage"));
        waitUntil(() -> count(rows) == 3);
        records(2, 0);
        a.onPullUpToRefresh(null);
        assertEquals(3, sent("1092").getInt("CurPage"));
        waitToast("没有查询到相关信息");
        // Pausing and resuming reloads from page 1, and the next pull-up appends again.
        records(2, 2);
        c.pause().resume();
        assertEquals(1, sent("1092").getInt("CurPage"));
        waitUntil(() -> count(rows) == 2);
        records(2, 1);
        a.onPullUpToRefresh(null);
        sent("1092");
        waitUntil(() -> count(rows) == 3);

        // The right icon opens a search dialog. Its name and phone filters restart the list at
        // page 1 and stay attached to later pages.
        a.findViewById(MResource.getIdByName(a, "id", "right_icon")).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(MResource.getIdByName(a, "id", "dia_name"))).setText("张");
        ((TextView) d.findViewById(MResource.getIdByName(a, "id", "dia_phone"))).setText("13");
        records(2, 2);
        d.findViewById(MResource.getIdByName(a, "id", "dia_btn")).performClick();
        r = sent("1092");
        assertEquals("张|13|1", r.getString("UserName") + "|" + r.getString("Phone") + "|" + r.getInt("CurPage"));
        waitUntil(() -> count(rows) == 2);
        records(2, 1);
        a.onPullUpToRefresh(null);
        r = sent("1092");
        assertEquals("张|13|2", r.getString("UserName") + "|" + r.getString("Phone") + "|" + r.getInt("CurPage"));
        waitUntil(() -> count(rows) == 3);

        // Position 2 opens the record with ID 1 on the state page, passed as CAR_FLAG.
        rows.performItemClick(null, 2, 2);
        CarHnadRecordBean rec = (CarHnadRecordBean) next(a, CarHandSqStateActivity.class).getSerializableExtra("CAR_FLAG");
        assertEquals(1, rec.getID());
    }

    @Test
    public void recordStateShowsTheRecordAndOpensTheChange() throws Exception {
        // The state page must show the record and its CheckState 1 as a failed review; the change
        // button reopens the form in edit mode, with IN_KEY 1 and the same record.
        CarHnadRecordBean rec = new Gson().fromJson(RECORD, CarHnadRecordBean.class);
        CarHandSqStateActivity a = start(CarHandSqStateActivity.class, new Intent().putExtra("CAR_FLAG", rec));
        assertTrue(text(a, "sq_info").getText().toString().contains("张三"));
        assertEquals("状态：审核失败", text(a, "sq_state").getText().toString());
        text(a, "change_btn").performClick();
        Intent i = next(a, CarHandShenQingActivity.class);
        assertEquals(1, i.getIntExtra("IN_KEY", -1));
        assertEquals(5, ((CarHnadRecordBean) i.getSerializableExtra("sqstate")).getID());
    }

    @Test
    public void refusedListsSayWhy() throws Exception {
        // A refused car list shows a generic failure toast rather than sMessage, while a refused
        // record list shows the server's sMessage as it is.
        answer(0, "校验失败", null);
        start(CarHandActivity.class, null);
        sent("1089");
        waitToast("获取信息失败");

        signIn();
        answer(0, "商户不存在", null);
        start(CarHandShenQingDetailActivity.class, null);
        sent("1092");
        waitToast("商户不存在");
    }
}
