/*
 * Combines BaseContract and ContractExtension into one interface type.
 */
package unnamed;

public interface BubbleCompositeContract extends BaseContract, ContractExtension {}
