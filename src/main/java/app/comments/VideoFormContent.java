/*
 * Renders a submit button inside a composable lambda and builds the FetchTask that the button
 * runs, keeping it while its inputs stay the same. Mode 0 works with an Article, a Map, a
 * ContentResolver and an onSubmit callback. Mode 1 works with a Moment and extra MutableState
 * holders, which it stores in the same Object fields. In each mode, i reads several states to
 * decide whether the button is enabled and checks whether any captured input changed. It then
 * either reuses the FetchTask kept by the Composer or creates a new one, and passes it with an
 * inner content lambda to s1.t3_2.h.
 */
package app.comments;

import android.content.ContentResolver;

import app.chat.ComposeLambda;
import app.chat.GroupActionButtons;

import lorvenix.core.Article;
import lorvenix.core.MainApi;
import lorvenix.core.Moment;

import java.util.List;
import java.util.Map;

import app.profile2.ArticleComposables;
import app.profile2.DynamicDetailScreen;

public final class VideoFormContent implements kotlin.jvm.functions.Function2 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState titleState;
    public final MainApi api;
    public final int mode;
    /**
     * map, resolver, pickerArgs, folderName and onSubmit are typed Object because each mode stores
     * a different kind of value in them; the casts in i match only the constructor that set mode.
     */
    public final Object map;
    public final androidx.compose.runtime.MutableState descriptionState;
    public final Object resolver;
    public final Object pickerArgs;
    public final Object folderName;
    public final androidx.compose.runtime.MutableState urlState;
    public final androidx.compose.runtime.MutableState sourceState;
    public final androidx.compose.runtime.MutableState uriState;
    public final Object onSubmit;
    public final androidx.compose.runtime.MutableState errorState;
    public final androidx.compose.runtime.MutableState statusState;

    // Mode 0: the submit button is enabled once both text fields are non-blank.
    public VideoFormContent(
            ContentResolver resolver,
            kotlin.jvm.functions.Function0 onSubmit,
            String folderName,
            Map map,
            kotlinx.coroutines.CoroutineScope scope,
            androidx.compose.runtime.MutableState titleState,
            androidx.compose.runtime.MutableState descriptionState,
            androidx.compose.runtime.MutableState urlState,
            androidx.compose.runtime.MutableState sourceState,
            androidx.compose.runtime.MutableState uriState,
            androidx.compose.runtime.MutableState errorState,
            androidx.compose.runtime.MutableState statusState,
            Article article,
            MainApi api
    ) {
        // mode is fixed by the constructor and picks the branch in i; this constructor always sets
        // 0.
        this.mode = 0;
        this.scope = scope;
        this.titleState = titleState;
        this.map = map;
        this.descriptionState = descriptionState;
        this.resolver = resolver;
        this.api = api;
        // pickerArgs holds the Article in this mode, and branch 0 casts it back to Article.
        this.pickerArgs = article;
        this.urlState = urlState;
        this.sourceState = sourceState;
        this.uriState = uriState;
        this.folderName = folderName;
        this.onSubmit = onSubmit;
        this.errorState = errorState;
        this.statusState = statusState;
    }

    // Mode 1: the submit button is enabled when the text is non-blank or the list is non-empty.
    public VideoFormContent(
            kotlinx.coroutines.CoroutineScope scope,
            androidx.compose.runtime.MutableState collectorState,
            androidx.compose.runtime.MutableState collectorValue,
            androidx.compose.runtime.MutableState sourceState,
            androidx.compose.runtime.MutableState uriState,
            androidx.compose.runtime.MutableState titleState,
            androidx.compose.runtime.MutableState errorState,
            androidx.compose.runtime.MutableState resolverState,
            androidx.compose.runtime.MutableState pickerArgsState,
            androidx.compose.runtime.MutableState folderNameState,
            androidx.compose.runtime.MutableState statusState,
            androidx.compose.runtime.MutableState onSubmitState,
            Moment moment,
            MainApi api
    ) {
        // Mode 1 fills fields from parameters with other names. titleState gets collectorState,
        // uriState gets titleState and statusState gets resolverState, while resolver, pickerArgs,
        // folderName and onSubmit hold androidx.compose.runtime.MutableState states.
        this.mode = 1;
        this.scope = scope;
        this.api = api;
        this.map = moment;
        this.titleState = collectorState;
        this.descriptionState = collectorValue;
        this.urlState = sourceState;
        this.sourceState = uriState;
        this.uriState = titleState;
        this.errorState = errorState;
        this.statusState = resolverState;
        this.resolver = pickerArgsState;
        this.pickerArgs = folderNameState;
        this.folderName = statusState;
        this.onSubmit = onSubmitState;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // invoke forwards to i, which holds all the drawing logic.
        return i(o1, o2);
    }

    public final Object i(Object o1, Object o2) {
        int value;
        switch (this.mode) {
            case 0: {
                // These casts rely on the mode-0 constructor having stored an Article and a String
                // in these Object fields.
                Article articleUri = (Article) this.pickerArgs;
                String folder = (String) this.folderName;
                androidx.compose.runtime.Composer __composer = (androidx.compose.runtime.Composer) o1;
                value = ((Number) o2).intValue();
                // If the low two bits of the int are 2 and __composer.B() returns true, R() is
                // called and the button is not drawn in this pass.
                if ((value & 0x3) == 0x2 && __composer.B()) {
                    __composer.R();
                } else {
                    // The button is enabled only when three things hold: the boolean read from
                    // errorState is false, ne.j_2.C returns false for the string built from
                    // urlState, and it also returns false for the one built from sourceState. If
                    // any one of these fails, the button is disabled.
                    boolean enabled = !ArticleComposables.readBooleanState(this.errorState)
                        && !ne.j_2.C(ne.j_2.V((String) this.urlState.getValue()).toString())
                        && !ne.j_2.C(ne.j_2.V((String) this.sourceState.getValue()).toString());
                    // W(-1224400529) and the later p(false) surround the block that reads and
                    // stores the FetchTask; both modes use the same key.
                    __composer.W(-1224400529);
                    // Each captured input is checked with __composer.i or __composer.g, and the
                    // results are joined with the non-short-circuit |, so every check runs on
                    // every pass even after one has already returned true.
                    boolean dirty = __composer.i(this.scope);
                    boolean other0 = __composer.g(this.titleState);
                    boolean other1 = __composer.i((Map) this.map);
                    boolean changedUri = __composer.g(this.descriptionState)
                        | __composer.i((ContentResolver) this.resolver)
                        | __composer.i(this.api)
                        | __composer.i(articleUri)
                        | __composer.g(this.urlState)
                        | __composer.g(this.sourceState)
                        | __composer.g(this.uriState)
                        | __composer.g(folder)
                        | __composer.g((kotlin.jvm.functions.Function0) this.onSubmit);
                    // A new FetchTask is built and stored with g0 when the remembered value equals
                    // v1.k_2.a or when any input changed; otherwise the earlier task is reused, so
                    // the button's action stays the same object while its inputs stay the same.
                    Object rememberedValue = __composer.L();
                    if ((dirty | other0 | other1) | changedUri || rememberedValue == v1.k_2.a) {
                        // The argument order here differs from the field order: resolver, onSubmit
                        // and folder come first and api comes last.
                        rememberedValue = new FetchTask(
                            (ContentResolver) this.resolver,
                            (kotlin.jvm.functions.Function0) this.onSubmit,
                            folder,
                            (Map) this.map,
                            this.scope,
                            this.errorState,
                            this.statusState,
                            this.titleState,
                            this.descriptionState,
                            this.urlState,
                            this.sourceState,
                            this.uriState,
                            articleUri,
                            this.api
                        );
                        __composer.g0(rememberedValue);
                    }
                    // The remembered object is a FetchTask in this branch, and it is used directly
                    // as the Function0 the button calls.
                    kotlin.jvm.functions.Function0 submit = (kotlin.jvm.functions.Function0) rememberedValue;
                    __composer.p(false);
                    // The inner content is built by d2.m_2.d with a fixed key and a ComposeLambda
                    // of kind 2 that reads articleUri and errorState.
                    s1.t3_2.h(
                        submit,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        d2.m_2.d(
                            1729320993,
                            new ComposeLambda(2, articleUri, this.errorState),
                            __composer
                        ),
                        __composer,
                        0x30000000,
                        0x1FA
                    );
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // This branch is taken for every mode other than 0, which only the mode-1
                // constructor produces.
                Moment moment = (Moment) this.map;
                androidx.compose.runtime.Composer __composer = (androidx.compose.runtime.Composer) o1;
                value = ((Number) o2).intValue();
                if ((value & 0x3) == 0x2 && __composer.B()) {
                    __composer.R();
                } else {
                    // If DynamicDetailScreen.isFlagSet returns true, the button is disabled
                    // whatever the text and the list hold. If it returns false, either a false
                    // result from ne.j_2.C on titleState's string or a non-empty List in
                    // errorState is enough to enable it.
                    boolean enabled = !DynamicDetailScreen.isFlagSet(this.uriState)
                        && (!ne.j_2.C((String) this.titleState.getValue())
                            || !((List) this.errorState.getValue()).isEmpty());
                    __composer.W(-1224400529);
                    // scope, api and moment are joined into one flag, and every check still runs
                    // because | does not short-circuit.
                    boolean dirty = __composer.i(this.scope) | __composer.i(this.api) | __composer.i(moment);
                    boolean other0 = __composer.g(this.titleState);
                    boolean other1 = __composer.g(this.descriptionState);
                    boolean changedUrl = __composer.g(this.urlState)
                        | __composer.g(this.sourceState);
                    Object rememberedValue = __composer.L();
                    if ((dirty | other0 | other1) | changedUrl || rememberedValue == v1.k_2.a) {
                        // Mode 1 uses the other FetchTask constructor, which starts with scope and
                        // uriState and ends with moment and api.
                        rememberedValue = new FetchTask(
                            this.scope,
                            this.uriState,
                            this.statusState,
                            this.errorState,
                            this.titleState,
                            this.descriptionState,
                            this.urlState,
                            (androidx.compose.runtime.MutableState) this.resolver,
                            (androidx.compose.runtime.MutableState) this.pickerArgs,
                            (androidx.compose.runtime.MutableState) this.folderName,
                            this.sourceState,
                            (androidx.compose.runtime.MutableState) this.onSubmit,
                            moment,
                            this.api
                        );
                        __composer.g0(rememberedValue);
                    }
                    kotlin.jvm.functions.Function0 submit = (kotlin.jvm.functions.Function0) rememberedValue;
                    __composer.p(false);
                    // The inner content uses GroupActionButtons with uriState and the value 8,
                    // under its own fixed key.
                    s1.t3_2.h(
                        submit,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        d2.m_2.d(
                            -1393070157,
                            new GroupActionButtons(this.uriState, 8),
                            __composer
                        ),
                        __composer,
                        0x30000000,
                        0x1FA
                    );
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
