/*
 * Runtime-visible annotation that names a class and carries a nullSafe flag, which defaults to
 * true.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AdapterBinding {

	Class value();

	boolean nullSafe() default true;
}
