package unnamed;

public interface TypeLookup {
    lr5 findFor(Class cls);

    boolean supports(Class cls);
}
