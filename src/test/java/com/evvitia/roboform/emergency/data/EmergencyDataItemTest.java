package com.evvitia.roboform.emergency.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.evvitia.lib_util.R;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// An emergency contact's request shows how long is left until access is granted: the wait from
// the request, in the largest whole unit, with Russian's three plural forms.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmergencyDataItemTest {
    private static final int HOUR = 3600;
    private static final int DAY = 24 * HOUR;
    private final Locale locale = Locale.getDefault();
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void timeLeftIsShownInTheLargestUnit() {
        assertEquals(context.getString(com.evvitia.roboform.R.string.immediately), timeLeft(0, 0));
        assertEquals(context.getString(R.string.days_format, "2"), timeLeft(HOUR, 3 * DAY));
        assertEquals(context.getString(R.string.day_format, "1"), timeLeft(0, DAY + 2 * HOUR));
        assertEquals(context.getString(R.string.hours_format, "2"), timeLeft(0, 2 * HOUR + 30 * 60));
        assertEquals(context.getString(R.string.minutes_format, "10"), timeLeft(0, 630));
        assertEquals(context.getString(R.string.seconds_format, "0"), timeLeft(100, 90));
    }

    @Test
    public void russianTakesThePluralFormOfTheNumber() {
        Locale.setDefault(new Locale("ru"));
        assertEquals(context.getString(R.string.days_from_one_to_one_suffix_format, "21"), timeLeft(0, 21 * DAY + 12 * HOUR));
        assertEquals(context.getString(R.string.days_from_five_to_nine_suffix_format, "12"), timeLeft(0, 12 * DAY + 12 * HOUR));
        assertEquals(context.getString(R.string.days_from_two_to_four_suffix_format, "3"), timeLeft(0, 3 * DAY + 12 * HOUR));
        assertEquals(context.getString(R.string.hours_from_five_to_nine_suffix_format, "20"), timeLeft(0, 20 * HOUR + 1800));
    }

    @Test
    public void toolCountsTheTimeLeftFromTheRequest() {
        com.evvitia.roboform.emergencydata.data.EmergencyDataItem item =
                new com.evvitia.roboform.emergencydata.data.EmergencyDataItem();
        item.accessRequestedTime = (int) (System.currentTimeMillis() / 1000) - 1800;
        item.timeoutSeconds = 3 * HOUR;
        assertEquals(context.getString(R.string.hours_format, "2"), item.getRemainingTimeText(context));
    }

    /** The time left of a request made secondsAgo with the given wait. */
    private String timeLeft(int secondsAgo, int timeoutSeconds) {
        EmergencyDataItem item = new EmergencyDataItem();
        item.accessRequestedTime = (int) (System.currentTimeMillis() / 1000) - secondsAgo;
        item.timeoutSeconds = timeoutSeconds;
        return item.formatTimeLeft(context);
    }
}
