package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The browser asks whether a loaded page is the one a message or reader mode was for: the same
// http(s) page whatever the scheme's case or fragment; and it keeps private addresses to itself.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlUtilsTest {
    @Test
    public void theSamePageIsRecognised() {
        assertTrue(UrlUtils.isSameUrl("HTTPS://shop.example/cart?id=1#top", "https://shop.example/cart?id=1"));
        assertFalse(UrlUtils.isSameUrl("https://shop.example/cart?id=1", "https://shop.example/cart?id=2"));
        assertFalse(UrlUtils.isSameUrl("http://shop.example/cart", "https://shop.example/cart"));
        assertFalse(UrlUtils.isSameUrl("about:blank#a", "about:blank#b"));
        assertFalse(UrlUtils.isSameUrl(null, null));
        assertEquals("https://shop.example", UrlUtils.getHomeOrigin("https://shop.example/cart?id=1"));
        assertNull(UrlUtils.getHomeOrigin("ftp://shop.example/"));
    }

    @Test
    public void privateAddressesAreKnown() {
        for (String address : new String[]{"10.0.0.1", "127.0.0.1", "172.16.5.4", "192.168.1.1", "169.254.0.1", "100.64.0.1",
                "fd12::1", "fe80::1%wlan0", "::ffff:192.168.0.1"}) {
            assertTrue(address, UrlUtils.isPrivateAddress(address));
        }
        for (String address : new String[]{"8.8.8.8", "172.32.0.1", "100.128.0.1", "2001:db8::1", "example.com", "300.1.1.1"}) {
            assertFalse(address, UrlUtils.isPrivateAddress(address));
        }
    }

    @Test
    public void publicHostsAreNotLocal() {
        assertFalse(UrlUtils.isLocalOrPrivateHost("8.8.8.8"));
        assertTrue(UrlUtils.isLocalOrPrivateHost("printer.local"));
        assertTrue(UrlUtils.isLocalOrPrivateHost("192.168.1.1"));
    }
}
