package unnamed;

/**
 * Adds no behaviour; both constructors only forward to MutableEntryList.
 */
public class ObjectWrapper2 extends MutableEntryList {
    public ObjectWrapper2() {}

    public ObjectWrapper2(Object object) {
        super(object);
    }
}
