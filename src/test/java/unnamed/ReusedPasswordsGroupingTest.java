package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.evvitia.roboform.passwordaudit.PasswordItem;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.tools.securecenter.CurrentSortType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReusedPasswordsGroupingTest {

    private static AuditItem header(String password) {
        AuditItem item = new AuditItem();
        item.header = true;
        item.text = password;
        return item;
    }

    private static AuditItem login(String path, int strength) {
        AuditItem item = new AuditItem();
        item.passwordItem = new PasswordItem(path, strength, "", "", "", false, false);
        return item;
    }

    /**
     * The security center's reused-passwords list (FileListViewModel): each shared password heads
     * its logins; the groups are ordered by their strongest login, the logins inside each by
     * strength; choosing the sort in use again reverses both; a result with nothing in it is an
     * error, or "no match" after a search.
     */
    @Test
    public void groupsOrderedByTheirStrongestLogin() {
        Preferences.setPasswordAuditSortType(CurrentSortType.BY_STRENGTH);
        Preferences.setPasswordAuditSort(true);
        FileListViewModel model = new FileListViewModel(RuntimeEnvironment.getApplication());
        AuditItem first = header("first"), a = login("/a.rfp", 3), b = login("/b.rfp", 1);
        AuditItem second = header("second"), c = login("/c.rfp", 2), d = login("/d.rfp", 0);
        model.items = new ArrayList<>(Arrays.asList(first, a, b, second, c, d));

        model.applySorting(model.items, false);
        assertEquals(Arrays.asList(second, d, c, first, b, a), (List<?>) model.itemsEvent.getValue());
        assertEquals(3, first.groupStrength);
        assertEquals(2, second.groupStrength);

        model.setSortType(CurrentSortType.BY_STRENGTH);
        assertEquals(Arrays.asList(first, a, b, second, c, d), (List<?>) model.itemsEvent.getValue());

        model.applySorting(new ArrayList<>(), true);
        assertNotNull(model.emptyEvent.getValue());
        assertNull(model.errorEvent.getValue());
        model.applySorting(new ArrayList<>(), false);
        assertNotNull(model.errorEvent.getValue());
    }
}
