package com.midano.qmwallet;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.midano.qmwallet.activity.CarHandActivity;
import com.midano.qmwallet.config.UrlConfig;
import com.midano.qmwallet.utils.EncryptionHelper;
import com.midano.qmwallet.utils.MResource;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class BuildTest extends AppTestBase {

    @Test
    public void applicationFillsUrlConfigFromStringResources() {
        new UrlConfig(RuntimeEnvironment.getApplication());
        assertEquals("http://127.0.0.1:8089/api", UrlConfig.URI);
        assertEquals("http://127.0.0.1:8089/tyjk", UrlConfig.TYJK);
        assertEquals("http://127.0.0.1:8089/ylms.html", UrlConfig.ylms);
    }

    @Test
    public void carHandActivityListsTheCarTypesOfATwoItemAnswer() throws Exception {
        JSONArray cars = new JSONArray()
                .put(new JSONObject().put("CarType", new JSONObject().put("ID", 7).put("TypeName", "轿车A").put("Price", 100000)))
                .put(new JSONObject().put("CarType", new JSONObject().put("ID", 8).put("TypeName", "轿车B").put("Price", 120000)));
        answer(1, "", new JSONObject().put("PageCount", 1).put("CarType_URL", cars.toString()));

        CarHandActivity activity = Robolectric.buildActivity(CarHandActivity.class).setup().get();
        JSONObject sent = request();
        assertEquals("1089", sent.getString("TransType"));
        assertEquals(EncryptionHelper.md5("1089" + sent.getLong("TrasnTimeSpan")), sent.getString("TransKey"));

        PullToRefreshListView list = activity.findViewById(MResource.getIdByName(activity, "id", "listview"));
        ListView rows = list.getRefreshableView();
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 4);
        // The header and footer of the pull-to-refresh list stand around the two rows.
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
    }
}
