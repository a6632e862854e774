package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.evvitia.roboform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The code names resources through the id tables as often as through R: both must reach the same
// resource, and a view looked up by a table id must be found in the layout.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IdTablesTest {
    @Test
    public void starterLayoutThroughTheTablesAndThroughR() {
        assertEquals(R.layout.a_starter, LayoutIds.a_starter);
        assertEquals(R.id.container, ViewIds2.container);

        Application app = RuntimeEnvironment.getApplication();
        View byTable = LayoutInflater.from(app).inflate(LayoutIds.a_starter, null);
        View byR = LayoutInflater.from(app).inflate(R.layout.a_starter, null);
        assertEquals(byR.getClass(), byTable.getClass());
        assertNotNull(byTable.findViewById(ViewIds2.container));
        assertEquals("a_starter", app.getResources().getResourceEntryName(LayoutIds.a_starter));
    }
}
