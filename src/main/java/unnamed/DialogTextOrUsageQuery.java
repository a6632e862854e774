/*
 * Puts two unrelated callbacks behind one Callback4, chosen by selector. Selector 0 updates the E1
 * TextView of the c object in arg1 from a DialogHint, but only when c.g accepts the captured
 * timestamp. Any other selector runs a filtered query on usage_logs through the DatabaseConnection
 * it is given and maps each row to a UsageLog. Throwables from either path leave invoke unwrapped.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public final class DialogTextOrUsageQuery implements Callback4 {
    /**
     * 0 picks the text update and any other value picks the usage-log query; arg1, arg2 and
     * timestamp are read differently in each branch.
     */
    public final int selector;
    public final Object arg1;
    public final Object arg2;
    /**
     * In branch 0 it is passed to c.g together with arg1; in the query branch it is the lowest
     * createdAtUnixMs returned.
     */
    public final long timestamp;

    public DialogTextOrUsageQuery(long timestamp, Object arg1, Object arg2, int selector) {
        this.selector = selector;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.selector) {
                case 0: {
                    dev.tornelor.biometric.compat.impl.dialogs.c cVar = (dev.tornelor.biometric.compat.impl.dialogs.c) this.arg1;
                    View view = (View) this.arg2;
                    DialogHint hint = (DialogHint) obj;
                    // When this check fails, nothing on the view changes and Unit is still
                    // returned.
                    boolean matches = dev.tornelor.biometric.compat.impl.dialogs.c.g(cVar, this.timestamp);
                    dev.tornelor.biometric.compat.impl.dialogs.a aVar = cVar.e;
                    if (matches) {
                        CharSequence desc;
                        // Uses the f field of arg1 when there is no hint or the hint's combined
                        // text is null.
                        if (hint == null || (desc = hint.combinedText()) == null) {
                            desc = cVar.f;
                        }
                        String currentText = null;
                        TextView textView = aVar.E1;
                        if (textView != null) {
                            CharSequence text = textView.getText();
                            if (text != null) {
                                currentText = text.toString();
                            }
                        }
                        // Text is compared as strings and set only when it differs, so an equal
                        // value is not written to the view again; a null current text always
                        // counts as different.
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(currentText, desc.toString())) {
                            TextView titleView = aVar.E1;
                            if (titleView != null) {
                                titleView.setText(desc);
                            }
                        }
                        TextView colorView = aVar.E1;
                        if (colorView != null) {
                            // Color is applied on every passing call: red for a terminal hint, and
                            // the normal text color otherwise, including when there is no hint.
                            colorView.setTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(),
                                    hint != null && hint.terminal ? xj5.material_red_500 : xj5.textColor));
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                default: {
                    // Query branch: obj is the connection, arg1 is the kind filter and arg2 is the
                    // name filter, and either filter may be null.
                    DatabaseConnection databaseConnection = (DatabaseConnection) obj;
                    String str = (String) this.arg1;
                    String str2 = (String) this.arg2;
                    long j2 = this.timestamp;
                    databaseConnection.getClass();
                    // Each filter is written as (? IS NULL OR column = ?), so one value fills two
                    // parameters and a null value makes that filter match every row. Rows come
                    // back newest first.
                    DatabaseStatement databaseStatement = databaseConnection.prepare("\n        SELECT * FROM usage_logs\n        WHERE (? IS NULL OR kind = ?)\n          AND (? IS NULL OR name = ?)\n          AND createdAtUnixMs >= ?\n       ORDER BY createdAtUnixMs DESC\n        ");
                    ArrayList logs;
                    try {
                        // Parameters 1 and 2 both carry the kind value; both must be bound the
                        // same way or the IS NULL test and the comparison disagree.
                        if (str == null) {
                            databaseStatement.bindNull(1);
                        } else {
                            databaseStatement.bindString(1, str);
                        }
                        if (str == null) {
                            databaseStatement.bindNull(2);
                        } else {
                            databaseStatement.bindString(2, str);
                        }
                        // Parameters 3 and 4 both carry the name value, following the same rule as
                        // kind.
                        if (str2 == null) {
                            databaseStatement.bindNull(3);
                        } else {
                            databaseStatement.bindString(3, str2);
                        }
                        if (str2 == null) {
                            databaseStatement.bindNull(4);
                        } else {
                            databaseStatement.bindString(4, str2);
                        }
                        // Example: a bound value of 1000 keeps rows created at 1000 ms or later.
                        databaseStatement.bindLong(5, j2);
                        // Column positions are looked up by name once, before the row loop, so the
                        // mapping does not depend on the column order of SELECT *.
                        final int columnIndex = ColumnIndex.getColumnIndex(databaseStatement, "id");
                        final int columnIndex2 = ColumnIndex.getColumnIndex(databaseStatement, "name");
                        final int columnIndex3 = ColumnIndex.getColumnIndex(databaseStatement, "kind");
                        final int columnIndex4 = ColumnIndex.getColumnIndex(databaseStatement, "startedAtRealtimeMs");
                        final int columnIndex5 = ColumnIndex.getColumnIndex(databaseStatement, "durationMs");
                        final int columnIndex6 = ColumnIndex.getColumnIndex(databaseStatement, "cpuMs");
                        final int columnIndex7 = ColumnIndex.getColumnIndex(databaseStatement, "cpuPercentApprox");
                        final int columnIndex8 = ColumnIndex.getColumnIndex(databaseStatement, "energyNanoWhDelta");
                        final int columnIndex9 = ColumnIndex.getColumnIndex(databaseStatement, "batteryLevelDeltaPct");
                        final int columnIndex10 = ColumnIndex.getColumnIndex(databaseStatement, "payloadJson");
                        final int columnIndex11 = ColumnIndex.getColumnIndex(databaseStatement, "createdAtUnixMs");
                        logs = new ArrayList<>();
                        while (databaseStatement.next()) {
                            // energyNanoWhDelta and batteryLevelDeltaPct can be SQL NULL and
                            // become null boxed values; the battery delta is read as a long and
                            // narrowed to int.
                            logs.add(new UsageLog(databaseStatement.getLong(columnIndex), databaseStatement.getString(columnIndex2), databaseStatement.getString(columnIndex3), databaseStatement.getLong(columnIndex4), databaseStatement.getLong(columnIndex5), databaseStatement.getLong(columnIndex6), databaseStatement.getDouble(columnIndex7), databaseStatement.isNull(columnIndex8) ? null : Long.valueOf(databaseStatement.getLong(columnIndex8)), databaseStatement.isNull(columnIndex9) ? null : Integer.valueOf((int) databaseStatement.getLong(columnIndex9)), databaseStatement.getString(columnIndex10), databaseStatement.getLong(columnIndex11)));
                        }
                    } finally {
                        // The statement is closed even when binding, lookup or reading throws.
                        databaseStatement.close();
                    }
                    // No matching rows gives an empty list, not null.
                    return logs;
                }
            }
        } catch (Throwable thrown) {
            // Checked and unchecked throwables alike reach the caller as the same object, with no
            // wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so this cast never fails at runtime; the RuntimeException return
        // type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
