package app.chat;

/**
 * Shared androidx.compose.runtime.internal.ComposableLambdaImpl constants for chat menus, action buttons and session buttons. The class is
 * abstract and holds only statics, so it cannot be created directly.
 */
public abstract class KeyRegistry
{
  /**
   * Runs once, in textual order, on first use of the class. Every field is final, so each must be
   * assigned exactly once here. Dropping a line, or adding a field without one, stops compilation.
   */
  static
  {
    // Field prefixes follow the content's source: menu for ChatMenuActions, action for
    // ActionButtonContent and session for SessionButtonContent. Every entry passes false as the
    // third argument.
    menuReturn = new androidx.compose.runtime.internal.ComposableLambdaImpl( 2080628034, ChatMenuActions.RETURN, false );
    menuVoiceCall = new androidx.compose.runtime.internal.ComposableLambdaImpl( 99855737, ChatMenuActions.VOICE_CALL, false );
    menuVideoCall = new androidx.compose.runtime.internal.ComposableLambdaImpl( -53917318, ChatMenuActions.VIDEO_CALL, false );
    menuSessionSettings = new androidx.compose.runtime.internal.ComposableLambdaImpl( -207690373, ChatMenuActions.SESSION_SETTINGS, false );
    menuRefresh = new androidx.compose.runtime.internal.ComposableLambdaImpl( -361463428, ChatMenuActions.REFRESH, false );
    actionLoadingIndicator = new androidx.compose.runtime.internal.ComposableLambdaImpl( 782918257, ActionButtonContent.LOADING_INDICATOR, false );
    actionCallHistory = new androidx.compose.runtime.internal.ComposableLambdaImpl( 682925160, ActionButtonContent.CALL_HISTORY, false );
    sessionRetryLater = new androidx.compose.runtime.internal.ComposableLambdaImpl( 125381667, SessionButtonContent.retryLater, false );
    sessionCancelAction = new androidx.compose.runtime.internal.ComposableLambdaImpl( -2064049283, SessionButtonContent.cancelAction, false );
    // CLOSE_INFO_Y, CLOSE_INFO_X and closeInfo further down are three separate
    // SessionButtonContent members, each with its own entry and int.
    sessionCloseInfoY = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1776523388, SessionButtonContent.CLOSE_INFO_Y, false );
    sessionCloseInfoX = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1703959635, SessionButtonContent.CLOSE_INFO_X, false );
    menuAddAttachment = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1089473721, ChatMenuActions.ADD_ATTACHMENT, false );
    menuInputMessage = new androidx.compose.runtime.internal.ComposableLambdaImpl( -707629163, ChatMenuActions.INPUT_MESSAGE, false );
    sessionShare = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1495121844, SessionButtonContent.SHARE, false );
    sessionReply = new androidx.compose.runtime.internal.ComposableLambdaImpl( -250366448, SessionButtonContent.reply, false );
    sessionMute = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1442364374, SessionButtonContent.MUTE, false );
    sessionBlock = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1692567917, SessionButtonContent.BLOCK, false );
    sessionDeleteAction = new androidx.compose.runtime.internal.ComposableLambdaImpl( -2112686862, SessionButtonContent.deleteAction, false );
    sessionUndo = new androidx.compose.runtime.internal.ComposableLambdaImpl( -327258641, SessionButtonContent.undo, false );
    actionCloseSecondary = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1762161489, ActionButtonContent.CLOSE_SECONDARY, false );
    menuMessageOperation = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1785942377, ChatMenuActions.MESSAGE_OPERATION, false );
    sessionPin = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1355316729, SessionButtonContent.PIN, false );
    menuForward = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1327344416, ChatMenuActions.FORWARD, false );
    sessionCloseOptions = new androidx.compose.runtime.internal.ComposableLambdaImpl( -495133183, SessionButtonContent.closeOptions, false );
    menuSessionConfig = new androidx.compose.runtime.internal.ComposableLambdaImpl( -607391910, ChatMenuActions.SESSION_CONFIG, false );
    sessionUnmute = new androidx.compose.runtime.internal.ComposableLambdaImpl( -147663125, SessionButtonContent.UNMUTE, false );
    sessionEndTemporarySession = new androidx.compose.runtime.internal.ComposableLambdaImpl( 145026388, SessionButtonContent.endTemporarySession, false );
    sessionMarkUnread = new androidx.compose.runtime.internal.ComposableLambdaImpl( -217917722, SessionButtonContent.markUnread, false );
    sessionNote = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1370172396, SessionButtonContent.sessionNote, false );
    sessionHide = new androidx.compose.runtime.internal.ComposableLambdaImpl( -273776373, SessionButtonContent.hideSession, false );
    sessionArchiveZ = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1917725142, SessionButtonContent.ARCHIVE_Z, false );
    actionSendCurrentLocation = new androidx.compose.runtime.internal.ComposableLambdaImpl( 733293385, ActionButtonContent.SEND_CURRENT_LOCATION, false );
    sessionShareMedia = new androidx.compose.runtime.internal.ComposableLambdaImpl( -910655384, SessionButtonContent.shareMedia, false );
    actionScheduleSend = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1740363143, ActionButtonContent.SCHEDULE_SEND, false );
    sessionManageTimerMessages = new androidx.compose.runtime.internal.ComposableLambdaImpl( 111396293, SessionButtonContent.manageTimerMessages, false );
    sessionArchive = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1532552476, SessionButtonContent.ARCHIVE, false );
    sessionCancelEdit = new androidx.compose.runtime.internal.ComposableLambdaImpl( -2129022858, SessionButtonContent.cancelEdit, false );
    // This is separate from sessionEndTemporarySession, which wraps
    // SessionButtonContent.endTemporarySession with a different int.
    menuEndTempSession = new androidx.compose.runtime.internal.ComposableLambdaImpl( -859402031, ChatMenuActions.END_TEMP_SESSION, false );
    menuEndTempNotice = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1747439568, ChatMenuActions.END_TEMP_NOTICE, false );
    actionCancel = new androidx.compose.runtime.internal.ComposableLambdaImpl( 380541176, ActionButtonContent.CANCEL, false );
    menuMessageContent = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1974212642, ChatMenuActions.MESSAGE_CONTENT, false );
    menuSendTime = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1806032181, ChatMenuActions.SEND_TIME, false );
    menuDateFormat = new androidx.compose.runtime.internal.ComposableLambdaImpl( -583429556, ChatMenuActions.DATE_FORMAT, false );
    sessionClosePanel = new androidx.compose.runtime.internal.ComposableLambdaImpl( -883569029, SessionButtonContent.closePanel, false );
    actionRetry = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1635323193, ActionButtonContent.RETRY, false );
    menuConfirm = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1390023276, ChatMenuActions.CONFIRM, false );
    actionEdit = new androidx.compose.runtime.internal.ComposableLambdaImpl( 621798312, ActionButtonContent.EDIT, false );
    actionCloseTertiary = new androidx.compose.runtime.internal.ComposableLambdaImpl( 371212988, ActionButtonContent.CLOSE_TERTIARY, false );
    menuSearch = new androidx.compose.runtime.internal.ComposableLambdaImpl( -135241259, ChatMenuActions.SEARCH, false );
    menuKeyword = new androidx.compose.runtime.internal.ComposableLambdaImpl( -250439104, ChatMenuActions.KEYWORD, false );
    actionClose = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1625995005, ActionButtonContent.CLOSE, false );
    menuAutoDelete = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1119540758, ChatMenuActions.AUTO_DELETE, false );
    sessionUnpin = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1414190274, SessionButtonContent.UNPIN, false );
    sessionCancelUpload = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1104701948, SessionButtonContent.cancelUpload, false );
    menuSessionRemark = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1920644521, ChatMenuActions.SESSION_REMARK, false );
    menuRemarkName = new androidx.compose.runtime.internal.ComposableLambdaImpl( -32637476, ChatMenuActions.REMARK_NAME, false );
    actionAcceptCall = new androidx.compose.runtime.internal.ComposableLambdaImpl( 817960239, ActionButtonContent.ACCEPT_CALL, false );
    menuReject = new androidx.compose.runtime.internal.ComposableLambdaImpl( -829918214, ChatMenuActions.REJECT, false );
    sessionBluetooth = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1128452163, SessionButtonContent.bluetooth, false );
    menuSwitchCamera = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1376353662, ChatMenuActions.SWITCH_CAMERA, false );
    menuDisconnect = new androidx.compose.runtime.internal.ComposableLambdaImpl( -714503909, ChatMenuActions.DISCONNECT, false );
    sessionCloseDialog = new androidx.compose.runtime.internal.ComposableLambdaImpl( -266022429, SessionButtonContent.closeDialog, false );
    actionOpenVideo = new androidx.compose.runtime.internal.ComposableLambdaImpl( 960768004, ActionButtonContent.OPEN_VIDEO, false );
    sessionOpenAttachment = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1090632582, SessionButtonContent.openAttachment, false );
    sessionCloseInfo = new androidx.compose.runtime.internal.ComposableLambdaImpl( -361339611, SessionButtonContent.closeInfo, false );
    // No two entries share an int argument, even where content names match across sources, as with
    // sessionShareMedia and menuShareMedia.
    menuShareMedia = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1397476414, ChatMenuActions.SHARE_MEDIA, false );
    sessionRetryDialog = new androidx.compose.runtime.internal.ComposableLambdaImpl( -363254503, SessionButtonContent.retryDialog, false );
  }

  /**
   * Declared after the static block. That is legal because the block only writes these fields.
   * Reading one by simple name in the block before its declaration would not compile.
   */
  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuReturn;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuVoiceCall;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuVideoCall;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuSessionSettings;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuRefresh;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl actionLoadingIndicator;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl actionCallHistory;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionRetryLater;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionCancelAction;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionCloseInfoY;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionCloseInfoX;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuAddAttachment;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuInputMessage;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionShare;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionReply;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionMute;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionBlock;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionDeleteAction;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionUndo;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl actionCloseSecondary;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuMessageOperation;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionPin;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuForward;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionCloseOptions;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuSessionConfig;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionUnmute;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionEndTemporarySession;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionMarkUnread;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionNote;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionHide;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionArchiveZ;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl actionSendCurrentLocation;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionShareMedia;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl actionScheduleSend;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionManageTimerMessages;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionArchive;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionCancelEdit;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuEndTempSession;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuEndTempNotice;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl actionCancel;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuMessageContent;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuSendTime;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuDateFormat;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionClosePanel;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl actionRetry;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuConfirm;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl actionEdit;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl actionCloseTertiary;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuSearch;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuKeyword;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl actionClose;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuAutoDelete;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionUnpin;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionCancelUpload;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuSessionRemark;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuRemarkName;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl actionAcceptCall;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuReject;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionBluetooth;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuSwitchCamera;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuDisconnect;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionCloseDialog;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl actionOpenVideo;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionOpenAttachment;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionCloseInfo;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl menuShareMedia;

  final public static androidx.compose.runtime.internal.ComposableLambdaImpl sessionRetryDialog;
}
