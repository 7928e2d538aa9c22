package com.galnenia.lorvenix.feature.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import app.util.enqueueManualRefresh
import app.util.refreshArticleWidgets
import app.util.schedulePeriodicRefresh

/**
 * The public-article home-screen widget: draws the stored article at once, keeps the periodic
 * refresh scheduled and fetches anew; its refresh button asks for a manual refresh.
 */
class LorveNixArticleWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        refreshArticleWidgets(context)
        schedulePeriodicRefresh(context)
        enqueueManualRefresh(context, false)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "com.galnenia.lorvenix.widget.REFRESH_PUBLIC_ARTICLE") {
            enqueueManualRefresh(context, true)
        } else {
            super.onReceive(context, intent)
        }
    }
}
