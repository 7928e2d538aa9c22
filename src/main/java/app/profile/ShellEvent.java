package app.profile;

/**
 * A favourited item the home shell can open (FavoriteActionHandler): a video, article, moment,
 * message or group-space post, each carrying the ids that locate it.
 */
public interface ShellEvent {
}
