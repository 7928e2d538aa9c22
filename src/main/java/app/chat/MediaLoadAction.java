/*
 * Captures everything a media load needs: a URI, session, context, MainApi, MessageStore,
 * Conversation, cache File, an int mode, a local flag and a set of state holders. When invoked, it
 * launches one MediaLoadCoroutine in the held scope and passes all of these values to it. It does
 * no work of its own, and every field is set once in the constructor and only read afterwards. The
 * same scope is passed both to Launcher.start and into the coroutine.
 */
package app.chat;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import lorvenix.core.MessageStore;
import lorvenix.core.SessionManager;

import concurrency.Launcher;
import concurrency.WorkScope;

import kotlin.jvm.functions.Function0;

import runtime.UnitResult;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

public final class MediaLoadAction implements NoArgFunction {
    public final WorkScope scope;
    public final Uri uri;
    public final SessionManager session;
    /**
     * Forwarded to the coroutine untouched; nothing here branches on it.
     */
    public final int mode;
    public final Context context;
    public final MainApi repository;
    public final StateHolder isLoading;
    public final StateHolder title;
    public final StateHolder error;
    /**
     * Forwarded as is, like mode.
     */
    public final boolean isLocal;
    public final MessageStore downloader;
    public final Conversation settings;
    public final StateHolder isPlaying;
    public final IntStateHolder progress;
    public final StateHolder duration;
    public final StateHolder position;
    public final StateHolder volume;
    public final LongValue playbackState;
    public final StateHolder isBuffering;
    public final StateHolder hasNext;
    public final StateHolder hasPrevious;
    public final StateHolder isMuted;
    public final StateHolder isShuffled;
    public final File cacheFile;

    /**
     * Arguments are stored in the order given. The StateHolder parameters share one type, so
     * swapping two of them at a call site compiles and silently swaps the states the coroutine
     * receives.
     */
    public MediaLoadAction(WorkScope coroutineScope, Uri uri, SessionManager sessionManager, int i, Context context, MainApi mainApi, StateHolder mutableState, StateHolder mutableState2, StateHolder mutableState3, boolean z, MessageStore messageStore, Conversation conversation, StateHolder mutableState4, IntStateHolder mutableIntState, StateHolder mutableState5, StateHolder mutableState6, StateHolder mutableState7, LongValue longValue, StateHolder mutableState8, StateHolder mutableState9, StateHolder mutableState10, StateHolder mutableState11, StateHolder mutableState12, File file) {
        this.scope = coroutineScope;
        this.uri = uri;
        this.session = sessionManager;
        this.mode = i;
        this.context = context;
        this.repository = mainApi;
        this.isLoading = mutableState;
        this.title = mutableState2;
        this.error = mutableState3;
        this.isLocal = z;
        this.downloader = messageStore;
        this.settings = conversation;
        this.isPlaying = mutableState4;
        this.progress = mutableIntState;
        this.duration = mutableState5;
        this.position = mutableState6;
        this.volume = mutableState7;
        this.playbackState = longValue;
        this.isBuffering = mutableState8;
        this.hasNext = mutableState9;
        this.hasPrevious = mutableState10;
        this.isMuted = mutableState11;
        this.isShuffled = mutableState12;
        this.cacheFile = file;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The coroutine's argument order differs from the field order: scope appears after error
        // and cacheFile comes last. When a field is added, this call and the constructor must be
        // updated in step.
        Launcher.start(this.scope, null, null,
                new MediaLoadCoroutine(this.uri, this.session, this.mode, this.context, this.repository, this.isLoading,
                        this.title, this.error, this.scope, this.isLocal, this.downloader, this.settings, this.isPlaying,
                        this.progress, this.duration, this.position, this.volume, this.playbackState, this.isBuffering,
                        this.hasNext, this.hasPrevious, this.isMuted, this.isShuffled, this.cacheFile, null), 3);
        // Returns as soon as the launch call returns, without waiting on the coroutine or reading
        // its outcome.
        return UnitResult.INSTANCE;
    }
}
