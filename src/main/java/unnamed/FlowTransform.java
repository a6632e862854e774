/*
 * Flow that, when collected, collects its source into a MultiStepCollector wrapping the downstream
 * collector together with the stored parser, charset, consumer and argument.
 */
package unnamed;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowTransform
    implements Flow2
{
    public final SwitchingFlow source;
    public final MediaType2 parser;
    public final Charset charset;
    public final ValueTypeInfo consumer;
    public final Object argument;

    public FlowTransform(SwitchingFlow switchingFlow, MediaType2 mediaType, Charset charset, ValueTypeInfo typeInfo, Object obj)
    {
        source = switchingFlow;
        parser = mediaType;
        this.charset = charset;
        consumer = typeInfo;
        argument = obj;
    }

    @Override
    public final Object collect(ValueCollector valueCollector, Continuation continuation)
    {
        ValueTypeInfo typeInfo = consumer;
        Object obj = argument;
        MediaType2 mediaType = parser;
        // A fresh MultiStepCollector is built on each collect call, so repeated collections never
        // share a collector instance.
        MultiStepCollector collector = new MultiStepCollector(valueCollector, mediaType, charset, typeInfo, obj);
        Object result = source.collect(collector, continuation);
        // The suspension marker must be passed back unchanged so the coroutine can resume. Any
        // other outcome reports kotlin.Unit.INSTANCE.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED)
        {
            return result;
        } else
        {
            return kotlin.Unit.INSTANCE;
        }
    }
}
