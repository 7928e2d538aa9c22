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
import app.ui.Sender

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
        // The same call as the setContent body app.chat.ComposeContent holds (its last kind), made
        // here directly until that class compiles; then setContent hosts ComposeContent(11, …).
        val app = application as LorveNixApplication
        setContent { Sender.send(app, initialRoute.value as String, launchCounter.intValue, currentComposer, 0) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        initialRoute.value = intent.dataString.orEmpty()
        launchCounter.intValue += 1
    }
}
