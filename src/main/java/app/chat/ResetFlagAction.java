/*
 * Gives each of 29 branches a no-argument callback that writes one fixed value into a single
 * Compose state, chosen by tag. Some branches set null, some set true or false directly, and
 * others pass the state with a fixed boolean to setters in CallScreenUtils, ArticleComposables or
 * DynamicDetailScreen. Any tag outside 0 to 27 falls to the default, which stores Boolean.FALSE.
 */
package app.chat;

import app.profile2.ArticleComposables;
import app.profile2.DynamicDetailScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagAction implements Function0 {
    public final int tag;
    public final androidx.compose.runtime.MutableState flag;

    /**
     * The state's value type is not checked. Tags that store null, tags that store a Boolean and
     * tags that call helpers all accept the same MutableState.
     */
    public ResetFlagAction(androidx.compose.runtime.MutableState flag, int tag) {
        this.tag = tag;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (tag) {
            case 0:
                CallScreenUtils.setFlag(flag, true);
                break;
            case 1:
                // Storing null clears the state; tags 6, 7, 8, 15 and 18 do the same.
                flag.setValue(null);
                break;
            case 2:
                CallScreenUtils.setFlag(flag, false);
                break;
            case 3:
                flag.setValue(Boolean.FALSE);
                break;
            case 4:
                flag.setValue(Boolean.FALSE);
                break;
            case 5:
                CallScreenUtils.setFlag(flag, false);
                break;
            case 6:
                flag.setValue(null);
                break;
            case 7:
                flag.setValue(null);
                break;
            case 8:
                flag.setValue(null);
                break;
            case 9:
                CallScreenUtils.setFlag(flag, false);
                break;
            case 10:
                flag.setValue(Boolean.FALSE);
                break;
            case 11:
                CallScreenUtils.setFlag(flag, false);
                break;
            case 12:
                CallScreenUtils.setFlag(flag, false);
                break;
            case 13:
                flag.setValue(Boolean.FALSE);
                break;
            case 14:
                CallScreenUtils.setFlag(flag, false);
                break;
            case 15:
                flag.setValue(null);
                break;
            case 16:
                // Autoboxes to Boolean.TRUE, the same value that tags 26 and 27 store. Tag 17
                // likewise stores Boolean.FALSE.
                flag.setValue(true);
                break;
            case 17:
                flag.setValue(false);
                break;
            case 18:
                flag.setValue(null);
                break;
            case 19:
                // Tags 19 and 20 use ArticleComposables.setFlagState with true and then false.
                // Tags 21 to 25 use three different DynamicDetailScreen setters.
                ArticleComposables.setFlagState(flag, true);
                break;
            case 20:
                ArticleComposables.setFlagState(flag, false);
                break;
            case 21:
                DynamicDetailScreen.setFlagState(flag, false);
                break;
            case 22:
                DynamicDetailScreen.setVisibleState(flag, false);
                break;
            case 23:
                DynamicDetailScreen.setFlagState(flag, true);
                break;
            case 24:
                DynamicDetailScreen.setVisibleState(flag, true);
                break;
            case 25:
                DynamicDetailScreen.setToggleState(flag, false);
                break;
            case 26:
                flag.setValue(Boolean.TRUE);
                break;
            case 27:
                flag.setValue(Boolean.TRUE);
                break;
            default:
                // Covers tag 28 and every unlisted value, negatives included.
                flag.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
