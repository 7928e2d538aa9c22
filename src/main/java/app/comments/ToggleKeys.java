/*
 * Holds seven shared Compose lambda wrappers, built once when the class initializes and reused by
 * every reader. Each pairs a fixed int key and a false tracked flag with a content object taken
 * from LiteralStrings or ComposeTreeKt.
 */
package app.comments;

/**
 * Each field is named after the int it passes to androidx.compose.runtime.internal.ComposableLambdaImpl. For example, KeyMinus746706216 holds
 * -746706216, so changing a number means renaming its field.
 */
public abstract class ToggleKeys {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl KeyMinus277263329;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl KeyMinus1316596650;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl Key498890839;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl Key1742451683;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl KeyMinus746706216;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl KeyMinus1298742162;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl Key518823845;

    static {
        // Content field names repeat the key's number as well, so contentMinus277263329 goes with
        // -277263329.
        KeyMinus277263329 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-277263329, false, LiteralStrings.contentMinus277263329);
        KeyMinus1316596650 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1316596650, false, LiteralStrings.contentMinus1316596650);
        Key498890839 = new androidx.compose.runtime.internal.ComposableLambdaImpl(498890839, false, LiteralStrings.content498890839);
        Key1742451683 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1742451683, false, LiteralStrings.content1742451683);
        // The only entry whose content comes from ComposeTreeKt; the other six read LiteralStrings
        // fields that carry their key's number in the name.
        KeyMinus746706216 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-746706216, false, ComposeTreeKt.contentMinus746706216);
        KeyMinus1298742162 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1298742162, false, LiteralStrings.contentMinus1298742162);
        Key518823845 = new androidx.compose.runtime.internal.ComposableLambdaImpl(518823845, false, LiteralStrings.content518823845);
    }
}
