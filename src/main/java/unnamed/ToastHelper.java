package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.evvitia.lib_util.util.logs.RfLogger;

public abstract class ToastHelper {

    public static Toast toast;
    public static RfLogger errorLogger;
    public static String copiedMessage = "copied to clipboard";


    public static int getThemeColor(Context context, int attrColor) {
        if (context == null) {
            return Color.BLACK;
        }

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        if (theme.resolveAttribute(attrColor, typedValue, true)) {
            int color = androidx.core.content.ContextCompat.getColor(context, typedValue.resourceId);

            return color;
        }
        return Color.BLACK;
    }

    public static void showShortRes(Context context, int strRes) {
        if (context != null) {
            String text = context.getString(strRes);
            showToast(context, Toast.LENGTH_SHORT, text);
        }
    }

    public static void showCopied(Context context, String copiedText) {
        if (context == null) {
            return;
        }
        String cut = "";
        if (copiedText.length() > 25) {
            cut += copiedText.substring(0, 25) + "...";
        } else {
            cut = copiedText;
        }

        showMessage(context, Color.GREEN, "\"" + cut + "\" " + copiedMessage);
    }

    public static void showSuccessRes(Context context, int strRes) {
        if (context != null) {
            showMessageRes(context, strRes, Color.GREEN);
        }
    }

    public static void showErrorRes(Context context, int strRes) {
        if (context != null) {
            showMessageRes(context, strRes, Color.RED);
        }
    }

    public static void showMessageRes(Context context, int strRes, int color) {
        if (context != null) {
            String text = context.getString(strRes);
            showMessage(context, color, text);
        }
    }

    public static void showToast(Context context, int length, String text) {
        if (context != null) {
            try {
                Toast.makeText(context, text, length).show();
            } catch (Throwable e) {
                if (errorLogger != null)
                    RfLogger.logErrorToCloud("MainApp", "clipboardError", e);
            }
        }
    }

    public static void showSuccess(Context context, String msg) {
        if (context != null) {
            if (msg != null) {
                if (msg.length() != 0) {
                    showMessage(context, Color.GREEN, msg);
                }
            }
        }
    }

    public static void showInfo(Context context, String msg) {
        if (context != null) {
            if (msg != null) {
                if (msg.length() != 0) {
                    showToast(context, Toast.LENGTH_LONG, msg);
                }
            }
        }
    }

    public static void showError(Context context, String msg) {
        if (context != null) {
            if (msg != null) {
                if (msg.length() != 0) {
                    showMessage(context, Color.RED, msg);
                }
            }
        }

    }

    public static void show(Context context, String msg) {
        showShortToast(context, msg);
    }

    public static void show(Context context, int strRes) {
        if (context != null) {
            showShortToast(context, context.getString(strRes));
        }
    }

    public static void showText(Context context, String msg) {
        showShortToast(context, msg);
    }

    public static void showLong(Context context, int strRes) {
        if (context != null) {
            showInfo(context, context.getString(strRes));
        }
    }

    public static void showWarning(Context context, int strRes) {
        showMessageRes(context, strRes, Color.YELLOW);
    }

    public static void showShortToast(Context context, String msg) {
        if (context != null) {
            if (msg != null) {
                if (msg.length() != 0) {
                    showToast(context, Toast.LENGTH_SHORT, msg);
                }
            }
        }
    }

    public static void showMessage(Context context, int color, String msg) {
        if (context != null) {
            if (msg != null) {
                if (msg.length() != 0) {
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = null;

                    // errors and warnings stay on screen longer
                    int duration = (color == Color.RED || color == Color.YELLOW) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
                    try {
                        toast = Toast.makeText(context, msg, duration);
                        if (toast != null)
                            toast.show();
                    } catch (Throwable e) {
                        if (errorLogger != null)
                            RfLogger.logErrorToCloud("MainApp", "clipboardError", e);
                    }
                }
            }
        }
    }

}
