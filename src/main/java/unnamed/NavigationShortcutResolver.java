/*
 * Maps a key code plus modifier state to a desktop navigation action, and separately formats
 * messages by filling %s placeholders leniently. toShortcutAction tests codes in a fixed order and
 * returns the first matching action, or null when no rule matches. format first turns every
 * argument into a string, using a descriptive marker when toString throws. It then fills
 * placeholders left to right and appends any leftover arguments in brackets.
 */
package unnamed;

import com.evvitia.roboform.util.DesktopNavigationShortcutPolicy;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class NavigationShortcutResolver {

    /**
     * Alt gates codes 21 and 22, and Ctrl gates 40, 34, 46, 48, 51 and 61. Code 135 needs no
     * modifier. A code without its modifier falls through: code 21 without Alt fails every later
     * test and returns null at the code-61 check.
     */
    public static DesktopNavigationShortcutPolicy.Action toShortcutAction(int keyCode, boolean altPressed, boolean ctrlPressed, boolean shiftPressed) {
        DesktopNavigationShortcutPolicy.Action action;
        DesktopNavigationShortcutPolicy.Action action2;
        DesktopNavigationShortcutPolicy.Action action3;
        if (keyCode == 21) {
            DesktopNavigationShortcutPolicy.Action action4 = DesktopNavigationShortcutPolicy.Action.BACK;
            if (altPressed) {
                return action4;
            }
        }
        if (keyCode == 22) {
            DesktopNavigationShortcutPolicy.Action action5 = DesktopNavigationShortcutPolicy.Action.FORWARD;
            if (altPressed) {
                return action5;
            }
        }
        if (keyCode == 40) {
            DesktopNavigationShortcutPolicy.Action action6 = DesktopNavigationShortcutPolicy.Action.FOCUS_ADDRESS;
            if (ctrlPressed) {
                return action6;
            }
        }
        if (keyCode == 34) {
            DesktopNavigationShortcutPolicy.Action action7 = DesktopNavigationShortcutPolicy.Action.FIND_IN_PAGE;
            if (ctrlPressed) {
                return action7;
            }
        }
        // Code 46 needs Ctrl but 135 does not, and both give RELOAD.
        if (keyCode == 46 && ctrlPressed) {
            return DesktopNavigationShortcutPolicy.Action.RELOAD;
        }
        if (keyCode == 135) {
            return DesktopNavigationShortcutPolicy.Action.RELOAD;
        }
        if (keyCode == 48) {
            DesktopNavigationShortcutPolicy.Action action8 = DesktopNavigationShortcutPolicy.Action.NEW_TAB;
            if (ctrlPressed) {
                return action8;
            }
        }
        if (keyCode == 51) {
            DesktopNavigationShortcutPolicy.Action action9 = DesktopNavigationShortcutPolicy.Action.CLOSE_TAB;
            if (ctrlPressed) {
                return action9;
            }
        }
        if (keyCode != 61) {
            return null;
        }
        // For code 61, Ctrl without Shift gives NEXT_TAB and Ctrl with Shift gives PREVIOUS_TAB.
        // Without Ctrl the result is null whatever Shift is.
        DesktopNavigationShortcutPolicy.Action action10 = DesktopNavigationShortcutPolicy.Action.NEXT_TAB;
        if (!ctrlPressed || shiftPressed) {
            action = null;
        } else {
            action = action10;
        }
        // An enum constant is never null, so this block runs whenever NEXT_TAB was not chosen.
        if (action == null && (action2 = DesktopNavigationShortcutPolicy.Action.PREVIOUS_TAB) != null) {
            if (ctrlPressed && shiftPressed) {
                action3 = action2;
            } else {
                action3 = null;
            }
            if (action3 != null) {
                return action2;
            }
            return null;
        }
        return action;
    }

    /**
     * Each element of args is replaced in place by its string form, so the caller's array holds
     * strings afterwards. Example: format("a %s b %s", 1) gives "a 1 b %s", and format("x %s", 1,
     * 2, 3) gives "x 1 [2, 3]".
     */
    public static String format(String template, Object... args) {
        String text;
        int length = args.length;
        for (int i = 0; i < length; i++) {
            Object arg = args[i];
            // A null argument becomes the literal text "null" instead of failing.
            if (arg == null) {
                text = "null";
            } else {
                try {
                    text = arg.toString();
                } catch (Exception e) {
                    String name = arg.getClass().getName();
                    int identityHashCode = System.identityHashCode(arg);
                    StringBuilder idBuilder = new StringBuilder(36);
                    idBuilder.append(name);
                    idBuilder.append("@");
                    idBuilder.append(Integer.toHexString(identityHashCode));
                    String objectId = idBuilder.toString();
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectId), e);
                    String errorName = e.getClass().getName();
                    StringBuilder messageBuilder = new StringBuilder(errorName.length() + 23 + objectId.length());
                    messageBuilder.append("<");
                    messageBuilder.append(objectId);
                    messageBuilder.append(" threw ");
                    messageBuilder.append(errorName);
                    messageBuilder.append(">");
                    text = messageBuilder.toString();
                }
            }
            args[i] = text;
        }
        // The builder sizes are only capacity hints and do not limit the output length.
        StringBuilder result = new StringBuilder(template.length() + (args.length * 16));
        int argIndex = 0;
        int start = 0;
        while (true) {
            if (argIndex >= args.length) {
                break;
            }
            // Each search starts after the last placeholder used, and the loop stops once the
            // arguments run out, leaving later %s text as it is.
            int indexOf = template.indexOf("%s", start);
            if (indexOf == -1) {
                break;
            }
            result.append(template, start, indexOf);
            result.append(args[argIndex]);
            start = indexOf + 2;
            argIndex++;
        }
        result.append(template, start, template.length());
        // Arguments without a placeholder are appended in brackets.
        if (argIndex < args.length) {
            result.append(" [");
            int next = argIndex + 1;
            result.append(args[argIndex]);
            while (next < args.length) {
                result.append(", ");
                result.append(args[next]);
                next++;
            }
            result.append(']');
        }
        return result.toString();
    }
}
