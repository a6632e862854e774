/*
 * Concrete BaseHandler that adds nothing, so it behaves exactly as BaseHandler.
 */
package unnamed;

public final class DefaultHandler extends BaseHandler {
}
