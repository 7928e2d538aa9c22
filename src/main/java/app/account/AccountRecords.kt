package app.account

// The account page's record types under the names its jobs use (DeviceBlockToggleJob).

/** A sign-in of the account (account_center.php?action=login_history). */
typealias LoginRecord = lorvenix.core.AccountLoginHistory

/** A security event of the account (account_center.php?action=security_events). */
typealias SecurityEvent = lorvenix.core.AccountSecurityEvent

/** A signed-in session of the account (account_center.php?action=summary, sessions). */
typealias AccountRoleRecord = lorvenix.core.ActiveSession
