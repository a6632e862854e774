/*
 * Adapts two functions to the Transformer interface. convertWith forwards the context and input to
 * pairFunction, transform forwards the input to singleFunction, and results pass back unchanged.
 */
package unnamed;

public final class FunctionPairAdapter implements Transformer {
    public final kotlin.jvm.functions.Function2 pairFunction;
    public final Callback4 singleFunction;

    public FunctionPairAdapter(kotlin.jvm.functions.Function2 pairFunction, Callback4 singleFunction) {
        this.pairFunction = pairFunction;
        this.singleFunction = singleFunction;
    }

    @Override
    public final Object convertWith(ConversionContext tag, Object input) {
        return this.pairFunction.invoke(tag, input);
    }

    @Override
    public final Object transform(Object input) {
        return this.singleFunction.invoke(input);
    }
}
