/*
 * Collects Gson-style serialization settings and turns them into a JsonConverter through create.
 * Most settings are final fields fixed at their defaults. serializeNulls, htmlSafe, strictness and
 * objectToNumberPolicy can be reassigned, and callers fill the factory lists, the instance-creator
 * map and the reflection-filter deque before create runs. create merges the two factory lists into
 * one ordered list, may append date adapters, copies the map and the deque, and passes everything
 * to the JsonConverter constructor.
 */
package unnamed;

import com.nimbusds.jose.shaded.gson.FieldNamingPolicy;
import com.nimbusds.jose.shaded.gson.LongSerializationPolicy;
import com.nimbusds.jose.shaded.gson.Strictness;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public final class GsonConfigBuilder {
    public final FieldExcluder excluder = FieldExcluder.DEFAULT;
    public final LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
    public final FieldNameResolver fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
    /**
     * Copied in create, so entries added afterwards do not reach a converter that is already
     * built.
     */
    public final HashMap instanceCreators = new HashMap<>();
    public final ArrayList factories = new ArrayList<>();
    public final ArrayList hierarchyFactories = new ArrayList<>();
    public boolean serializeNulls = false;
    public final int dateStyle = 2;
    public final int timeStyle = 2;
    public boolean htmlSafe = true;
    public final LineStyle toNumberStrategy = JsonConverter.DEFAULT_STYLE;
    public Strictness strictness = null;
    public final boolean serializeSpecialFloatingPointValues = true;
    public NumberAdapter objectToNumberPolicy = JsonConverter.DEFAULT_OBJECT_TO_NUMBER;
    public final NumberAdapter numberToNumberPolicy = JsonConverter.DEFAULT_NUMBER_TO_NUMBER;
    public final ArrayDeque reflectionFilters = new ArrayDeque();

    public final JsonConverter create() {
        ArrayList factories = this.factories;
        int size = factories.size();
        ArrayList hierarchyFactories = this.hierarchyFactories;
        // The three extra slots leave room for the Date, Timestamp and SQL Date adapters that the
        // branch below can append; with 2 factories and 2 hierarchy factories the capacity is 7.
        int capacity = hierarchyFactories.size() + size + 3;
        ArrayList combined = new ArrayList<>(capacity);
        combined.addAll(factories);
        // Reversal puts the last-added factory first: factories [A, B] and hierarchy factories
        // [H1, H2] yield [B, A, H2, H1], with hierarchy entries after the plain ones.
        Collections.reverse(combined);
        // Reversed in a copy, so the builder's own hierarchy list keeps its insertion order.
        ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchy);
        combined.addAll(reversedHierarchy);
        boolean sqlDateAvailable = SqlTypeSupport.SQL_DATE_AVAILABLE;
        int dateStyle = this.dateStyle;
        int timeStyle = this.timeStyle;
        // Date adapters are only registered for non-default date/time styles.
        if (dateStyle != 2 || timeStyle != 2) {
            DefaultDateType defaultDateType = DateType.DATE;
            DateTypeAdapterFactory dateFactory = new DateTypeAdapterFactory(defaultDateType, dateStyle, timeStyle);
            SingleTypeFactory defaultFactory = TypeAdapterFactories.DEFAULT_FACTORY;
            SingleTypeFactory dateAdapter = new SingleTypeFactory(Date.class, dateFactory, 0);
            SingleTypeFactory timestampAdapter;
            SingleTypeFactory sqlDateAdapter;
            // Timestamp and SQL Date adapters are built only when SqlTypeSupport reports SQL date
            // support; otherwise only the java.util.Date adapter is appended.
            if (sqlDateAvailable) {
                DateType timestampType = SqlTypeSupport.TIMESTAMP_TYPE;
                DateTypeAdapterFactory timestampFactory = new DateTypeAdapterFactory(timestampType, dateStyle, timeStyle);
                Class timestampClass = timestampType.dateClass;
                timestampAdapter = new SingleTypeFactory(timestampClass, timestampFactory, 0);
                DateType sqlDateType = SqlTypeSupport.DATE_TYPE;
                DateTypeAdapterFactory sqlDateFactory = new DateTypeAdapterFactory(sqlDateType, dateStyle, timeStyle);
                Class sqlDateClass = sqlDateType.dateClass;
                sqlDateAdapter = new SingleTypeFactory(sqlDateClass, sqlDateFactory, 0);
            } else {
                timestampAdapter = null;
                sqlDateAdapter = null;
            }
            combined.add(dateAdapter);
            if (sqlDateAvailable) {
                combined.add(timestampAdapter);
                combined.add(sqlDateAdapter);
            }
        }
        Object defaultStyle = JsonConverter.DEFAULT_STYLE;
        HashMap instanceCreators = new HashMap<>(this.instanceCreators);
        new ArrayList<>(factories);
        new ArrayList<>(hierarchyFactories);
        // Copies the deque into a list in its iteration order, head first.
        ArrayList reflectionFilters = new ArrayList<>(this.reflectionFilters);
        return new JsonConverter(this.excluder, this.fieldNamingPolicy, instanceCreators, this.serializeNulls, this.htmlSafe, this.toNumberStrategy, this.strictness, this.serializeSpecialFloatingPointValues, this.longSerializationPolicy, combined, this.objectToNumberPolicy, this.numberToNumberPolicy, reflectionFilters);
    }
}
