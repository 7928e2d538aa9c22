/*
 * Thirty-two static g_2 constants, each pairing a distinct int key with a shared Function2
 * instance and false. Seventeen wrap every VideoEditorActions constant from index 0 to 16, and
 * fifteen wrap ActionButtonContent members. All are created once when the class initializes.
 */
package app.video;

import app.runtime.g_2;

public abstract class VideoEditorComposables {
    /**
     * Despite the LABEL name, this wraps PUBLISH_BUTTON, index 11, whose branch draws an icon. The
     * text form of the same literal is PUBLISH_VIDEO_TITLE, index 3.
     */
    public static final g_2 PUBLISH_VIDEO_LABEL = new g_2(1733855050, VideoEditorActions.PUBLISH_BUTTON, false);
    public static final g_2 REFRESH_LABEL = new g_2(1836332043, VideoEditorActions.REFRESH, false);
    /**
     * The SLOT_ fields wrap ActionButtonContent members, so what they emit is defined in that
     * class.
     */
    public static final g_2 SLOT_C = new g_2(-705024858, ActionButtonContent.X, false);
    public static final g_2 EDIT_VIDEO_LABEL = new g_2(-1606962495, VideoEditorActions.EDIT_VIDEO, false);
    /**
     * TITLE_TEXT wraps index 15 and TITLE_FIELD_LABEL wraps index 4; both branches emit the same
     * literal.
     */
    public static final g_2 TITLE_TEXT = new g_2(2081077328, VideoEditorActions.TITLE_LABEL, false);
    public static final g_2 INTRO_LABEL = new g_2(-29535687, VideoEditorActions.INTRO, false);
    public static final g_2 SLOT_G = new g_2(-1131786007, ActionButtonContent.Q, false);
    public static final g_2 SLOT_H = new g_2(1089160487, ActionButtonContent.a0, false);
    public static final g_2 DELETE_VIDEO_LABEL = new g_2(187222850, VideoEditorActions.DELETE_VIDEO, false);
    public static final g_2 DELETE_WARNING_TEXT = new g_2(-849787551, VideoEditorActions.DELETE_WARNING, false);
    /**
     * FULLSCREEN_ICON and CLOSE_FULLSCREEN_ICON wrap indices 0 and 16, the only branches that pass
     * p_2.c.
     */
    public static final g_2 FULLSCREEN_ICON = new g_2(-1065037305, VideoEditorActions.FULLSCREEN, false);
    public static final g_2 SLOT_L = new g_2(945983080, ActionButtonContent.e0, false);
    public static final g_2 CLOSE_FULLSCREEN_ICON = new g_2(259574394, VideoEditorActions.CLOSE_FULLSCREEN, false);
    /**
     * Wraps index 9, which passes the IconSearch icon with its literal.
     */
    public static final g_2 MANAGE_VIDEO_ICON = new g_2(1311265584, VideoEditorActions.MANAGE_VIDEO, false);
    public static final g_2 BACK_ICON = new g_2(1262721079, VideoEditorActions.BACK, false);
    public static final g_2 SLOT_P = new g_2(1042249982, ActionButtonContent.Z, false);
    public static final g_2 SLOT_Q = new g_2(-2007503199, ActionButtonContent.V, false);
    public static final g_2 SLOT_R = new g_2(-196448539, ActionButtonContent.U, false);
    public static final g_2 SLOT_S = new g_2(1111086136, ActionButtonContent.b0, false);
    public static final g_2 SLOT_T = new g_2(-713511931, ActionButtonContent.Y, false);
    public static final g_2 SLOT_U = new g_2(-1272916644, ActionButtonContent.S, false);
    public static final g_2 SLOT_V = new g_2(-543026954, ActionButtonContent.W, false);
    public static final g_2 SLOT_W = new g_2(-1154296012, ActionButtonContent.R, false);
    public static final g_2 REPORT_VIDEO_LABEL = new g_2(1890085455, VideoEditorActions.REPORT_VIDEO, false);
    public static final g_2 REASON_LABEL = new g_2(1674240788, VideoEditorActions.REASON, false);
    public static final g_2 SLOT_Z = new g_2(-1704661822, ActionButtonContent.T, false);
    public static final g_2 SLOT_AA = new g_2(767519758, ActionButtonContent.d0, false);
    public static final g_2 VISIBILITY_LABEL = new g_2(-1437472493, VideoEditorActions.VISIBILITY, false);
    public static final g_2 SLOT_AC = new g_2(1601676519, ActionButtonContent.c0, false);
    public static final g_2 PUBLISH_VIDEO_TITLE = new g_2(-1725565204, VideoEditorActions.PUBLISH_VIDEO, false);
    public static final g_2 TITLE_FIELD_LABEL = new g_2(-1977148163, VideoEditorActions.TITLE, false);
    public static final g_2 INTRO_OPTIONAL_LABEL = new g_2(-238365580, VideoEditorActions.INTRO_OPTIONAL, false);
}
