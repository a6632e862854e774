package com.evvitia.roboform.sync.confirmationrequest.jsonparsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.evvitia.roboform.emergency.data.EmergencyDataItem;
import com.evvitia.roboform.sync.confirmationrequest.data.CompanyConfirmationDataItem;
import com.evvitia.roboform.sync.confirmationrequest.data.CompanyStatus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The confirmation requests a sync brings (company invitations, emergency access) are read from
// the server's JSON; a missing field takes its default, a missing list fails the read.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfirmationDataParsersTest {
    @Test
    public void companyInvitationsAreRead() throws JSONException {
        List<CompanyConfirmationDataItem> items = new CompanyConfirmationDataParser().parse(new JSONObject(
                "{\"company\":[{\"companyId\":\"c1\",\"isAdmin\":true,\"name\":\"Acme\",\"status\":1,"
                        + "\"url\":\"https://acme.example\",\"policies\":\"p\"},{\"name\":\"Bare\"},{\"status\":7}]}"));

        assertEquals(3, items.size());
        CompanyConfirmationDataItem acme = items.get(0);
        assertEquals("c1", acme.companyId);
        assertTrue(acme.admin);
        assertEquals("https://acme.example", acme.url);
        assertEquals(CompanyStatus.ACCEPTED, acme.getStatus());
        assertEquals("", items.get(1).companyId);
        assertEquals(CompanyStatus.INVITED, items.get(1).getStatus());
        assertEquals(CompanyStatus.INVITED, items.get(2).getStatus());
    }

    @Test
    public void emergencyRequestsAreRead() throws JSONException {
        List<EmergencyDataItem> items = new EmergencyConfirmationDataParser().parse(new JSONObject(
                "{\"ea\":[{\"accountId\":\"a1\",\"email\":\"heir@example.com\",\"timeoutSecs\":86400,"
                        + "\"createdTime\":1700000000,\"status\":2}]}"));
        EmergencyDataItem item = items.get(0);
        assertEquals("heir@example.com", item.email);
        assertEquals(86400, item.timeoutSeconds);
        assertEquals(1700000000, item.createdTime);
        assertEquals(2, item.status);
        assertEquals("", item.note);

        try {
            new EmergencyConfirmationDataParser().parse(new JSONObject("{\"company\":[]}"));
            fail("a reply without the emergency list was read");
        } catch (JSONException expected) {
            // no "ea" list
        }
    }
}
