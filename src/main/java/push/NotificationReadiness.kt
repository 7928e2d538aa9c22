package push

/** Whether this installation can be reached by push: what the push status panel tells. */
enum class NotificationReadiness {
    Ready,

    /** No Firebase configuration in this build, so no real FCM token can be had. */
    MissingOptions,

    /** The user has turned the app's notifications off. */
    MissingPermission,
}
