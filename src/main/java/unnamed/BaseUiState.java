/*
 * Abstract subtype of BaseState that adds no members.
 */
package unnamed;

public abstract class BaseUiState extends BaseState {
}
