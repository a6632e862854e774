/*
 * Single-method contract for anything that can supply an ApiResult on request.
 */
package unnamed;

public interface ResultProvider {
    ApiResult getResult();
}
