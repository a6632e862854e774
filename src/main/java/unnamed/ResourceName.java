/*
 * Annotation holding one name string; runtime retention lets reflection read it.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ResourceName {

    String value();
}
