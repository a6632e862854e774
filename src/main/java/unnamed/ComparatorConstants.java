/*
 * Holds thirty static constants that are built together in one static block when the class is
 * first initialized. Each constant pairs one argument mapper with one type converter. The
 * SectionIndex constants also receive the value 20, while the FunctionPairAdapter constants take
 * the pair alone. resolveOrFalse is a separate helper that runs a Transformer over a value and
 * stands Boolean.FALSE in for null.
 */
package unnamed;

public abstract class ComparatorConstants {

    /**
     * All SectionIndex constants in this block are built with the same leading argument, 20. Only
     * the mapper and converter passed with it tell one constant from another.
     */
    public static final SectionIndex createdSorter;
    public static final SectionIndex dateSorter;
    public static final SectionIndex favoriteSorter;
    public static final SectionIndex folderSorter;
    public static final SectionIndex loginSorter;
    public static final SectionIndex createdComparator;
    public static final SectionIndex dateComparator;
    public static final SectionIndex favoriteComparator;
    public static final SectionIndex folderComparator;
    public static final SectionIndex loginComparator;
    public static final SectionIndex lastUsedSorter;
    public static final SectionIndex modifiedSorter;
    public static final SectionIndex lastUsedComparator;
    public static final SectionIndex modifiedComparator;
    public static final SectionIndex nameComparator;
    /**
     * FunctionPairAdapter constants take only the mapper and converter pair, with no leading 20.
     * The declared type does not follow the Sorter or Comparator suffix: nameSorter and
     * typeComparator are both FunctionPairAdapter.
     */
    public static final FunctionPairAdapter nameSorter;
    public static final FunctionPairAdapter typeComparator;
    public static final FunctionPairAdapter typeSorter;
    public static final FunctionPairAdapter pathComparator;
    public static final SectionIndex pathSorter;
    public static final SectionIndex sizeComparator;
    public static final FunctionPairAdapter sizeSorter;
    public static final FunctionPairAdapter tagComparator;
    public static final FunctionPairAdapter tagSorter;
    public static final SectionIndex noteComparator;
    public static final SectionIndex noteSorter;
    public static final SectionIndex sharedComparator;
    public static final FunctionPairAdapter sharedSorter;
    public static final FunctionPairAdapter urlComparator;
    public static final FunctionPairAdapter urlSorter;

    static {
        new SectionIndex(20, new ArgumentMapper(13), new TypeConverters(9));
        // Every constant gets new mapper and converter instances picked by an integer code. The
        // codes are counted per class, so the same number in two classes names two unrelated
        // objects. For example, ArgumentMapper(20) goes into createdSorter while
        // TypeConverters(20) goes into pathComparator.
        createdSorter = new SectionIndex(20, new ArgumentMapper(20), new TypeConverters(21));
        // dateSorter is the only constant built from the androidx.compose.ui.text a and b classes.
        // Both are created with no code argument.
        dateSorter = new SectionIndex(20, new androidx.compose.ui.text.a(), new androidx.compose.ui.text.b());
        favoriteSorter = new SectionIndex(20, new ExtraArgumentMapper(8), new ExtraTypeConverter(4));
        folderSorter = new SectionIndex(20, new ExtraArgumentMapper(10), new ExtraTypeConverter(5));
        loginSorter = new SectionIndex(20, new ArgumentMapper(18), new TypeConverters(18));
        createdComparator = new SectionIndex(20, new ArgumentMapper(29), new TypeConverters(29));
        dateComparator = new SectionIndex(20, new ExtraArgumentMapper(9), new ExtraTypeConverter(6));
        favoriteComparator = new SectionIndex(20, new ExtraArgumentMapper(11), new ExtraTypeConverter(7));
        // The pairing is not always the same kind of class: folderComparator combines
        // ExtraArgumentMapper(12) with TypeConverters(8) rather than an ExtraTypeConverter.
        folderComparator = new SectionIndex(20, new ExtraArgumentMapper(12), new TypeConverters(8));
        loginComparator = new SectionIndex(20, new ArgumentMapper(14), new TypeConverters(10));
        lastUsedSorter = new SectionIndex(20, new ArgumentMapper(15), new TypeConverters(11));
        modifiedSorter = new SectionIndex(20, new ArgumentMapper(16), new TypeConverters(12));
        lastUsedComparator = new SectionIndex(20, new ArgumentMapper(17), new TypeConverters(13));
        modifiedComparator = new SectionIndex(20, new ArgumentMapper(19), new TypeConverters(14));
        new SectionIndex(20, new ArgumentMapper(21), new TypeConverters(15));
        nameComparator = new SectionIndex(20, new ArgumentMapper(22), new TypeConverters(16));
        // nameSorter is the only constant that uses the SharedMappers and SharedConverters DEFAULT
        // instances. Every other constant gets freshly constructed ones.
        nameSorter = new FunctionPairAdapter(SharedMappers.DEFAULT, SharedConverters.DEFAULT);
        typeComparator = new FunctionPairAdapter(new ArgumentMapper(23), new TypeConverters(17));
        typeSorter = new FunctionPairAdapter(new ArgumentMapper(24), new TypeConverters(19));
        pathComparator = new FunctionPairAdapter(new ArgumentMapper(25), new TypeConverters(20));
        pathSorter = new SectionIndex(20, new ArgumentMapper(26), new TypeConverters(22));
        sizeComparator = new SectionIndex(20, new ArgumentMapper(27), new TypeConverters(23));
        sizeSorter = new FunctionPairAdapter(new ArgumentMapper(28), new TypeConverters(24));
        tagComparator = new FunctionPairAdapter(new ExtraArgumentMapper(0), new TypeConverters(25));
        tagSorter = new FunctionPairAdapter(new ExtraArgumentMapper(1), new TypeConverters(26));
        noteComparator = new SectionIndex(20, new ExtraArgumentMapper(2), new TypeConverters(27));
        noteSorter = new SectionIndex(20, new ExtraArgumentMapper(3), new TypeConverters(28));
        sharedComparator = new SectionIndex(20, new ExtraArgumentMapper(4), new ExtraTypeConverter(0));
        sharedSorter = new FunctionPairAdapter(new ExtraArgumentMapper(5), new ExtraTypeConverter(1));
        urlComparator = new FunctionPairAdapter(new ExtraArgumentMapper(6), new ExtraTypeConverter(2));
        urlSorter = new FunctionPairAdapter(new ExtraArgumentMapper(7), new ExtraTypeConverter(3));
    }

    // Converts the value with the transformer; a null value or result yields FALSE.
    public static final Object resolveOrFalse(Object value, Transformer transformer, ConversionScope scope) {
        // The transformer is never invoked for a null value. Because the return type is Object, a
        // caller cannot tell a real Boolean.FALSE result from the fallback.
        if(value != null) {
            Object result = transformer.convertWith(scope, value);
            if(result != null) {
                return result;
            }
        }
        return Boolean.FALSE;
    }
}
