package app.comments;

/**
 * Initializing this class first initializes NearbyFilterLabel, LiteralStrings and ComposeTreeKt,
 * whose fields are read once here.
 */
public abstract class SettingsLiteralKeys {
    public static final d2.g_2 ActiveFirstKey;
    public static final d2.g_2 ActiveSortKey;
    public static final d2.g_2 AllowLocationButtonKey;
    public static final d2.g_2 CancelTextButtonSevenKey;
    public static final d2.g_2 MapViewIconKey;
    public static final d2.g_2 MaxAgeKey;
    public static final d2.g_2 MinAgeLabelKey;
    public static final d2.g_2 NearbyGroupsItemKey;
    public static final d2.g_2 NearbyPeopleItemKey;
    public static final d2.g_2 NearbySettingsKey;
    public static final d2.g_2 NearbySettingsLabelKey;
    public static final d2.g_2 NearbyVisibilityLabelKey;
    public static final d2.g_2 OnlineOnlyKey;
    public static final d2.g_2 RetryOutlinedButtonKey;
    public static final d2.g_2 SetNearbyRangeButtonKey;

    static {
        // ActiveSortKey wraps RETURN, the id 2 icon-with-text label. Go by the wrapped object, not
        // the field name.
        NearbyFilterLabel nearbyFilterLabel = NearbyFilterLabel.RETURN;
        ActiveSortKey = new d2.g_2(1502478106, nearbyFilterLabel, false);
        MapViewIconKey = new d2.g_2(-1221215677, LiteralStrings.mapViewIcon, false);
        NearbySettingsKey = new d2.g_2(73203170, NearbyFilterLabel.NEARBY_SETTINGS, false);
        SetNearbyRangeButtonKey = new d2.g_2(987817360, ComposeTreeKt.setNearbyRangeButton, false);
        AllowLocationButtonKey = new d2.g_2(1213078663, ComposeTreeKt.allowLocationButton, false);
        RetryOutlinedButtonKey = new d2.g_2(1445572807, ComposeTreeKt.retryOutlinedButton, false);
        NearbyPeopleItemKey = new d2.g_2(-1516784601, ComposeTreeKt.nearbyPeopleItem, false);
        NearbyGroupsItemKey = new d2.g_2(-1317149552, ComposeTreeKt.nearbyGroupsItem, false);
        CancelTextButtonSevenKey = new d2.g_2(-884969180, ComposeTreeKt.cancelTextButtonSeven, false);
        NearbySettingsLabelKey = new d2.g_2(-1656486913, LiteralStrings.nearbySettingsLabel, false);
        NearbyVisibilityLabelKey = new d2.g_2(-1144150774, LiteralStrings.nearbyVisibilityLabel, false);
        MinAgeLabelKey = new d2.g_2(-1629406767, LiteralStrings.minAgeLabel, false);
        // These reuse the shared NearbyFilterLabel instances, so every holder of these constants
        // shares the same objects.
        MaxAgeKey = new d2.g_2(93534714, NearbyFilterLabel.MAX_AGE, false);
        OnlineOnlyKey = new d2.g_2(-73499597, NearbyFilterLabel.ONLINE_ONLY, false);
        ActiveFirstKey = new d2.g_2(-1774235696, NearbyFilterLabel.ACTIVE_FIRST, false);
    }
}
