/*
 * Renders one of four small composable pieces over a single MutableState. switchId chooses the
 * piece and fixes the value type the state must hold: a List for a count summary, a nullable
 * VideoComment for a reply label, a String edited through d3_2.a, or a Boolean that picks one of
 * two vector icons and a description. invoke forwards to i, which casts its arguments to a
 * Composer and a Number and either emits the piece or calls composer.R. Both icons are built from
 * path data on first use and kept in the static s8_2.a and s7_2.a fields for later calls.
 */
package app.account;

import app.dispatch.v1_2;

import lorvenix.core.VideoComment;
import app.profile.FieldSetter;
import app.video.VideoEditorComposables;

import java.util.List;

import app.util.s7_2;
import app.util.s8_2;

import androidx.compose.ui.graphics.SolidColor;
import o2.p_2;

import kotlin.Unit;

import s1.d3_2;
import s1.h5_2;
import s1.n1_2;

import androidx.compose.ui.graphics.vector.ImageVector;
import u2.g0_2;

import v1.k_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class SettingsLambda implements kotlin.jvm.functions.Function2 {

    /**
     * 0, 1 and 2 pick the list, comment and text branches; any other value takes the Boolean icon
     * branch.
     */
    public final int switchId;
    /**
     * Shared by all branches but cast to a different type in each, so a value of the wrong type
     * throws ClassCastException once that branch renders. A null value fails in the list and
     * Boolean branches, gives the fallback label in the comment branch, and is passed on to d3_2.a
     * in the text branch.
     */
    public final MutableState token;

    public SettingsLambda(MutableState token, int switchId) {
        this.switchId = switchId;
        this.token = token;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        return i(obj, changed);
    }

    public final Object i(Object obj, Object changed) {
        int switchId = this.switchId;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.token;
        switch (switchId) {
            case 0: {
                Composer composer = (Composer) obj;
                // Only the low two bits count: 2 or 6 both give 2 and leave the choice to
                // composer.B, while 0, 1 or 3 always render.
                int dirty = ((Number) changed).intValue();
                // Recompose unless nothing changed and the composer may skip.
                if ((dirty & 3) != 2 || !composer.B()) {
                    String summary;
                    // The list is read twice, once for isEmpty and once for size. With three
                    // entries the text is "3" followed by the fixed suffix, and an empty list gets
                    // its own fixed text instead of a count of 0.
                    if (((List) mutableState.getValue()).isEmpty()) {
                        summary = "暂无拉黑用户";
                    } else {
                        summary = "" + ((List) mutableState.getValue()).size() + " 位用户无法与你互动";
                    }
                    h5_2.b(summary, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
                composer.R();
                break;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int dirty = ((Number) changed).intValue();
                if ((dirty & 3) != 2 || !composer.B()) {
                    VideoComment parent = (VideoComment) mutableState.getValue();
                    // A null comment gives a null label, which the next check replaces with the
                    // fixed prompt; otherwise r.q_2.e gets the fixed prefix and
                    // getDisplayNameOrDefault.
                    String label = parent != null ? r.q_2.e("回复 ", parent.getDisplayNameOrDefault()) : null;
                    if (label == null) {
                        label = "写评论";
                    }
                    h5_2.b(label, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
                composer.R();
                break;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int dirty = ((Number) changed).intValue();
                if ((dirty & 3) != 2 || !composer.B()) {
                    String targetLanguage = (String) mutableState.getValue();
                    // The lookup below sits between composer.W with this constant and
                    // composer.p(false), and d3_2.a runs only after that pair.
                    composer.W(5004770);
                    // Remembered setter, created once per composition slot.
                    Object it = composer.L();
                    if (it == k_2.a) {
                        // Built only when composer.L returns k_2.a and then passed to composer.g0;
                        // it wraps this same token state, with 13 as its second argument.
                        it = new FieldSetter(mutableState, 13);
                        composer.g0(it);
                    }
                    kotlin.jvm.functions.Function1 onValueChange = (kotlin.jvm.functions.Function1) it;
                    composer.p(false);
                    // The current string goes in first and the setter second, with
                    // VideoEditorComposables.targetLanguageLabel sixth; the remaining values are
                    // passed as given.
                    d3_2.a(targetLanguage, onValueChange, null, false, null, VideoEditorComposables.targetLanguageLabel,
                            null, null, null, null, null, false, 4, 2, null, null, composer, 1572912, 905969664,
                            7602108);
                    break;
                }
                composer.R();
                break;
            }
            default: {
                Composer composer = (Composer) obj;
                int dirty = ((Number) changed).intValue();
                if ((dirty & 3) != 2 || !composer.B()) {
                    ImageVector icon;
                    String desc;
                    // The state is read here to choose the icon and read again below to choose the
                    // description.
                    if (((Boolean) mutableState.getValue()).booleanValue()) {
                        icon = s8_2.a;
                        // While s8_2.a is null, the path is assembled and stored there; later
                        // calls that find it set reuse it without rebuilding.
                        if (icon == null) {
                            u2.e_2 builder = new u2.e_2("Filled.Shuffle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int fill = g0_2.a;
                            SolidColor solidColor = new SolidColor(p_2.b);
                            v1_2 pathBuilder = new v1_2(5);
                            pathBuilder.u(10.59f, 9.17f);
                            pathBuilder.s(5.41f, 4.0f);
                            pathBuilder.s(4.0f, 5.41f);
                            pathBuilder.t(5.17f, 5.17f);
                            pathBuilder.t(1.42f, -1.41f);
                            pathBuilder.j();
                            pathBuilder.u(14.5f, 4.0f);
                            pathBuilder.t(2.04f, 2.04f);
                            pathBuilder.s(4.0f, 18.59f);
                            pathBuilder.s(5.41f, 20.0f);
                            pathBuilder.s(17.96f, 7.46f);
                            pathBuilder.s(20.0f, 9.5f);
                            pathBuilder.s(20.0f, 4.0f);
                            pathBuilder.r(-5.5f);
                            pathBuilder.j();
                            pathBuilder.u(14.83f, 13.41f);
                            pathBuilder.t(-1.41f, 1.41f);
                            pathBuilder.t(3.13f, 3.13f);
                            pathBuilder.s(14.5f, 20.0f);
                            pathBuilder.s(20.0f, 20.0f);
                            pathBuilder.A(-5.5f);
                            pathBuilder.t(-2.04f, 2.04f);
                            pathBuilder.t(-3.13f, -3.13f);
                            pathBuilder.j();
                            // All path calls above must run before this line, since pathBuilder.a
                            // goes to u2.e_2.a before builder.b yields the icon cached in s8_2.a.
                            u2.e_2.a(builder, pathBuilder.a, 0, solidColor);
                            icon = builder.b();
                            s8_2.a = icon;
                        }
                        // Re-reads the state: if it is unchanged since the branch test, the first
                        // text is chosen, and the else text is reached only if the value flipped
                        // between the two reads.
                        if (((Boolean) mutableState.getValue()).booleanValue()) {
                            desc = "随机播放，点击切换顺序";
                        } else {
                            desc = "顺序播放，点击切换随机";
                        }
                    } else {
                        icon = s7_2.a;
                        // Same build-once pattern as the other icon, over s7_2.a, with its path
                        // calls split by six j calls.
                        if (icon == null) {
                            u2.e_2 builder2 = new u2.e_2("Filled.FormatListNumbered", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int fill2 = g0_2.a;
                            SolidColor solidColor2 = new SolidColor(p_2.b);
                            v1_2 pathBuilder2 = new v1_2(5);
                            pathBuilder2.u(2.0f, 17.0f);
                            pathBuilder2.r(2.0f);
                            pathBuilder2.A(0.5f);
                            pathBuilder2.s(3.0f, 17.5f);
                            pathBuilder2.A(1.0f);
                            pathBuilder2.r(1.0f);
                            pathBuilder2.A(0.5f);
                            pathBuilder2.s(2.0f, 19.0f);
                            pathBuilder2.A(1.0f);
                            pathBuilder2.r(3.0f);
                            pathBuilder2.A(-4.0f);
                            pathBuilder2.s(2.0f, 16.0f);
                            pathBuilder2.A(1.0f);
                            pathBuilder2.j();
                            pathBuilder2.u(3.0f, 8.0f);
                            pathBuilder2.r(1.0f);
                            pathBuilder2.s(4.0f, 4.0f);
                            pathBuilder2.s(2.0f, 4.0f);
                            pathBuilder2.A(1.0f);
                            pathBuilder2.r(1.0f);
                            pathBuilder2.A(3.0f);
                            pathBuilder2.j();
                            pathBuilder2.u(2.0f, 11.0f);
                            pathBuilder2.r(1.8f);
                            pathBuilder2.s(2.0f, 13.1f);
                            pathBuilder2.A(0.9f);
                            pathBuilder2.r(3.0f);
                            pathBuilder2.A(-1.0f);
                            pathBuilder2.s(3.2f, 13.0f);
                            pathBuilder2.s(5.0f, 10.9f);
                            pathBuilder2.s(5.0f, 10.0f);
                            pathBuilder2.s(2.0f, 10.0f);
                            pathBuilder2.A(1.0f);
                            pathBuilder2.j();
                            pathBuilder2.u(7.0f, 5.0f);
                            pathBuilder2.A(2.0f);
                            pathBuilder2.r(14.0f);
                            pathBuilder2.s(21.0f, 5.0f);
                            pathBuilder2.s(7.0f, 5.0f);
                            pathBuilder2.j();
                            pathBuilder2.u(7.0f, 19.0f);
                            pathBuilder2.r(14.0f);
                            pathBuilder2.A(-2.0f);
                            pathBuilder2.s(7.0f, 17.0f);
                            pathBuilder2.A(2.0f);
                            pathBuilder2.j();
                            pathBuilder2.u(7.0f, 13.0f);
                            pathBuilder2.r(14.0f);
                            pathBuilder2.A(-2.0f);
                            pathBuilder2.s(7.0f, 11.0f);
                            pathBuilder2.A(2.0f);
                            pathBuilder2.j();
                            u2.e_2.a(builder2, pathBuilder2.a, 0, solidColor2);
                            icon = builder2.b();
                            s7_2.a = icon;
                        }
                        // Same re-read as in the other branch: with the value still false, the
                        // second text is chosen.
                        if (((Boolean) mutableState.getValue()).booleanValue()) {
                            desc = "随机播放，点击切换顺序";
                        } else {
                            desc = "顺序播放，点击切换随机";
                        }
                    }
                    // desc is passed second alongside the chosen icon; both depend on the Boolean,
                    // but they were read at different moments.
                    n1_2.b(icon, desc, null, 0L, composer, 0, 12);
                    break;
                }
                composer.R();
                break;
            }
        }
        return unit;
    }
}
