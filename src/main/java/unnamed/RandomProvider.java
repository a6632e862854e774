/*
 * Hands out Random instances taken from a Limiter built with the value 6.
 */
package unnamed;

import java.util.Random;

public final class RandomProvider extends RandomSourceBase {

  public final Limiter randomPool;

  {
    randomPool = new Limiter(6);
  }

  @Override
  public final Random getRandom() {
    Object random = randomPool.get();

    return (Random) random;
  }
}
