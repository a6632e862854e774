package unnamed;

public interface Transformer {
    Object convertWith(TransformScope baseResult, Object value);

    Object transform(Object obj);
}
