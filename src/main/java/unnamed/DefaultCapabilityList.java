/*
 * Builds a shared list of twelve AutoStartSettings once, at class initialization: eleven
 * AutoStartProvider instances with different int arguments and one DefaultAutoStartSettings in
 * tenth place, kept in the array's order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class DefaultCapabilityList {
    public static final ArrayList DEFAULT_CAPABILITIES;

    static {
        final ArrayList capabilities = new ArrayList(Arrays.asList(new AutoStartSettings[]{new AutoStartProvider(1), new AutoStartProvider(4), new AutoStartProvider(5), new AutoStartProvider(6), new AutoStartProvider(7), new AutoStartProvider(3), new AutoStartProvider(0), new AutoStartProvider(10), new AutoStartProvider(9), new DefaultAutoStartSettings(), new AutoStartProvider(11), new AutoStartProvider(8)}));
        DEFAULT_CAPABILITIES = capabilities;
    }

}
