package lorvenix.core

/**
 * One row of the 账号与安全 page: a signed-in session or a known device of the account. [id] is
 * the device id that devices.php removes; [kind] 1 is this device, 2 another signed-in device,
 * 0 a device with no session left.
 */
data class ActiveSession(val id: String, val name: String, val kind: Int)
