/*
 * Holds a fixed table of composable lambda holders, each pairing an integer key with a content
 * body from ScreenActionContent or ActionButtonContent and the flag false. All nineteen fields are
 * static finals created when the class initialises, so every caller shares the same holder and
 * body instances. The class is abstract and declares no constructor or methods, so it serves only
 * as a namespace for these constants.
 */
package app.comments;

import app.runtime.ComposableLambdaHolder;

public abstract class LambdaConstants {
    /**
     * Field names do not follow the wrapped body: ReturnLambda draws ScreenActionContent index 2,
     * the back icon, while DeleteLambda below draws index 0, the publish icon, and RefreshLambda
     * draws index 6, a text label. Read the body argument to know what a holder renders.
     */
    public static final ComposableLambdaHolder ReturnLambda = new ComposableLambdaHolder(1527983373, ScreenActionContent.BackAction, false);
    public static final ComposableLambdaHolder DeleteLambda = new ComposableLambdaHolder(-1096603004, ScreenActionContent.PublishPostAction, false);
    public static final ComposableLambdaHolder TitleLambda = new ComposableLambdaHolder(1598134011, ScreenActionContent.RefreshAction, false);
    /**
     * This and the other holders built on ActionButtonContent take their body from that class;
     * only eight fields here use ScreenActionContent.
     */
    public static final ComposableLambdaHolder DeleteConfirmLambda = new ComposableLambdaHolder(819191924, ActionButtonContent.loadMoreOutlinedButton, false);
    public static final ComposableLambdaHolder DeleteBodyLambda = new ComposableLambdaHolder(806153567, ActionButtonContent.cancelTextButtonTwo, false);
    public static final ComposableLambdaHolder RefreshLambda = new ComposableLambdaHolder(533062665, ScreenActionContent.TitleLabel, false);
    public static final ComposableLambdaHolder CommentLambda = new ComposableLambdaHolder(989276530, ScreenActionContent.BodyLabel, false);
    public static final ComposableLambdaHolder EditLambda = new ComposableLambdaHolder(-1784892772, ActionButtonContent.editTextButton, false);
    public static final ComposableLambdaHolder PublishLambda = new ComposableLambdaHolder(275037768, ScreenActionContent.BackActionAlt, false);
    public static final ComposableLambdaHolder ShareLambda = new ComposableLambdaHolder(1672600536, ActionButtonContent.playVideoTextButton, false);
    public static final ComposableLambdaHolder MapLambda = new ComposableLambdaHolder(-416515569, ActionButtonContent.editArticleTextButton, false);
    public static final ComposableLambdaHolder MinAgeLambda = new ComposableLambdaHolder(826264568, ActionButtonContent.deleteArticleTextButton, false);
    public static final ComposableLambdaHolder VisibilityLambda = new ComposableLambdaHolder(-610842807, ActionButtonContent.emptyCommentsItem, false);
    public static final ComposableLambdaHolder LocationLambda = new ComposableLambdaHolder(1674640105, ActionButtonContent.replyTextButton, false);
    public static final ComposableLambdaHolder NearbyLambda = new ComposableLambdaHolder(-1885987731, ActionButtonContent.sendButton, false);
    public static final ComposableLambdaHolder MediaLambda = new ComposableLambdaHolder(786737671, ActionButtonContent.deleteTextButton, false);
    public static final ComposableLambdaHolder MomentLambda = new ComposableLambdaHolder(-1179249083, ActionButtonContent.cancelTextButton, false);
    public static final ComposableLambdaHolder SettingsLambda = new ComposableLambdaHolder(1299892320, ScreenActionContent.DeletePostAction, false);
    public static final ComposableLambdaHolder ProfileLambda = new ComposableLambdaHolder(316898943, ScreenActionContent.DeletePostConfirm, false);
}
