/*
 * Adapts three composables to a two-argument Kotlin function. invoke casts the first argument to a
 * Composer, and kind picks the call, with first, second and function cast to the types that call
 * needs. Kind 0 calls AuthDialogHelper.AuthDialog, kind 1 calls MembershipUi.renderMembers, and
 * any other kind calls ApprovalDialogs.show. Every path ignores changed and returns Unit.
 */
package app.permission;

import java.util.List;

import app.approval.ApprovalDialogs;

import app.profile2.AuthDialogHelper;
import app.profile2.MembershipUi;

import app.runtime.g_2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import lorvenix.core.MainApi;
import lorvenix.core.NativeOAuthRequest;

public final class DialogContent implements kotlin.jvm.functions.Function2 {

    public final Object first;

    public final Object second;

    public final kotlin.Function function;

    public final int kind;

    public DialogContent(Object obj, Object obj2, kotlin.Function function, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.function = function;
    }

    /**
     * Fixes kind at 1 and stores the Function0 in function and the Function1 in second, matching
     * the casts in case 1; storing them the other way round would make those casts throw
     * ClassCastException.
     */
    public DialogContent(List list, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 function1, int i) {
        this.kind = 1;
        this.first = list;
        this.function = function0;
        this.second = function1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        return i(composerArg, changed);
    }

    /**
     * Each branch relies on the constructor having stored values of exactly these types for that
     * kind; a mismatch fails with ClassCastException at the first cast.
     */
    public final Object i(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0:
                MainApi mainApi = (MainApi) this.first;
                NativeOAuthRequest nativeOAuthRequest = (NativeOAuthRequest) this.second;
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.function;
                AuthDialogHelper.AuthDialog(mainApi, nativeOAuthRequest, function0, (Composer) composerArg, v1.b_2.C(385));
                break;
            case 1:
                List list = (List) this.first;
                kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) this.function;
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.second;
                MembershipUi.renderMembers(list, function02, function1, (Composer) composerArg, v1.b_2.C(49));
                break;
            default:
                String str = (String) this.first;
                String str2 = (String) this.second;
                g_2 composableLambda = (g_2) this.function;
                ApprovalDialogs.show(str, str2, composableLambda, (Composer) composerArg, v1.b_2.C(385));
                break;
        }
        return Unit.INSTANCE;
    }
}
