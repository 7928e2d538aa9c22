/*
 * Draws one of five fixed items inside a Compose composition, chosen by classId. Ids 0 and 1 and
 * every id other than 0 to 3 draw a text label through h5_2.b, while ids 2 and 3 draw an icon
 * through material.IconComposables.icon. The five public singletons cover ids 0 to 4 and are
 * shared, so callers reuse them instead of building new instances.
 */
package app.comments;

import s1.h5_2;

public final class NearbyFilterLabel implements kotlin.jvm.functions.Function2 {
    /**
     * The singletons are created in declaration order when the class initializes, but their ids
     * are not in that order; match each constant to its branch by the number passed here.
     */
    public static final NearbyFilterLabel ACTIVE_FIRST = new NearbyFilterLabel(0);
    public static final NearbyFilterLabel MAX_AGE = new NearbyFilterLabel(4);
    public static final NearbyFilterLabel NEARBY_SETTINGS = new NearbyFilterLabel(3);
    public static final NearbyFilterLabel ONLINE_ONLY = new NearbyFilterLabel(1);
    public static final NearbyFilterLabel RETURN = new NearbyFilterLabel(2);
    public final int classId;

    /**
     * The constructor is public, so ids beyond the five constants are possible; they fall to the
     * default branch and draw the same label as MAX_AGE.
     */
    public NearbyFilterLabel(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.classId) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // In the text branches the int right after the composer is 6, while
                        // DistanceLabel and MapLocationTask pass 0 there for their computed text.
                        h5_2.b("只展示最近活跃的用户", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        h5_2.b("仅显示在线", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The vector comes from the auto-mirrored filled ArrowBack icon, which
                        // flips in right-to-left layouts, and is passed with a fixed string and
                        // the ints 48 and 12.
                        material.IconComposables.icon(androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE), "返回", null, 0L, composer, 48, 12);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Same call shape as case 2, with the filled Settings vector and its own
                        // fixed string.
                        material.IconComposables.icon(androidx.compose.material.icons.filled.SettingsKt.getSettings(androidx.compose.material.icons.Icons.Filled.INSTANCE), "附近设置", null, 0L, composer, 48, 12);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Reached by MAX_AGE (id 4) and by any id not handled above.
                        h5_2.b("最大年龄", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
