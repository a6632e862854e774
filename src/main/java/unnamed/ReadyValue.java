/*
 * Pairs a value with a flag saying whether it is ready to read.
 */
package unnamed;

public interface ReadyValue {
  boolean isReady();

  Object getValue();
}
