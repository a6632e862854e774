/*
 * Date adapter for a target class whose adjust step returns the given date unchanged.
 */
package unnamed;

import java.util.Date;

public final class IdentityDateAdapter extends DateAdapterBase {
  public IdentityDateAdapter(Class targetClass) {
    super(targetClass);
  }

  @Override
  public final Date adjust(Date date) {
    return date;
  }
}
