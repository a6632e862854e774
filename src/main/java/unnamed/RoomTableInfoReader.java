package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;
import kotlin.collections.builders.SetBuilder;

public abstract class RoomTableInfoReader {
    // Prepends an empty animator that spans the longest child, so the set lasts until every child has finished.
    public static void playTogetherPadded(AnimatorSet animatorSet, ArrayList arrayList) {
        int size = arrayList.size();
        long totalDuration = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            long startDelay = animator.getStartDelay();
            // Each child ends at its start delay plus its duration; for example, children of 100
            // ms with a 50 ms delay and 200 ms with none give max(150, 200) = 200.
            totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
        }
        ValueAnimator padding = ValueAnimator.ofInt(0, 0).setDuration(totalDuration);
        // The caller's list is modified, because the padding animator is inserted at index 0.
        arrayList.add(0, padding);
        animatorSet.playTogether(arrayList);
    }

    public static TableInfo readTableInfo(DatabaseConnection databaseConnection, String tableName) {
        Map columns;
        SetBuilder foreignKeys;
        SetBuilder indices = null;
        RowCursor query = databaseConnection.prepare("PRAGMA table_info(`" + tableName + "`)");
        try {
            // When table_info yields no rows, columns becomes an empty map instead of a built one.
            if (query.step()) {
                // Column positions are looked up once and reused for every row of the result.
                int nameColumn = ColumnIndex.indexOf(query, "name");
                int typeColumn = ColumnIndex.indexOf(query, "type");
                int notNullColumn = ColumnIndex.indexOf(query, "notnull");
                int primaryKeyColumn = ColumnIndex.indexOf(query, "pk");
                int defaultValueColumn = ColumnIndex.indexOf(query, "dflt_value");
                MapBuilder mapBuilder = new MapBuilder();
                do {
                    String name = query.getText(nameColumn);
                    String type = query.getText(typeColumn);
                    boolean notNull = query.getLong(notNullColumn) != 0;
                    // pk is 0 for a column outside the primary key, and otherwise the column's
                    // 1-based position within the key.
                    int primaryKeyPosition = (int) query.getLong(primaryKeyColumn);
                    String defaultValue = query.isNull(defaultValueColumn) ? null : query.getText(defaultValueColumn);
                    mapBuilder.put(name, new ColumnInfo(primaryKeyPosition, 2, name, type, defaultValue, notNull));
                } while (query.step());
                columns = mapBuilder.build();
            } else {
                columns = kotlin.collections.MapsKt.emptyMap();
            }
        } catch (Throwable th) {
            FlowUtilsKt.closeFinally(query, th);
            throw th;
        }
        FlowUtilsKt.closeFinally(query, null);
        RowCursor query2 = databaseConnection.prepare("PRAGMA foreign_key_list(`" + tableName + "`)");
        try {
            int idColumn = ColumnIndex.indexOf(query2, "id");
            int seqColumn = ColumnIndex.indexOf(query2, "seq");
            int tableColumn = ColumnIndex.indexOf(query2, "table");
            int onDeleteColumn = ColumnIndex.indexOf(query2, "on_delete");
            int onUpdateColumn = ColumnIndex.indexOf(query2, "on_update");
            List columnMappings = ForeignKeyReader.readForeignKeyColumns(query2);
            // The same rows are read twice, first for the column mappings and then for the keys,
            // so the cursor is rewound before the second pass.
            query2.reset();
            SetBuilder foreignKeyBuilder = new SetBuilder();
            while (query2.step()) {
                // foreign_key_list returns one row per column pair, with seq counting from 0
                // within each key. Only the seq 0 row creates a ForeignKeyInfo, whose column lists
                // gather every mapping whose major equals the key's id. For example, a two-column
                // key with id 0 has rows with seq 0 and 1 and yields one ForeignKeyInfo with two
                // entries in each list.
                if (query2.getLong(seqColumn) == 0) {
                    int id = (int) query2.getLong(idColumn);
                    ArrayList fromColumns = new ArrayList();
                    ArrayList toColumns = new ArrayList();
                    Iterable<Version> iterable = columnMappings;
                    for (Version version : iterable) {
                        if (version.major == id) {
                            fromColumns.add(version.displayName);
                            toColumns.add(version.category);
                        }
                    }
                    String table = query2.getText(tableColumn);
                    String onDelete = query2.getText(onDeleteColumn);
                    String onUpdate = query2.getText(onUpdateColumn);
                    foreignKeyBuilder.add(new ForeignKeyInfo(table, onDelete, onUpdate, fromColumns, toColumns));
                }
            }
            foreignKeys = WakefulServiceHelper.nonEmptyOrEmpty(foreignKeyBuilder);
        } catch (Throwable th2) {
            FlowUtilsKt.closeFinally(query2, th2);
            throw th2;
        }
        FlowUtilsKt.closeFinally(query2, null);
        RowCursor query3 = databaseConnection.prepare("PRAGMA index_list(`" + tableName + "`)");
        try {
            int nameColumn = ColumnIndex.indexOf(query3, "name");
            int originColumn = ColumnIndex.indexOf(query3, "origin");
            int uniqueColumn = ColumnIndex.indexOf(query3, "unique");
            // If index_list lacks any of these three columns, indices stays null rather than
            // becoming an empty set.
            if (nameColumn != -1 && originColumn != -1 && uniqueColumn != -1) {
                SetBuilder indexBuilder = new SetBuilder();
                while (query3.step()) {
                    // Only indices with origin "c", the ones created by CREATE INDEX, are read;
                    // those made by UNIQUE or PRIMARY KEY constraints ("u" or "pk") are skipped.
                    if ("c".equals(query3.getText(originColumn))) {
                        IndexInfo index = ForeignKeyReader.readIndex(databaseConnection, query3.getText(nameColumn), query3.getLong(uniqueColumn) == 1);
                        // An unreadable index makes the whole index set unknown.
                        if (index == null) {
                            indexBuilder = null;
                            break;
                        }
                        indexBuilder.add(index);
                    }
                }
                if (indexBuilder != null) {
                    indices = WakefulServiceHelper.nonEmptyOrEmpty(indexBuilder);
                }
            }
        } catch (Throwable th3) {
            FlowUtilsKt.closeFinally(query3, th3);
            throw th3;
        }
        FlowUtilsKt.closeFinally(query3, null);
        return new TableInfo(tableName, columns, foreignKeys, indices);
    }
}
