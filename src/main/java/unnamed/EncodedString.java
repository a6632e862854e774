/*
 * Runtime-retained annotation that carries a string value and the name of its encoding, which
 * defaults to binary.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedString {
    public abstract String value() default "";

    public abstract String encoding() default "binary";
}
