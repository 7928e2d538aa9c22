/*
 * Immutable model settings copied field by field from a ModelConfigBuilder at construction, so
 * later changes to the builder's fields don't reach it. The Boolean and Integer fields use wrapper
 * types and so can hold null.
 */
package app.profile2;

public final class ModelConfig {
    public final String modelName;
    public final String modelUri;
    public final String modelHash;
    public final String modelSource;
    public final ImmutableArray labels;
    public final String modelVersion;
    public final Boolean isQuantized;
    public final Boolean hasLabelMap;
    public final Boolean isManifest;
    public final Integer maxResults;
    public final Integer inputSize;

    public ModelConfig(final ModelConfigBuilder modelConfigBuilder) {
        this.modelName = modelConfigBuilder.modelName;
        this.modelUri = modelConfigBuilder.modelUri;
        this.modelHash = modelConfigBuilder.modelHash;
        this.modelSource = modelConfigBuilder.modelSource;
        // The builder's labels must be an ImmutableArray, or the cast throws ClassCastException.
        this.labels = (ImmutableArray)modelConfigBuilder.labels;
        this.modelVersion = modelConfigBuilder.modelVersion;
        this.isQuantized = modelConfigBuilder.isQuantized;
        this.hasLabelMap = modelConfigBuilder.hasLabelMap;
        this.isManifest = modelConfigBuilder.isManifest;
        this.maxResults = modelConfigBuilder.maxResults;
        this.inputSize = modelConfigBuilder.inputSize;
    }
}
