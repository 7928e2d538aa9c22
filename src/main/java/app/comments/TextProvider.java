/*
 * Produces a value for an optional Article, picked by branch, and wraps it with v1.b_2.w. Branch 0
 * uses the title, branch 1 uses the preview text, and any other value uses the visibility key
 * PrivacyMapper derives from the visible scope. A null article is allowed in every branch.
 */
package app.comments;

import java.util.List;

import lorvenix.core.Article;
import lorvenix.core.PrivacyMapper;

public final class TextProvider implements kotlin.jvm.functions.Function0 {
    public final int branch;
    public final Article source;

    public TextProvider(Article article, int branch2) {
        this.branch = branch2;
        source = article;
    }

    @Override
    public Object invoke() {
        String text = null;
        switch (branch) {
            case 0:
                Article moment = source;
                if (moment != null) {
                    text = moment.getTitle();
                }
                // A null article or a null title both become the empty string before wrapping.
                return v1.b_2.w(text != null ? text : "");
            case 1:
                Article moment2 = source;
                if (moment2 != null) {
                    text = moment2.getPreviewText();
                }
                return v1.b_2.w(text != null ? text : "");
            default:
                Article moment3 = source;
                List list = PrivacyMapper.themeModes;
                // A null article passes null to toVisibilityKey, so that method decides the key
                // for the missing case.
                return v1.b_2.w(PrivacyMapper.toVisibilityKey(moment3 != null ? moment3.getVisibleScope() : null));
        }
    }
}
