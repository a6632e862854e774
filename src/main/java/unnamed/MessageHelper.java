/*
 * Static helpers. One builds a three-line confirmation text for removing an auth key. The others
 * check element and position indexes and throw IndexOutOfBoundsException with a message that names
 * the first bound that fails.
 */
package unnamed;

import android.content.Context;

import com.google.common.base.Strings;

import java.net.MalformedURLException;
import java.net.URL;

public abstract class MessageHelper {
    public static String buildRemoveAuthKeyMessage(Context context, String authKey, String screenUrl) {
        try {
            // A string that parses as a URL is reduced to its host name; any other string is used
            // as given.
            URL url = new URL(screenUrl);
            screenUrl = url.getHost();
        } catch (MalformedURLException malformedURLException) {
            // not a URL: keep the value as given
        }

        String item1 = context.getString(StringIds.cm_Login_OneTimeCode_RemoveAuthKey_Confirmation_Item1, screenUrl);
        String item2 = context.getString(StringIds.cm_Login_OneTimeCode_RemoveAuthKey_Confirmation_Item2, screenUrl);
        String item3 = context.getString(StringIds.cm_Login_OneTimeCode_RemoveAuthKey_Confirmation_Item3, authKey);
        // The three lines are joined with newlines: the first two show the host, the third the
        // key.
        return item1 + "\n" + item2 + "\n" + item3;
    }

    /**
     * Valid indexes run from 0 to size-1, e.g. size 3 accepts 0, 1 and 2. A negative index is
     * reported before a bad size. A negative size throws IllegalArgumentException.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            if (index < 0) {
                throw new IndexOutOfBoundsException(Strings.lenientFormat("%s (%s) must not be negative", new Object[] { "index", index }));
            } else if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            } else {
                throw new IndexOutOfBoundsException(Strings.lenientFormat("%s (%s) must be less than size (%s)", new Object[] { "index", index, size }));
            }
        }
    }

    public static void checkPositionIndex(int index, int size) {
        // Positions run from 0 to size inclusive, so size 3 accepts 0 to 3, one more than element
        // indexes.
        if (index < 0 || index > size) {
            // With a negative size and a non-negative index, building the message throws
            // IllegalArgumentException instead.
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
        }
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // The range is valid only when 0 <= start <= end <= size.
        if (start < 0 || end < start || end > size) {
            // A bad start is reported first. If end is within 0..size, the error is end below
            // start; otherwise end itself is out of range. Start 2, end 1, size 5 gives "end index
            // (1) must not be less than start index (2)".
            if (start < 0 || start > size) {
                throw new IndexOutOfBoundsException(badPositionIndex(start, size, "start index"));
            } else if (end >= 0 && end <= size) {
                throw new IndexOutOfBoundsException(Strings.lenientFormat("end index (%s) must not be less than start index (%s)", new Object[] { end, start }));
            } else {
                throw new IndexOutOfBoundsException(badPositionIndex(end, size, "end index"));
            }
        }
    }

    /**
     * Builds the message for a failing index. A negative size throws IllegalArgumentException.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", new Object[] { desc, index });
        } else if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        } else {
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", new Object[] { desc, index, size });
        }
    }
}
