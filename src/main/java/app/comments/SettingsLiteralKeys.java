/*
 * Builds fifteen shared Compose lambda wrappers once, at class initialization. Five wrap
 * NearbyFilterLabel singletons and the rest wrap LiteralStrings or ComposeTreeKt fields. The
 * static block assigns them in a different order from their declarations, so the order of the
 * assignment lines, not of the fields, decides when each source class is first touched.
 */
package app.comments;

public abstract class SettingsLiteralKeys {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl ActiveFirstKey;
    /**
     * Its content is NearbyFilterLabel.RETURN, whose classId 2 branch draws the back-arrow icon,
     * so despite the name this key renders that icon.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl ActiveSortKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl AllowLocationButtonKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl CancelTextButtonSevenKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl MapViewIconKey;
    /**
     * Wraps MAX_AGE, whose classId 4 reaches NearbyFilterLabel's default branch to draw its text
     * label.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl MaxAgeKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl MinAgeLabelKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl NearbyGroupsItemKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl NearbyPeopleItemKey;
    /**
     * Wraps NEARBY_SETTINGS, which draws the filled Settings icon with its fixed string.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl NearbySettingsKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl NearbySettingsLabelKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl NearbyVisibilityLabelKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl OnlineOnlyKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl RetryOutlinedButtonKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl SetNearbyRangeButtonKey;

    static {
        // Reading RETURN first initializes NearbyFilterLabel, which creates all five singletons at
        // once, so the later reads in this block find them already built.
        NearbyFilterLabel nearbyFilterLabel = NearbyFilterLabel.RETURN;
        ActiveSortKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(1502478106, false, nearbyFilterLabel);
        MapViewIconKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1221215677, false, LiteralStrings.mapViewIcon);
        NearbySettingsKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(73203170, false, NearbyFilterLabel.NEARBY_SETTINGS);
        SetNearbyRangeButtonKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(987817360, false, ComposeTreeKt.setNearbyRangeButton);
        AllowLocationButtonKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(1213078663, false, ComposeTreeKt.allowLocationButton);
        RetryOutlinedButtonKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(1445572807, false, ComposeTreeKt.retryOutlinedButton);
        NearbyPeopleItemKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1516784601, false, ComposeTreeKt.nearbyPeopleItem);
        NearbyGroupsItemKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1317149552, false, ComposeTreeKt.nearbyGroupsItem);
        CancelTextButtonSevenKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-884969180, false, ComposeTreeKt.cancelTextButtonSeven);
        NearbySettingsLabelKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1656486913, false, LiteralStrings.nearbySettingsLabel);
        NearbyVisibilityLabelKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1144150774, false, LiteralStrings.nearbyVisibilityLabel);
        MinAgeLabelKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1629406767, false, LiteralStrings.minAgeLabel);
        MaxAgeKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(93534714, false, NearbyFilterLabel.MAX_AGE);
        // OnlineOnlyKey and ActiveFirstKey wrap ids 1 and 0, the two text labels besides MAX_AGE.
        OnlineOnlyKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-73499597, false, NearbyFilterLabel.ONLINE_ONLY);
        ActiveFirstKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1774235696, false, NearbyFilterLabel.ACTIVE_FIRST);
    }
}
