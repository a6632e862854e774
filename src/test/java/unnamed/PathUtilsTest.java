package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

// How the vault's item paths become the names and sizes the screens show: the delete dialog's
// item name, a renamed item's new path, the list's folder of a "$name." entry, download sizes.
public class PathUtilsTest {
    @Test
    public void itemNamesComeFromTheLastPartOfThePath() {
        assertEquals("Bank", PathUtils.getTopLevelName("/Logins/Bank.rfp"));
        assertEquals("My.Card", PathUtils.getTopLevelName("Identities\\My.Card.rfi"));
        assertEquals("/Logins/New.rfp", PathUtils.replaceBaseName("/Logins/Old.rfp", "New"));
        assertEquals("gz", PathUtils.getSuffixAfterDot("backup.tar.gz"));
        assertEquals("", PathUtils.getSuffixAfterDot(null));
        // the save dialog's default title from a site's host
        assertEquals("example", PathUtils.getPenultimateSegment("mail.example.com"));

        String[] parts = {"", ""};
        PathUtils.splitPath("/Logins/Work/Mail.rfp", parts);
        assertArrayEquals(new String[]{"/Logins/Work", "Mail.rfp"}, parts);
    }

    @Test
    public void aNameMarkerCutsThePathToItsFolder() {
        assertEquals("/Logins/Work", PathUtils.stripNameMarkerSuffix("/Logins/Work/$name.rfp"));
        assertEquals("/", PathUtils.stripNameMarkerSuffix("$name.rfp"));
        assertEquals("/Logins/Bank.rfp", PathUtils.stripNameMarkerSuffix("/Logins/Bank.rfp"));
        assertEquals("", PathUtils.stripNameMarkerSuffix(null));
    }

    @Test
    public void sizesAreShownInBinaryUnits() {
        assertEquals("0 B", PathUtils.formatByteSize(0));
        assertEquals("1023 B", PathUtils.formatByteSize(1023));
        assertEquals("1.5 KB", PathUtils.formatByteSize(1536));
        assertEquals("1 MB", PathUtils.formatByteSize(1024 * 1024));
        assertEquals("2 GB", PathUtils.formatByteSize(2L * 1024 * 1024 * 1024));
    }
}
