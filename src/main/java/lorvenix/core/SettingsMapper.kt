package lorvenix.core

object SettingsMapper {
    /**
     * Copies field by field with named arguments, so constructor order doesn't matter. A field
     * added to the settings is not carried over until it is listed here.
     */
    fun fromSettings(settings: ProfilePrivacySettings) = ProfilePrivacyRequest(
        showProfile = settings.showProfile,
        showEmail = settings.showEmail,
        showPhone = settings.showPhone,
        showBio = settings.showBio,
        showLocation = settings.showLocation,
        showWebsite = settings.showWebsite,
        showSignature = settings.showSignature,
        showRegistration = settings.showRegistration,
        showStats = settings.showStats,
        showFriends = settings.showFriends,
        showFollowing = settings.showFollowing,
        showFollowers = settings.showFollowers,
        showGroups = settings.showGroups,
        showMoments = settings.showMoments,
        showMedia = settings.showMedia,
        showVideos = settings.showVideos,
        showArticles = settings.showArticles,
        maxGroups = settings.maxGroups,
        maxMoments = settings.maxMoments,
        maxMedia = settings.maxMedia,
        maxVideos = settings.maxVideos,
        maxArticles = settings.maxArticles,
        maxCommonFriends = settings.maxCommonFriends,
    )
}
