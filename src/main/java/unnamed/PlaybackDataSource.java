package unnamed;

public final class PlaybackDataSource extends KeyDescriptor {
   public final AlgorithmSpec algorithm;
   public final TypedHolder inputType;
   public final TypedHolder outputType;
   public final ConfigSource config;
   public final Integer identifier;

   public PlaybackDataSource(AlgorithmSpec algorithm, TypedHolder inputType, TypedHolder outputType, ConfigSource config, Integer identifier) {
      super();
      this.algorithm = algorithm;
      this.inputType = inputType;
      this.outputType = outputType;
      this.config = config;
      this.identifier = identifier;
   }

   @Override
   public final Integer getIdentifier() {
      return this.identifier;
   }

   @Override
   public final KeyAlgorithm getAlgorithm() {
      return this.algorithm;
   }

   @Override
   public final ConfigSource getConfig() {
      return this.config;
   }
}
