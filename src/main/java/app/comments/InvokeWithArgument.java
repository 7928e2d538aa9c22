/*
 * Defers one call to a one-argument callback and picks the argument by classId: id 0 forwards the
 * article's author id, and every other id forwards the article itself. The return value is always
 * Unit.
 */
package app.comments;

import lorvenix.core.Article;

public final class InvokeWithArgument implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final kotlin.jvm.functions.Function1 callback;
    public final Article content;

    public InvokeWithArgument(kotlin.jvm.functions.Function1 callback, Article content, int classId) {
        this.classId = classId;
        this.callback = callback;
        this.content = content;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                {
                    // The boxed Integer goes to the callback without unboxing, so a null author id
                    // reaches it unchanged.
                    Integer authorId = this.content.getAuthorId();
                    this.callback.invoke(authorId);
                    break;
                }
            default:
                {
                    // Covers every classId except 0, including negative ids, and hands over the
                    // whole article object.
                    this.callback.invoke(this.content);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
