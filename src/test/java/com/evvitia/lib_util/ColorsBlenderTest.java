package com.evvitia.lib_util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The pager tabs of the sharing and emergency centres mix their selected and unselected colours
// by the scroll offset.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a plain helper: the app's own start is not needed
public class ColorsBlenderTest {
    @Test
    public void tabColourFollowsThePagerOffset() {
        int selected = Color.rgb(255, 0, 0);
        int unselected = Color.rgb(0, 0, 255);
        assertEquals(selected, ColorsBlender.blend(selected, unselected, 1f));
        assertEquals(unselected, ColorsBlender.blend(selected, unselected, 0f));
        assertEquals(Color.rgb(127, 0, 127), ColorsBlender.blend(selected, unselected, 0.5f));
    }

    @Test
    public void onlyBrightColoursCountAsLight() {
        assertTrue(ColorsBlender.isLight(Color.WHITE));
        assertFalse(ColorsBlender.isLight(Color.rgb(128, 128, 128)));
    }
}
