/*
 * Builds and pushes the RemoteViews for every article widget instance of the provider:
 * refreshArticleWidgets looks up the instance ids and runs updateWidget on each. updateWidget
 * picks a layout from the widget's size options, fills title and status text from a private
 * SharedPreferences file written elsewhere, and wires two taps: the panel opens a deep link and
 * the refresh button broadcasts a refresh action back to the provider.
 */
package app.util

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.galnenia.lorvenix.R
import com.galnenia.lorvenix.feature.widgets.LorveNixArticleWidgetProvider

internal fun articleWidgetIds(context: Context): IntArray {
    val appWidgetManager = AppWidgetManager.getInstance(context)
    val componentName = ComponentName(context, LorveNixArticleWidgetProvider::class.java)
    return appWidgetManager.getAppWidgetIds(componentName)
}

internal fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
    val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
    val minWidth = options.getInt("appWidgetMinWidth")
    val minHeight = options.getInt("appWidgetMinHeight")
    // Either threshold is enough, so 200x180 dp picks the medium layout; missing size options read
    // as 0 and pick the small one.
    val layoutResource = if (minWidth >= 250 || minHeight >= 170) {
        R.layout.lorvenix_widget_article_medium
    } else {
        R.layout.lorvenix_widget_article_small
    }
    val views = RemoteViews(context.packageName, layoutResource)
    val prefs = context.getSharedPreferences("lorvenix-public-widget-content", Context.MODE_PRIVATE)

    val articleId = prefs.getInt("article_id", 0)
    val storedTitle = prefs.getString("article_title", null)
    val isOffline = prefs.getBoolean("offline", false)
    val title = if (storedTitle.isNullOrBlank()) {
        context.getString(R.string.widget_article_placeholder)
    } else {
        storedTitle
    }

    views.setTextViewText(R.id.widget_article_title, title)
    // Offline takes precedence over an empty title, so an offline widget never shows the empty
    // message.
    val statusText = if (isOffline) {
        context.getString(R.string.widget_article_offline)
    } else if (storedTitle.isNullOrBlank()) {
        context.getString(R.string.widget_article_empty)
    } else {
        context.getString(R.string.widget_article_public_only)
    }
    views.setTextViewText(R.id.widget_article_status, statusText)

    // The default id 0, or any negative id, falls back to the tab link instead of an article link.
    val articleUri = if (articleId > 0) "lorvenix://article?id=$articleId" else "lorvenix://tab?index=3"
    views.setOnClickPendingIntent(R.id.widget_article_panel, deepLinkPendingIntent(appWidgetId, context, articleUri))

    val refreshIntent = Intent(context, LorveNixArticleWidgetProvider::class.java).apply {
        action = "com.galnenia.lorvenix.widget.REFRESH_PUBLIC_ARTICLE"
    }
    // Using the widget id as request code keeps one distinct PendingIntent per widget instead of
    // all widgets sharing one.
    val pendingIntent = android.app.PendingIntent.getBroadcast(
        context,
        appWidgetId,
        refreshIntent,
        android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
    )
    views.setOnClickPendingIntent(R.id.widget_refresh, pendingIntent)

    appWidgetManager.updateAppWidget(appWidgetId, views)
}

internal fun refreshArticleWidgets(context: Context) {
    val manager = AppWidgetManager.getInstance(context)
    articleWidgetIds(context).forEach { updateWidget(context, manager, it) }
}
