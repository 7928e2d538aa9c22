// Stand-in for the builder of ML Kit's model options (an R8-named class in the ML Kit jars), whose
// fields app/profile2/ModelConfig.java copies. Only those fields; labels holds an ImmutableArray.
package app.profile2;

public final class ModelConfigBuilder {
    public String modelName;
    public String modelUri;
    public String modelHash;
    public String modelSource;
    public Object labels;
    public String modelVersion;
    public Boolean isQuantized;
    public Boolean hasLabelMap;
    public Boolean isManifest;
    public Integer maxResults;
    public Integer inputSize;
}
