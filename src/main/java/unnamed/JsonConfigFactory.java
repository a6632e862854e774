/*
 * Builds a JSON codec from the default one: the default configuration seeds a builder, the
 * caller's action edits it, and the result becomes a new configuration paired with the default
 * serializers module. Only encodeDefaults, ignoreUnknownKeys, isLenient, coerceInputValues and
 * allowStructuredMapKeys go through the builder; pretty printing, indent, class discriminator, its
 * mode and array polymorphism are read from the default before the action runs, so the action
 * cannot change them.
 */
package unnamed;

import java.util.Objects;

import kotlinx.serialization.json.ClassDiscriminatorMode;

public abstract class JsonConfigFactory {
    public static ErrorAwareCodecTask createJson(Callback4 builderAction) {
        JsonCodec version = JsonCodec.DEFAULT;
        JsonConfigBuilder jsonConfigBuilder = new JsonConfigBuilder();
        jsonConfigBuilder.encodeDefaults = version.configuration.encodeDefaults;
        boolean prettyPrint = version.configuration.prettyPrint;
        jsonConfigBuilder.ignoreUnknownKeys = version.configuration.ignoreUnknownKeys;
        jsonConfigBuilder.isLenient = version.configuration.isLenient;
        String prettyPrintIndent = version.configuration.prettyPrintIndent;
        String classDiscriminator = version.configuration.classDiscriminator;
        ClassDiscriminatorMode classDiscriminatorMode = version.configuration.classDiscriminatorMode;
        boolean useArrayPolymorphism = version.configuration.useArrayPolymorphism;
        jsonConfigBuilder.coerceInputValues = version.configuration.coerceInputValues;
        jsonConfigBuilder.allowStructuredMapKeys = version.configuration.allowStructuredMapKeys;
        TypedHolder2 serializersModule = version.serializersModule;
        // Runs after seeding, so anything the action sets overrides the copied defaults.
        builderAction.invoke(jsonConfigBuilder);
        // The indent comes from the default, so this check fails only if the default indent is not
        // four spaces; it then reports an illegal argument and returns null.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(prettyPrintIndent, "    ")) {
            ThrowHelpers2.throwIllegalArgument("Indent should not be specified when default printing mode is used");
            return null;
        }
        JsonConfiguration configuration = new JsonConfiguration(jsonConfigBuilder.encodeDefaults, jsonConfigBuilder.ignoreUnknownKeys, jsonConfigBuilder.isLenient, jsonConfigBuilder.allowStructuredMapKeys, prettyPrint, prettyPrintIndent, classDiscriminator, jsonConfigBuilder.coerceInputValues, useArrayPolymorphism, classDiscriminatorMode);
        ErrorAwareCodecTask json = new ErrorAwareCodecTask(configuration, Objects.requireNonNull(serializersModule));
        if (serializersModule != EmptyModuleHolder.EMPTY) {
            ClassDiscriminatorMode classDiscriminatorMode2 = ClassDiscriminatorMode.NONE;
        }
        return json;
    }
}
