package app.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galnenia.lorvenix.MainActivity

/** Opens [uri] in MainActivity, one PendingIntent per widget (its id is the request code). */
internal fun deepLinkPendingIntent(appWidgetId: Int, context: Context, uri: String): PendingIntent {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri), context, MainActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    return PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}
