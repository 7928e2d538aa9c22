/*
 * Immutable serializable value made of seventeen visibility flags and six integer limits for a
 * profile. One constructor takes every field. The other takes a presence bitmask and fills in
 * defaults for absent fields: true for flags and 0 for limits. copy builds a new instance from an
 * existing one, choosing between the old and new value flag by flag, and it always keeps the old
 * limits. equals, hashCode and toString cover all 23 fields in declaration order.
 */
package lorvenix.core;

import kotlinx.serialization.Serializable;

@Serializable
public final class ProfilePrivacySettings {
    /**
     * Single companion instance, created once when the class is loaded.
     */
    public static final ProfilePrivacySettingsCompanion Companion = new ProfilePrivacySettingsCompanion();

    /**
     * First of the seventeen visibility flags, which run through showArticles. Each is fixed at
     * construction, and the bitmask constructor sets it to true when its bit is clear.
     */
    public final boolean showProfile;

    public final boolean showEmail;

    public final boolean showPhone;

    public final boolean showBio;

    public final boolean showLocation;

    public final boolean showWebsite;

    public final boolean showSignature;

    public final boolean showRegistration;

    public final boolean showStats;

    public final boolean showFriends;

    public final boolean showFollowing;

    public final boolean showFollowers;

    public final boolean showGroups;

    public final boolean showMoments;

    public final boolean showMedia;

    public final boolean showVideos;

    public final boolean showArticles;

    /**
     * First of the six limits, which run through maxCommonFriends. The bitmask constructor sets
     * each limit to 0 when its bit is clear, and copy never alters them.
     */
    public final int maxGroups;

    public final int maxMoments;

    public final int maxMedia;

    public final int maxVideos;

    public final int maxArticles;

    public final int maxCommonFriends;

    /**
     * Stores every argument exactly as given, with no checks, so a zero or negative limit is kept
     * unchanged.
     */
    public ProfilePrivacySettings(boolean showProfile, boolean showEmail, boolean showPhone, boolean showBio, boolean showLocation, boolean showWebsite, boolean showSignature, boolean showRegistration, boolean showStats, boolean showFriends, boolean showFollowing, boolean showFollowers, boolean showGroups, boolean showMoments, boolean showMedia, boolean showVideos, boolean showArticles, int maxGroups, int maxMoments, int maxMedia, int maxVideos, int maxArticles, int maxCommonFriends) {
        this.showProfile = showProfile;
        this.showEmail = showEmail;
        this.showPhone = showPhone;
        this.showBio = showBio;
        this.showLocation = showLocation;
        this.showWebsite = showWebsite;
        this.showSignature = showSignature;
        this.showRegistration = showRegistration;
        this.showStats = showStats;
        this.showFriends = showFriends;
        this.showFollowing = showFollowing;
        this.showFollowers = showFollowers;
        this.showGroups = showGroups;
        this.showMoments = showMoments;
        this.showMedia = showMedia;
        this.showVideos = showVideos;
        this.showArticles = showArticles;
        this.maxGroups = maxGroups;
        this.maxMoments = maxMoments;
        this.maxMedia = maxMedia;
        this.maxVideos = maxVideos;
        this.maxArticles = maxArticles;
        this.maxCommonFriends = maxCommonFriends;
    }

    /**
     * Bit n of seen1 says whether the nth field in declaration order was supplied. Bits 0 to 16
     * (values 1 to 65536) cover the flags, and bits 17 to 22 (values 131072 to 4194304) cover the
     * limits. When a bit is clear, the matching argument is ignored. Example: seen1 = 3 keeps the
     * given showProfile and showEmail, sets the other fifteen flags to true and sets all six
     * limits to 0, whatever was passed. Bits above 22 are never read, and no bit is required.
     */
    public ProfilePrivacySettings(int seen1, boolean showProfile, boolean showEmail, boolean showPhone, boolean showBio, boolean showLocation, boolean showWebsite, boolean showSignature, boolean showRegistration, boolean showStats, boolean showFriends, boolean showFollowing, boolean showFollowers, boolean showGroups, boolean showMoments, boolean showMedia, boolean showVideos, boolean showArticles, int maxGroups, int maxMoments, int maxMedia, int maxVideos, int maxArticles, int maxCommonFriends) {
        // Defaults favour visibility: a flag whose bit is clear is switched on rather than off.
        if ((seen1 & 1) == 0) {
            this.showProfile = true;
        } else {
            this.showProfile = showProfile;
        }
        if ((seen1 & 2) == 0) {
            this.showEmail = true;
        } else {
            this.showEmail = showEmail;
        }
        if ((seen1 & 4) == 0) {
            this.showPhone = true;
        } else {
            this.showPhone = showPhone;
        }
        if ((seen1 & 8) == 0) {
            this.showBio = true;
        } else {
            this.showBio = showBio;
        }
        if ((seen1 & 16) == 0) {
            this.showLocation = true;
        } else {
            this.showLocation = showLocation;
        }
        if ((seen1 & 32) == 0) {
            this.showWebsite = true;
        } else {
            this.showWebsite = showWebsite;
        }
        if ((seen1 & 64) == 0) {
            this.showSignature = true;
        } else {
            this.showSignature = showSignature;
        }
        if ((seen1 & 128) == 0) {
            this.showRegistration = true;
        } else {
            this.showRegistration = showRegistration;
        }
        if ((seen1 & 256) == 0) {
            this.showStats = true;
        } else {
            this.showStats = showStats;
        }
        if ((seen1 & 512) == 0) {
            this.showFriends = true;
        } else {
            this.showFriends = showFriends;
        }
        if ((seen1 & 1024) == 0) {
            this.showFollowing = true;
        } else {
            this.showFollowing = showFollowing;
        }
        if ((seen1 & 2048) == 0) {
            this.showFollowers = true;
        } else {
            this.showFollowers = showFollowers;
        }
        if ((seen1 & 4096) == 0) {
            this.showGroups = true;
        } else {
            this.showGroups = showGroups;
        }
        if ((seen1 & 8192) == 0) {
            this.showMoments = true;
        } else {
            this.showMoments = showMoments;
        }
        if ((seen1 & 16384) == 0) {
            this.showMedia = true;
        } else {
            this.showMedia = showMedia;
        }
        if ((32768 & seen1) == 0) {
            this.showVideos = true;
        } else {
            this.showVideos = showVideos;
        }
        if ((65536 & seen1) == 0) {
            this.showArticles = true;
        } else {
            this.showArticles = showArticles;
        }
        // From here on the bits cover the limits, and a limit whose bit is clear becomes 0 rather
        // than the value passed in.
        if ((131072 & seen1) == 0) {
            this.maxGroups = 0;
        } else {
            this.maxGroups = maxGroups;
        }
        if ((262144 & seen1) == 0) {
            this.maxMoments = 0;
        } else {
            this.maxMoments = maxMoments;
        }
        if ((524288 & seen1) == 0) {
            this.maxMedia = 0;
        } else {
            this.maxMedia = maxMedia;
        }
        if ((1048576 & seen1) == 0) {
            this.maxVideos = 0;
        } else {
            this.maxVideos = maxVideos;
        }
        if ((2097152 & seen1) == 0) {
            this.maxArticles = 0;
        } else {
            this.maxArticles = maxArticles;
        }
        // Bit 22 (4194304) is the highest bit read, and it belongs to the last field.
        if ((seen1 & 4194304) == 0) {
            this.maxCommonFriends = 0;
        } else {
            this.maxCommonFriends = maxCommonFriends;
        }
    }

    // A set bit in mask keeps the current value of the matching flag.
    public static ProfilePrivacySettings copy(ProfilePrivacySettings settings, boolean showProfile, boolean showEmail, boolean showPhone, boolean showBio, boolean showLocation, boolean showWebsite, boolean showSignature, boolean showRegistration, boolean showStats, boolean showFriends, boolean showFollowing, boolean showFollowers, boolean showGroups, boolean showMoments, boolean showMedia, boolean showVideos, boolean showArticles, int mask) {
        // Only bits 0 to 16 are read, one for each flag in field order. Example: mask = 5 (bits 0
        // and 2) keeps showProfile and showPhone from settings and takes the other fifteen flags
        // from the arguments. mask = 131071 (all 17 bits) gives an instance equal to settings.
        boolean newShowProfile = (mask & 1) != 0 ? settings.showProfile : showProfile;
        boolean newShowEmail = (mask & 2) != 0 ? settings.showEmail : showEmail;
        boolean newShowPhone = (mask & 4) != 0 ? settings.showPhone : showPhone;
        boolean newShowBio = (mask & 8) != 0 ? settings.showBio : showBio;
        boolean newShowLocation = (mask & 16) != 0 ? settings.showLocation : showLocation;
        boolean newShowWebsite = (mask & 32) != 0 ? settings.showWebsite : showWebsite;
        boolean newShowSignature = (mask & 64) != 0 ? settings.showSignature : showSignature;
        boolean newShowRegistration = (mask & 128) != 0 ? settings.showRegistration : showRegistration;
        boolean newShowStats = (mask & 256) != 0 ? settings.showStats : showStats;
        boolean newShowFriends = (mask & 512) != 0 ? settings.showFriends : showFriends;
        boolean newShowFollowing = (mask & 1024) != 0 ? settings.showFollowing : showFollowing;
        boolean newShowFollowers = (mask & 2048) != 0 ? settings.showFollowers : showFollowers;
        boolean newShowGroups = (mask & 4096) != 0 ? settings.showGroups : showGroups;
        boolean newShowMoments = (mask & 8192) != 0 ? settings.showMoments : showMoments;
        boolean newShowMedia = (mask & 16384) != 0 ? settings.showMedia : showMedia;
        boolean newShowVideos = (32768 & mask) != 0 ? settings.showVideos : showVideos;
        boolean newShowArticles = (mask & 65536) != 0 ? settings.showArticles : showArticles;
        // No parameters exist for the limits, so all six are always carried over from settings;
        // changing a limit requires the full constructor.
        int maxGroups = settings.maxGroups;
        int maxMoments = settings.maxMoments;
        int maxMedia = settings.maxMedia;
        int maxVideos = settings.maxVideos;
        int maxArticles = settings.maxArticles;
        int maxCommonFriends = settings.maxCommonFriends;
        return new ProfilePrivacySettings(newShowProfile, newShowEmail, newShowPhone, newShowBio, newShowLocation, newShowWebsite, newShowSignature, newShowRegistration, newShowStats, newShowFriends, newShowFollowing, newShowFollowers, newShowGroups, newShowMoments, newShowMedia, newShowVideos, newShowArticles, maxGroups, maxMoments, maxMedia, maxVideos, maxArticles, maxCommonFriends);
    }

    @Override
    public final boolean equals(Object other) {
        // Checks identity first, then compares each field in declaration order and stops at the
        // first difference. Because the class is final, instanceof matches only this exact type.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfilePrivacySettings)) {
            return false;
        }
        ProfilePrivacySettings that = (ProfilePrivacySettings) other;
        if (this.showProfile != that.showProfile) {
            return false;
        }
        if (this.showEmail != that.showEmail) {
            return false;
        }
        if (this.showPhone != that.showPhone) {
            return false;
        }
        if (this.showBio != that.showBio) {
            return false;
        }
        if (this.showLocation != that.showLocation) {
            return false;
        }
        if (this.showWebsite != that.showWebsite) {
            return false;
        }
        if (this.showSignature != that.showSignature) {
            return false;
        }
        if (this.showRegistration != that.showRegistration) {
            return false;
        }
        if (this.showStats != that.showStats) {
            return false;
        }
        if (this.showFriends != that.showFriends) {
            return false;
        }
        if (this.showFollowing != that.showFollowing) {
            return false;
        }
        if (this.showFollowers != that.showFollowers) {
            return false;
        }
        if (this.showGroups != that.showGroups) {
            return false;
        }
        if (this.showMoments != that.showMoments) {
            return false;
        }
        if (this.showMedia != that.showMedia) {
            return false;
        }
        if (this.showVideos != that.showVideos) {
            return false;
        }
        if (this.showArticles != that.showArticles) {
            return false;
        }
        if (this.maxGroups != that.maxGroups) {
            return false;
        }
        if (this.maxMoments != that.maxMoments) {
            return false;
        }
        if (this.maxMedia != that.maxMedia) {
            return false;
        }
        if (this.maxVideos != that.maxVideos) {
            return false;
        }
        if (this.maxArticles != that.maxArticles) {
            return false;
        }
        return this.maxCommonFriends == that.maxCommonFriends;
    }

    @Override
    public final int hashCode() {
        // Folds the seventeen flags with the multiply-by-31 rule. Boolean.hashCode gives 1231 for
        // true and 1237 for false, and Objects.hashCode boxes each flag to a Boolean with the same
        // hash, so mixing the two calls still gives a hash consistent with equals. Overflow wraps
        // silently, which is harmless for a hash.
        int hash = ((((((((((((((((Boolean.hashCode(this.showProfile)
                * 31 + java.util.Objects.hashCode(this.showEmail)) * 31 + java.util.Objects.hashCode(this.showPhone)) * 31 + java.util.Objects.hashCode(this.showBio)) * 31 + java.util.Objects.hashCode(this.showLocation)) * 31 + java.util.Objects.hashCode(this.showWebsite)) * 31 + java.util.Objects.hashCode(this.showSignature)) * 31 + java.util.Objects.hashCode(this.showRegistration)) * 31 + java.util.Objects.hashCode(this.showStats)) * 31 + java.util.Objects.hashCode(this.showFriends)) * 31 + java.util.Objects.hashCode(this.showFollowing)) * 31 + java.util.Objects.hashCode(this.showFollowers)) * 31 + java.util.Objects.hashCode(this.showGroups)) * 31 + java.util.Objects.hashCode(this.showMoments)) * 31 + java.util.Objects.hashCode(this.showMedia)) * 31 + java.util.Objects.hashCode(this.showVideos)) * 31 + java.util.Objects.hashCode(this.showArticles)) * 31;
        // Each limit boxes to an Integer whose hash is the value itself. maxArticles is multiplied
        // by 31 once more than maxCommonFriends, so raising maxArticles by 1 adds 31 to the final
        // hash, while raising maxCommonFriends by 1 adds 1.
        int withMaxGroups = (hash + java.util.Objects.hashCode(this.maxGroups)) * 31;
        int withMaxMoments = (withMaxGroups + java.util.Objects.hashCode(this.maxMoments)) * 31;
        int withMaxMedia = (withMaxMoments + java.util.Objects.hashCode(this.maxMedia)) * 31;
        int withMaxVideos = (withMaxMedia + java.util.Objects.hashCode(this.maxVideos)) * 31;
        int withMaxArticles = (withMaxVideos + java.util.Objects.hashCode(this.maxArticles)) * 31;
        return Integer.hashCode(this.maxCommonFriends) + withMaxArticles;
    }

    @Override
    public final String toString() {
        // Builds text of the form ProfilePrivacySettings(showProfile=true, showEmail=true, ...,
        // maxCommonFriends=0), listing every field in declaration order. Each label appended must
        // stay matched to the value that follows it.
        StringBuilder builder = new StringBuilder("ProfilePrivacySettings(showProfile=");
        builder.append(this.showProfile);
        builder.append(", showEmail=");
        builder.append(this.showEmail);
        builder.append(", showPhone=");
        builder.append(this.showPhone); builder.append(", showBio="); builder.append(this.showBio); builder.append(", showLocation=");
        builder.append(this.showLocation); builder.append(", showWebsite="); builder.append(this.showWebsite); builder.append(", showSignature=");
        builder.append(this.showSignature); builder.append(", showRegistration="); builder.append(this.showRegistration); builder.append(", showStats=");
        builder.append(this.showStats); builder.append(", showFriends="); builder.append(this.showFriends); builder.append(", showFollowing=");
        builder.append(this.showFollowing); builder.append(", showFollowers="); builder.append(this.showFollowers); builder.append(", showGroups=");
        builder.append(this.showGroups); builder.append(", showMoments="); builder.append(this.showMoments); builder.append(", showMedia=");
        builder.append(this.showMedia); builder.append(", showVideos="); builder.append(this.showVideos); builder.append(", showArticles=");
        builder.append(this.showArticles);
        builder.append(", maxGroups=");
        builder.append(this.maxGroups);
        builder.append(", maxMoments=");
        builder.append(this.maxMoments); builder.append(", maxMedia="); builder.append(this.maxMedia); builder.append(", maxVideos=");
        builder.append(this.maxVideos); builder.append(", maxArticles="); builder.append(this.maxArticles); builder.append(", maxCommonFriends=");
        return builder.append(this.maxCommonFriends).append(")").toString();
    }
}
