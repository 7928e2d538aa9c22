package call

/** How the app's registration with the system call framework went (CallFrameworkStatusMessage). */
enum class CallAvailabilityStatus { Registered, UnsupportedVersion, Unavailable }
