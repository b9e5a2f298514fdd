/*
 * Checks the UrlConfig endpoints the app holds at startup, without AppTestBase, so no mock server
 * has repointed them; all three must sit on the loopback host at port 8089.
 */
package com.midano.qmwallet;

import com.midano.qmwallet.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void applicationStartsWithUrlConfigHoldingTheStringResources() {
        assertEquals("http://127.0.0.1:8089/api", UrlConfig.URI);
        assertEquals("http://127.0.0.1:8089/tyjk", UrlConfig.TYJK);
        assertEquals("http://127.0.0.1:8089/ylms.html", UrlConfig.ylms);
    }
}
