package com.galnenia.lorvenix

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.chat.ComposeContent
import com.galnenia.lorvenix.core.AppUpdateCheckWorker

/**
 * The app's one activity. [initialRoute] holds the link it was opened with ("" for none);
 * [launchCounter] is bumped on each new intent, so the same link is handled again.
 */
class MainActivity : ComponentActivity() {
    val initialRoute: MutableState<String?> = mutableStateOf("")
    val launchCounter: MutableIntState = mutableIntStateOf(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialRoute.value = intent?.dataString.orEmpty()
        // The body is the lowered content app.chat.ComposeContent holds (its last kind), which
        // hands the application, the link and the counter to the root composable (app.ui.Sender).
        val content = ComposeContent(11, application, this)
        setContent { content.invoke(currentComposer, 0) }
        // Asked once a launch: a recreated activity (after a rotation) finds the work already kept.
        if (savedInstanceState == null) AppUpdateCheckWorker.schedule(this)
    }

    /** The home shell has handled the link: it isn't handed on again, after a sign-in or when the activity is made again. */
    fun clearRoute() {
        initialRoute.value = ""
        intent?.data = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        initialRoute.value = intent.dataString.orEmpty()
        launchCounter.intValue += 1
    }
}
