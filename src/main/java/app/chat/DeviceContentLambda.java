/*
 * Supplies the parts of a conversation row as small composable lambdas. One Conversation is fixed
 * at construction, and tag picks the avatar, the title, the last-message preview, a second avatar
 * form or an unread badge. Each branch first tests the bit flags passed as the second argument
 * and, when composer.B() also returns true, calls composer.R() instead of drawing. The badge
 * branch nests a ButtonLabelLambda for the same conversation.
 */
package app.chat;

import lorvenix.core.Conversation;
import app.util.AvatarImage;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws one part of a conversation row: tag selects the part and info supplies the data. Every
 * branch casts the first argument to androidx.compose.runtime.Composer and the second to Number.
 */
public final class DeviceContentLambda implements Function2 {
    public final int tag;
    public final Conversation info;

    /**
     * Takes info before tag. The tag is not checked, and any value other than 0 to 4 draws the
     * badge branch.
     */
    public DeviceContentLambda(Conversation info, int tag) {
        this.tag = tag;
        this.info = info;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (tag) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                // Only flags whose low two bits equal 2 can skip drawing. For example, 2 or 6 with
                // composer.B() true call composer.R(), while 3 or 7 always draw.
                if ((((Number) o1).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    Conversation conversation = info;
                    String avatarUrl = conversation.avatarUrl;
                    // avatarUrl is used when it is non-null. Only when it is null does
                    // peerAvatarUrl take its place, and that may itself be null.
                    AvatarImage.Avatar(avatarUrl == null ? conversation.peerAvatarUrl : avatarUrl, null, 34, composer, 384, 2);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    s1.h5_2.b(info.getDisplayTitle(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Identical to tag 1; both render getDisplayTitle() with the same arguments.
                    s1.h5_2.b(info.getDisplayTitle(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    Conversation conversation = info;
                    String lastMessage = conversation.lastMessage;
                    String text = "";
                    // A null lastMessage is treated as an empty string before it is tested.
                    if (lastMessage == null) {
                        lastMessage = "";
                    }
                    // Falls back to the message content when the preview text is blank
                    if (ne.j_2.C(lastMessage)) {
                        String lastMessageContent = conversation.lastMessageContent;
                        if (lastMessageContent != null) {
                            // If lastMessageContent is also null, text stays empty.
                            text = lastMessageContent;
                        }
                    } else {
                        text = lastMessage;
                    }
                    // When the chosen text also passes ne.j_2.C, a fixed string is shown instead.
                    // This call differs from the title calls in three numeric arguments.
                    s1.h5_2.b(ne.j_2.C(text) ? "\u6682\u65e0\u6d88\u606f" : text, null, 0L, 0L, null, 0L, 0L, 0, false, 1, 0, null, composer, 0, 3072, 122878);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    Conversation conversation = info;
                    String avatarUrl = conversation.avatarUrl;
                    // Uses the same URL choice as tag 0, but passes 0.0f, 0 and 6 where tag 0
                    // passes 34, 384 and 2.
                    AvatarImage.Avatar(avatarUrl == null ? conversation.peerAvatarUrl : avatarUrl, null, 0.0f, composer, 0, 6);
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    Conversation conversation = info;
                    // The badge is emitted only for a positive unreadCount. A count of 0 or less
                    // leaves this part empty.
                    if (conversation.unreadCount > 0) {
                        // The label is a ButtonLabelLambda with tag 2 for the same conversation,
                        // wrapped by d2.m_2.d together with the fixed number -1046341676 and the
                        // composer.
                        s1.o_2.a(null, 0L, 0L, d2.m_2.d(-1046341676, new ButtonLabelLambda(conversation, 2), composer), composer, 3072);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
