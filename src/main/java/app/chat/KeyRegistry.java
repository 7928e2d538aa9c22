package app.chat;

/**
 * Shared d2.g_2 constants for chat menus, action buttons and session buttons. The class is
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
    menuReturn = new d2.g_2( 2080628034, ChatMenuActions.RETURN, false );
    menuVoiceCall = new d2.g_2( 99855737, ChatMenuActions.VOICE_CALL, false );
    menuVideoCall = new d2.g_2( -53917318, ChatMenuActions.VIDEO_CALL, false );
    menuSessionSettings = new d2.g_2( -207690373, ChatMenuActions.SESSION_SETTINGS, false );
    menuRefresh = new d2.g_2( -361463428, ChatMenuActions.REFRESH, false );
    actionLoadingIndicator = new d2.g_2( 782918257, ActionButtonContent.LOADING_INDICATOR, false );
    actionCallHistory = new d2.g_2( 682925160, ActionButtonContent.CALL_HISTORY, false );
    sessionRetryLater = new d2.g_2( 125381667, SessionButtonContent.retryLater, false );
    sessionCancelAction = new d2.g_2( -2064049283, SessionButtonContent.cancelAction, false );
    // CLOSE_INFO_Y, CLOSE_INFO_X and closeInfo further down are three separate
    // SessionButtonContent members, each with its own entry and int.
    sessionCloseInfoY = new d2.g_2( -1776523388, SessionButtonContent.CLOSE_INFO_Y, false );
    sessionCloseInfoX = new d2.g_2( -1703959635, SessionButtonContent.CLOSE_INFO_X, false );
    menuAddAttachment = new d2.g_2( 1089473721, ChatMenuActions.ADD_ATTACHMENT, false );
    menuInputMessage = new d2.g_2( -707629163, ChatMenuActions.INPUT_MESSAGE, false );
    sessionShare = new d2.g_2( -1495121844, SessionButtonContent.SHARE, false );
    sessionReply = new d2.g_2( -250366448, SessionButtonContent.reply, false );
    sessionMute = new d2.g_2( -1442364374, SessionButtonContent.MUTE, false );
    sessionBlock = new d2.g_2( -1692567917, SessionButtonContent.BLOCK, false );
    sessionDeleteAction = new d2.g_2( -2112686862, SessionButtonContent.deleteAction, false );
    sessionUndo = new d2.g_2( -327258641, SessionButtonContent.undo, false );
    actionCloseSecondary = new d2.g_2( 1762161489, ActionButtonContent.CLOSE_SECONDARY, false );
    menuMessageOperation = new d2.g_2( 1785942377, ChatMenuActions.MESSAGE_OPERATION, false );
    sessionPin = new d2.g_2( -1355316729, SessionButtonContent.PIN, false );
    menuForward = new d2.g_2( 1327344416, ChatMenuActions.FORWARD, false );
    sessionCloseOptions = new d2.g_2( -495133183, SessionButtonContent.closeOptions, false );
    menuSessionConfig = new d2.g_2( -607391910, ChatMenuActions.SESSION_CONFIG, false );
    sessionUnmute = new d2.g_2( -147663125, SessionButtonContent.UNMUTE, false );
    sessionEndTemporarySession = new d2.g_2( 145026388, SessionButtonContent.endTemporarySession, false );
    sessionMarkUnread = new d2.g_2( -217917722, SessionButtonContent.markUnread, false );
    sessionNote = new d2.g_2( 1370172396, SessionButtonContent.sessionNote, false );
    sessionHide = new d2.g_2( -273776373, SessionButtonContent.hideSession, false );
    sessionArchiveZ = new d2.g_2( -1917725142, SessionButtonContent.ARCHIVE_Z, false );
    actionSendCurrentLocation = new d2.g_2( 733293385, ActionButtonContent.SEND_CURRENT_LOCATION, false );
    sessionShareMedia = new d2.g_2( -910655384, SessionButtonContent.shareMedia, false );
    actionScheduleSend = new d2.g_2( 1740363143, ActionButtonContent.SCHEDULE_SEND, false );
    sessionManageTimerMessages = new d2.g_2( 111396293, SessionButtonContent.manageTimerMessages, false );
    sessionArchive = new d2.g_2( -1532552476, SessionButtonContent.ARCHIVE, false );
    sessionCancelEdit = new d2.g_2( -2129022858, SessionButtonContent.cancelEdit, false );
    // This is separate from sessionEndTemporarySession, which wraps
    // SessionButtonContent.endTemporarySession with a different int.
    menuEndTempSession = new d2.g_2( -859402031, ChatMenuActions.END_TEMP_SESSION, false );
    menuEndTempNotice = new d2.g_2( -1747439568, ChatMenuActions.END_TEMP_NOTICE, false );
    actionCancel = new d2.g_2( 380541176, ActionButtonContent.CANCEL, false );
    menuMessageContent = new d2.g_2( 1974212642, ChatMenuActions.MESSAGE_CONTENT, false );
    menuSendTime = new d2.g_2( -1806032181, ChatMenuActions.SEND_TIME, false );
    menuDateFormat = new d2.g_2( -583429556, ChatMenuActions.DATE_FORMAT, false );
    sessionClosePanel = new d2.g_2( -883569029, SessionButtonContent.closePanel, false );
    actionRetry = new d2.g_2( 1635323193, ActionButtonContent.RETRY, false );
    menuConfirm = new d2.g_2( -1390023276, ChatMenuActions.CONFIRM, false );
    actionEdit = new d2.g_2( 621798312, ActionButtonContent.EDIT, false );
    actionCloseTertiary = new d2.g_2( 371212988, ActionButtonContent.CLOSE_TERTIARY, false );
    menuSearch = new d2.g_2( -135241259, ChatMenuActions.SEARCH, false );
    menuKeyword = new d2.g_2( -250439104, ChatMenuActions.KEYWORD, false );
    actionClose = new d2.g_2( 1625995005, ActionButtonContent.CLOSE, false );
    menuAutoDelete = new d2.g_2( 1119540758, ChatMenuActions.AUTO_DELETE, false );
    sessionUnpin = new d2.g_2( -1414190274, SessionButtonContent.UNPIN, false );
    sessionCancelUpload = new d2.g_2( 1104701948, SessionButtonContent.cancelUpload, false );
    menuSessionRemark = new d2.g_2( -1920644521, ChatMenuActions.SESSION_REMARK, false );
    menuRemarkName = new d2.g_2( -32637476, ChatMenuActions.REMARK_NAME, false );
    actionAcceptCall = new d2.g_2( 817960239, ActionButtonContent.ACCEPT_CALL, false );
    menuReject = new d2.g_2( -829918214, ChatMenuActions.REJECT, false );
    sessionBluetooth = new d2.g_2( 1128452163, SessionButtonContent.bluetooth, false );
    menuSwitchCamera = new d2.g_2( 1376353662, ChatMenuActions.SWITCH_CAMERA, false );
    menuDisconnect = new d2.g_2( -714503909, ChatMenuActions.DISCONNECT, false );
    sessionCloseDialog = new d2.g_2( -266022429, SessionButtonContent.closeDialog, false );
    actionOpenVideo = new d2.g_2( 960768004, ActionButtonContent.OPEN_VIDEO, false );
    sessionOpenAttachment = new d2.g_2( 1090632582, SessionButtonContent.openAttachment, false );
    sessionCloseInfo = new d2.g_2( -361339611, SessionButtonContent.closeInfo, false );
    // No two entries share an int argument, even where content names match across sources, as with
    // sessionShareMedia and menuShareMedia.
    menuShareMedia = new d2.g_2( 1397476414, ChatMenuActions.SHARE_MEDIA, false );
    sessionRetryDialog = new d2.g_2( -363254503, SessionButtonContent.retryDialog, false );
  }

  /**
   * Declared after the static block. That is legal because the block only writes these fields.
   * Reading one by simple name in the block before its declaration would not compile.
   */
  final public static d2.g_2 menuReturn;

  final public static d2.g_2 menuVoiceCall;

  final public static d2.g_2 menuVideoCall;

  final public static d2.g_2 menuSessionSettings;

  final public static d2.g_2 menuRefresh;

  final public static d2.g_2 actionLoadingIndicator;

  final public static d2.g_2 actionCallHistory;

  final public static d2.g_2 sessionRetryLater;

  final public static d2.g_2 sessionCancelAction;

  final public static d2.g_2 sessionCloseInfoY;

  final public static d2.g_2 sessionCloseInfoX;

  final public static d2.g_2 menuAddAttachment;

  final public static d2.g_2 menuInputMessage;

  final public static d2.g_2 sessionShare;

  final public static d2.g_2 sessionReply;

  final public static d2.g_2 sessionMute;

  final public static d2.g_2 sessionBlock;

  final public static d2.g_2 sessionDeleteAction;

  final public static d2.g_2 sessionUndo;

  final public static d2.g_2 actionCloseSecondary;

  final public static d2.g_2 menuMessageOperation;

  final public static d2.g_2 sessionPin;

  final public static d2.g_2 menuForward;

  final public static d2.g_2 sessionCloseOptions;

  final public static d2.g_2 menuSessionConfig;

  final public static d2.g_2 sessionUnmute;

  final public static d2.g_2 sessionEndTemporarySession;

  final public static d2.g_2 sessionMarkUnread;

  final public static d2.g_2 sessionNote;

  final public static d2.g_2 sessionHide;

  final public static d2.g_2 sessionArchiveZ;

  final public static d2.g_2 actionSendCurrentLocation;

  final public static d2.g_2 sessionShareMedia;

  final public static d2.g_2 actionScheduleSend;

  final public static d2.g_2 sessionManageTimerMessages;

  final public static d2.g_2 sessionArchive;

  final public static d2.g_2 sessionCancelEdit;

  final public static d2.g_2 menuEndTempSession;

  final public static d2.g_2 menuEndTempNotice;

  final public static d2.g_2 actionCancel;

  final public static d2.g_2 menuMessageContent;

  final public static d2.g_2 menuSendTime;

  final public static d2.g_2 menuDateFormat;

  final public static d2.g_2 sessionClosePanel;

  final public static d2.g_2 actionRetry;

  final public static d2.g_2 menuConfirm;

  final public static d2.g_2 actionEdit;

  final public static d2.g_2 actionCloseTertiary;

  final public static d2.g_2 menuSearch;

  final public static d2.g_2 menuKeyword;

  final public static d2.g_2 actionClose;

  final public static d2.g_2 menuAutoDelete;

  final public static d2.g_2 sessionUnpin;

  final public static d2.g_2 sessionCancelUpload;

  final public static d2.g_2 menuSessionRemark;

  final public static d2.g_2 menuRemarkName;

  final public static d2.g_2 actionAcceptCall;

  final public static d2.g_2 menuReject;

  final public static d2.g_2 sessionBluetooth;

  final public static d2.g_2 menuSwitchCamera;

  final public static d2.g_2 menuDisconnect;

  final public static d2.g_2 sessionCloseDialog;

  final public static d2.g_2 actionOpenVideo;

  final public static d2.g_2 sessionOpenAttachment;

  final public static d2.g_2 sessionCloseInfo;

  final public static d2.g_2 menuShareMedia;

  final public static d2.g_2 sessionRetryDialog;
}
