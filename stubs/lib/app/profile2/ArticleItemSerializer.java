// Stand-in for the array-backed immutable map of the Guava copy that ML Kit bundles (Guava's
// RegularImmutableMap, under an R8 name in the ML Kit jars), whose entries app/profile2's
// MapEntryList lists; the de-obfuscated file names it ArticleItemSerializer. Only the two fields it
// reads: keys and values alternate in keysAndValues, entryCount pairs of them.
package app.profile2;

public final class ArticleItemSerializer {
    public final transient Object[] keysAndValues;
    public final transient int entryCount;

    public ArticleItemSerializer(Object[] keysAndValues, int entryCount) {
        this.keysAndValues = keysAndValues;
        this.entryCount = entryCount;
    }
}
