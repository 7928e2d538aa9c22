package lorvenix.core

/** What asking to install a downloaded update led to (UpdateManager.installDownload). */
sealed interface AppUpdateInstall {
    data class Failed(val message: String) : AppUpdateInstall

    /** The system's "install unknown apps" page was opened first. */
    data object InstallPermissionRequested : AppUpdateInstall

    data object InstallerOpened : AppUpdateInstall
}
