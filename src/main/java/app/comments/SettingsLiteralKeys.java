package app.comments;

/**
 * Initializing this class first initializes NearbyFilterLabel, LiteralStrings and ComposeTreeKt,
 * whose fields are read once here.
 */
public abstract class SettingsLiteralKeys {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl ActiveFirstKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl ActiveSortKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl AllowLocationButtonKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl CancelTextButtonSevenKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl MapViewIconKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl MaxAgeKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl MinAgeLabelKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl NearbyGroupsItemKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl NearbyPeopleItemKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl NearbySettingsKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl NearbySettingsLabelKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl NearbyVisibilityLabelKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl OnlineOnlyKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl RetryOutlinedButtonKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl SetNearbyRangeButtonKey;

    static {
        // ActiveSortKey wraps RETURN, the id 2 icon-with-text label. Go by the wrapped object, not
        // the field name.
        NearbyFilterLabel nearbyFilterLabel = NearbyFilterLabel.RETURN;
        ActiveSortKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(1502478106, nearbyFilterLabel, false);
        MapViewIconKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1221215677, LiteralStrings.mapViewIcon, false);
        NearbySettingsKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(73203170, NearbyFilterLabel.NEARBY_SETTINGS, false);
        SetNearbyRangeButtonKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(987817360, ComposeTreeKt.setNearbyRangeButton, false);
        AllowLocationButtonKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(1213078663, ComposeTreeKt.allowLocationButton, false);
        RetryOutlinedButtonKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(1445572807, ComposeTreeKt.retryOutlinedButton, false);
        NearbyPeopleItemKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1516784601, ComposeTreeKt.nearbyPeopleItem, false);
        NearbyGroupsItemKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1317149552, ComposeTreeKt.nearbyGroupsItem, false);
        CancelTextButtonSevenKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-884969180, ComposeTreeKt.cancelTextButtonSeven, false);
        NearbySettingsLabelKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1656486913, LiteralStrings.nearbySettingsLabel, false);
        NearbyVisibilityLabelKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1144150774, LiteralStrings.nearbyVisibilityLabel, false);
        MinAgeLabelKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1629406767, LiteralStrings.minAgeLabel, false);
        // These reuse the shared NearbyFilterLabel instances, so every holder of these constants
        // shares the same objects.
        MaxAgeKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(93534714, NearbyFilterLabel.MAX_AGE, false);
        OnlineOnlyKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-73499597, NearbyFilterLabel.ONLINE_ONLY, false);
        ActiveFirstKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1774235696, NearbyFilterLabel.ACTIVE_FIRST, false);
    }
}
