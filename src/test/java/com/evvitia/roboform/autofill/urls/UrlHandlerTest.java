package com.evvitia.roboform.autofill.urls;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evvitia.roboform.autofillservice.data.AutofillCachedData;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The URL an autofill request is matched by: only a web-view app has one; a focused web view's
// URL wins over others, the node texts come last; a cached request keeps its own URL.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlHandlerTest {
    @Test
    public void aFocusedWebViewsUrlWinsOnlyInWebViewApps() {
        UrlHandler handler = new UrlHandler();
        handler.onUrlFound("https://other.example/", false);
        handler.onUrlFound("https://Bank.Example/Login", true);
        handler.onUrlFound("null", true);
        assertEquals("", handler.getUrl());

        handler.setWebViewBasedApp();
        assertEquals("https://bank.example/login", handler.getUrl());

        UrlHandler fromNodes = new UrlHandler();
        fromNodes.setWebViewBasedApp();
        fromNodes.setUrlsFromNode(Arrays.asList("Shop.example", "x.example"));
        assertEquals("shop.example", fromNodes.getUrl());
    }

    @Test
    public void aCachedRequestKeepsItsUrl() {
        UrlHandler handler = new UrlHandler(new AutofillCachedData(false, "com.example.app", "https://cached.example/", false, false));
        handler.onUrlFound("https://bank.example/", true);
        handler.setWebViewBasedApp();
        assertEquals("https://cached.example/", handler.getUrl());
    }
}
