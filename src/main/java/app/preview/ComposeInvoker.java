/*
 * Restart lambda for a composable. It keeps every argument of ComposeHelper.render and replays the
 * call with the Composer it is given. Before the call, both stored flag sets are passed through
 * ComposerKt.updateChangedFlags.
 */
package app.preview;

import app.composition.Composer;
import app.composition.ComposerKt;
import app.functions.OneArgFunction;
import app.functions.SuspendFunction2;
import app.layout.LayoutState;
import app.modifier.ModifierChain;
import app.modifier.ModifierSet;
import app.profile2.ComposeHelper;
import core.ValueKey;
import kotlin.Unit;

public final class ComposeInvoker implements SuspendFunction2 {

    public final ValueKey handle;
    public final String name;
    public final ModifierChain modifiers;
    public final OneArgFunction callback;
    public final ModifierSet config;
    public final LayoutState scope;
    public final int flagsA;
    public final int flagsB;

    public ComposeInvoker(ValueKey handle, String name, ModifierChain modifiers, OneArgFunction callback, ModifierSet config, LayoutState scope, int flagsA, int flagsB) {
        this.handle = handle;
        this.name = name;
        this.modifiers = modifiers;
        this.callback = callback;
        this.config = config;
        this.scope = scope;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // OR-ing in 1 sets the lowest changed bit, which Compose uses to make a replayed call run
        // instead of being skipped.
        int composeChanged = ComposerKt.updateChangedFlags(flagsA | 1);
        // flagsB changes only through updateChangedFlags, with no extra bit added.
        int changedFlags = ComposerKt.updateChangedFlags(flagsB);
        ComposeHelper.render(handle, name, modifiers, callback, config, scope, composer, composeChanged, changedFlags);
        return Unit.INSTANCE;
    }
}
