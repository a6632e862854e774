/*
 * Passes its configuration and serializers module to JsonCodec and adds no behavior of its own.
 */
package unnamed;

public final class ErrorAwareCodecTask extends JsonCodec {

   public ErrorAwareCodecTask(JsonConfiguration config, TypedHolder2 serializersModule) {
      super(config, serializersModule);
   }
}
