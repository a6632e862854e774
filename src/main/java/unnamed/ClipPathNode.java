package unnamed;

public final class ClipPathNode extends h46 implements n46 {
    public Boolean clipped;

    @Override
    public final String getElementName() {
        return "clipPath";
    }
}
