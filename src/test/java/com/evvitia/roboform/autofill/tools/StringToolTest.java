package com.evvitia.roboform.autofill.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Autofill reads a browser's address bar as plain text: the page's URL is the first word that
// is an address, not an email, not the device's own localhost.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringToolTest {
    @Test
    public void theFirstAddressInTheBrowsersTextIsThePage() {
        ArrayList<String> texts = new ArrayList<>(Arrays.asList(
                null, "Search or type URL", "me@mail.example.com", "http://localhost:8080/", "  accounts.example.com/login  ",
                "https://other.example.org/"));
        assertEquals("accounts.example.com/login", StringTool.INSTANCE.searchWebViewUrl(texts));
        assertNull(StringTool.INSTANCE.searchWebViewUrl(new ArrayList<>(Arrays.asList("no address here", "a@b.example.com"))));
    }

    @Test
    public void textIsCleanedBeforeItIsRead() {
        assertEquals("cafe.example", StringTool.cleanupUrl("\u200e café.example \n"));
        assertTrue(StringTool.isEmpty(" NULL "));
        assertTrue(StringTool.isEmpty("unknown"));
        assertFalse(StringTool.isEmpty("nullable"));
        assertEquals(3, StringTool.splitString("a  b", " ").length);
    }
}
