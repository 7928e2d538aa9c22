package app.call

import android.telecom.DisconnectCause
import androidx.core.telecom.CallControlScope

// 以本地原因（DisconnectCause.LOCAL）断开通话，返回断开结果
suspend fun disconnectCall(scope: CallControlScope) = scope.disconnect(DisconnectCause(DisconnectCause.LOCAL))
