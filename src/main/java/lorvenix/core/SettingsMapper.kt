package lorvenix.core

object SettingsMapper {
    /**
     * Copies field by field in the request constructor's order (a Java constructor takes no named
     * arguments). A field added to the settings is not carried over until it is listed here.
     */
    fun fromSettings(settings: ProfilePrivacySettings) = ProfilePrivacyRequest(
        settings.showProfile,
        settings.showEmail,
        settings.showPhone,
        settings.showBio,
        settings.showLocation,
        settings.showWebsite,
        settings.showSignature,
        settings.showRegistration,
        settings.showStats,
        settings.showFriends,
        settings.showFollowing,
        settings.showFollowers,
        settings.showGroups,
        settings.showMoments,
        settings.showMedia,
        settings.showVideos,
        settings.showArticles,
        settings.maxGroups,
        settings.maxMoments,
        settings.maxMedia,
        settings.maxVideos,
        settings.maxArticles,
        settings.maxCommonFriends,
    )
}
