/*
 * Adds nothing beyond what it inherits from BiometricCallbackBase.
 */
package unnamed;

public interface PromptListener extends BiometricCallbackBase {}
