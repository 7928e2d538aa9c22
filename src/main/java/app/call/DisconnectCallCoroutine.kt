package app.call

import android.telecom.DisconnectCause
import r4.e_2

// 以本地原因（DisconnectCause.LOCAL）断开通话，返回断开结果
suspend fun disconnectCall(scope: e_2) = scope.Y(DisconnectCause(DisconnectCause.LOCAL))
