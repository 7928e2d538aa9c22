/*
 * Builds one ComposableLambdaImpl per content object taken from ChatMenuActions,
 * ActionButtonContent and SessionButtonContent, each at class initialization, and keeps it in a
 * public static final field. Every caller that reads a field gets the same shared instance. Each
 * wrapper pairs an int key with its content object.
 */
package app.chat;

/**
 * Shared androidx.compose.runtime.internal.ComposableLambdaImpl constants for chat menus, action buttons and session buttons. The class is
 * abstract and holds only statics, so it cannot be created directly.
 */
public abstract class KeyRegistry
{
  /**
   * Runs once, on first use of KeyRegistry, and assigns the fields in the order written. Reading
   * ChatMenuActions, ActionButtonContent or SessionButtonContent here makes those classes
   * initialize first. Each field is a blank static final, so it must be assigned exactly once in
   * this block or the class does not compile.
   */
  static
  {
    // Field prefixes follow the content's source: menu for ChatMenuActions, action for
    // ActionButtonContent and session for SessionButtonContent. Every entry passes false as the
    // second argument.
    menuReturn = new androidx.compose.runtime.internal.ComposableLambdaImpl( 2080628034, false, ChatMenuActions.RETURN );
    menuVoiceCall = new androidx.compose.runtime.internal.ComposableLambdaImpl( 99855737, false, ChatMenuActions.VOICE_CALL );
    menuVideoCall = new androidx.compose.runtime.internal.ComposableLambdaImpl( -53917318, false, ChatMenuActions.VIDEO_CALL );
    // menuSessionSettings and menuSessionConfig, below, wrap two different ChatMenuActions
    // constants, SESSION_SETTINGS and SESSION_CONFIG, each with its own key.
    menuSessionSettings = new androidx.compose.runtime.internal.ComposableLambdaImpl( -207690373, false, ChatMenuActions.SESSION_SETTINGS );
    menuRefresh = new androidx.compose.runtime.internal.ComposableLambdaImpl( -361463428, false, ChatMenuActions.REFRESH );
    actionLoadingIndicator = new androidx.compose.runtime.internal.ComposableLambdaImpl( 782918257, false, ActionButtonContent.LOADING_INDICATOR );
    actionCallHistory = new androidx.compose.runtime.internal.ComposableLambdaImpl( 682925160, false, ActionButtonContent.CALL_HISTORY );
    sessionRetryLater = new androidx.compose.runtime.internal.ComposableLambdaImpl( 125381667, false, SessionButtonContent.retryLater );
    sessionCancelAction = new androidx.compose.runtime.internal.ComposableLambdaImpl( -2064049283, false, SessionButtonContent.cancelAction );
    // CLOSE_INFO_Y, CLOSE_INFO_X and closeInfo, the last wrapped as sessionCloseInfo below, are
    // three separate SessionButtonContent constants. Each has its own lambda and key, so replacing
    // one leaves the other two unchanged.
    sessionCloseInfoY = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1776523388, false, SessionButtonContent.CLOSE_INFO_Y );
    sessionCloseInfoX = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1703959635, false, SessionButtonContent.CLOSE_INFO_X );
    menuAddAttachment = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1089473721, false, ChatMenuActions.ADD_ATTACHMENT );
    menuInputMessage = new androidx.compose.runtime.internal.ComposableLambdaImpl( -707629163, false, ChatMenuActions.INPUT_MESSAGE );
    sessionShare = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1495121844, false, SessionButtonContent.SHARE );
    sessionReply = new androidx.compose.runtime.internal.ComposableLambdaImpl( -250366448, false, SessionButtonContent.reply );
    sessionMute = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1442364374, false, SessionButtonContent.MUTE );
    sessionBlock = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1692567917, false, SessionButtonContent.BLOCK );
    sessionDeleteAction = new androidx.compose.runtime.internal.ComposableLambdaImpl( -2112686862, false, SessionButtonContent.deleteAction );
    sessionUndo = new androidx.compose.runtime.internal.ComposableLambdaImpl( -327258641, false, SessionButtonContent.undo );
    // actionCloseSecondary, actionCloseTertiary and actionClose each wrap a different
    // ActionButtonContent constant. They share no instance, so switching a caller between them
    // changes which content object runs.
    actionCloseSecondary = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1762161489, false, ActionButtonContent.CLOSE_SECONDARY );
    menuMessageOperation = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1785942377, false, ChatMenuActions.MESSAGE_OPERATION );
    sessionPin = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1355316729, false, SessionButtonContent.PIN );
    menuForward = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1327344416, false, ChatMenuActions.FORWARD );
    sessionCloseOptions = new androidx.compose.runtime.internal.ComposableLambdaImpl( -495133183, false, SessionButtonContent.closeOptions );
    menuSessionConfig = new androidx.compose.runtime.internal.ComposableLambdaImpl( -607391910, false, ChatMenuActions.SESSION_CONFIG );
    sessionUnmute = new androidx.compose.runtime.internal.ComposableLambdaImpl( -147663125, false, SessionButtonContent.UNMUTE );
    // sessionEndTemporarySession wraps SessionButtonContent.endTemporarySession, while
    // menuEndTempSession and menuEndTempNotice wrap ChatMenuActions constants. The similar names
    // point to different source objects.
    sessionEndTemporarySession = new androidx.compose.runtime.internal.ComposableLambdaImpl( 145026388, false, SessionButtonContent.endTemporarySession );
    sessionMarkUnread = new androidx.compose.runtime.internal.ComposableLambdaImpl( -217917722, false, SessionButtonContent.markUnread );
    sessionNote = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1370172396, false, SessionButtonContent.sessionNote );
    sessionHide = new androidx.compose.runtime.internal.ComposableLambdaImpl( -273776373, false, SessionButtonContent.hideSession );
    // sessionArchiveZ wraps ARCHIVE_Z and sessionArchive wraps ARCHIVE; they are distinct
    // constants with distinct keys.
    sessionArchiveZ = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1917725142, false, SessionButtonContent.ARCHIVE_Z );
    actionSendCurrentLocation = new androidx.compose.runtime.internal.ComposableLambdaImpl( 733293385, false, ActionButtonContent.SEND_CURRENT_LOCATION );
    // sessionShareMedia, sessionShare and menuShareMedia come from three different constants
    // across SessionButtonContent and ChatMenuActions.
    sessionShareMedia = new androidx.compose.runtime.internal.ComposableLambdaImpl( -910655384, false, SessionButtonContent.shareMedia );
    actionScheduleSend = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1740363143, false, ActionButtonContent.SCHEDULE_SEND );
    sessionManageTimerMessages = new androidx.compose.runtime.internal.ComposableLambdaImpl( 111396293, false, SessionButtonContent.manageTimerMessages );
    sessionArchive = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1532552476, false, SessionButtonContent.ARCHIVE );
    // The cancel entries are all separate: sessionCancelAction, sessionCancelEdit and
    // sessionCancelUpload from SessionButtonContent, and actionCancel from ActionButtonContent.
    sessionCancelEdit = new androidx.compose.runtime.internal.ComposableLambdaImpl( -2129022858, false, SessionButtonContent.cancelEdit );
    menuEndTempSession = new androidx.compose.runtime.internal.ComposableLambdaImpl( -859402031, false, ChatMenuActions.END_TEMP_SESSION );
    menuEndTempNotice = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1747439568, false, ChatMenuActions.END_TEMP_NOTICE );
    actionCancel = new androidx.compose.runtime.internal.ComposableLambdaImpl( 380541176, false, ActionButtonContent.CANCEL );
    menuMessageContent = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1974212642, false, ChatMenuActions.MESSAGE_CONTENT );
    menuSendTime = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1806032181, false, ChatMenuActions.SEND_TIME );
    menuDateFormat = new androidx.compose.runtime.internal.ComposableLambdaImpl( -583429556, false, ChatMenuActions.DATE_FORMAT );
    sessionClosePanel = new androidx.compose.runtime.internal.ComposableLambdaImpl( -883569029, false, SessionButtonContent.closePanel );
    // actionRetry comes from ActionButtonContent, while sessionRetryLater and sessionRetryDialog
    // come from SessionButtonContent.
    actionRetry = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1635323193, false, ActionButtonContent.RETRY );
    menuConfirm = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1390023276, false, ChatMenuActions.CONFIRM );
    actionEdit = new androidx.compose.runtime.internal.ComposableLambdaImpl( 621798312, false, ActionButtonContent.EDIT );
    actionCloseTertiary = new androidx.compose.runtime.internal.ComposableLambdaImpl( 371212988, false, ActionButtonContent.CLOSE_TERTIARY );
    menuSearch = new androidx.compose.runtime.internal.ComposableLambdaImpl( -135241259, false, ChatMenuActions.SEARCH );
    menuKeyword = new androidx.compose.runtime.internal.ComposableLambdaImpl( -250439104, false, ChatMenuActions.KEYWORD );
    actionClose = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1625995005, false, ActionButtonContent.CLOSE );
    menuAutoDelete = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1119540758, false, ChatMenuActions.AUTO_DELETE );
    // Opposite states are separate entries: sessionPin and sessionUnpin, like sessionMute and
    // sessionUnmute, each read their own field rather than one toggled lambda.
    sessionUnpin = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1414190274, false, SessionButtonContent.UNPIN );
    sessionCancelUpload = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1104701948, false, SessionButtonContent.cancelUpload );
    // menuSessionRemark and menuRemarkName wrap SESSION_REMARK and REMARK_NAME, two separate
    // ChatMenuActions constants.
    menuSessionRemark = new androidx.compose.runtime.internal.ComposableLambdaImpl( -1920644521, false, ChatMenuActions.SESSION_REMARK );
    menuRemarkName = new androidx.compose.runtime.internal.ComposableLambdaImpl( -32637476, false, ChatMenuActions.REMARK_NAME );
    // actionAcceptCall comes from ActionButtonContent, while menuReject, menuSwitchCamera and
    // menuDisconnect come from ChatMenuActions, so the call controls draw on two content sources.
    actionAcceptCall = new androidx.compose.runtime.internal.ComposableLambdaImpl( 817960239, false, ActionButtonContent.ACCEPT_CALL );
    menuReject = new androidx.compose.runtime.internal.ComposableLambdaImpl( -829918214, false, ChatMenuActions.REJECT );
    sessionBluetooth = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1128452163, false, SessionButtonContent.bluetooth );
    menuSwitchCamera = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1376353662, false, ChatMenuActions.SWITCH_CAMERA );
    menuDisconnect = new androidx.compose.runtime.internal.ComposableLambdaImpl( -714503909, false, ChatMenuActions.DISCONNECT );
    sessionCloseDialog = new androidx.compose.runtime.internal.ComposableLambdaImpl( -266022429, false, SessionButtonContent.closeDialog );
    actionOpenVideo = new androidx.compose.runtime.internal.ComposableLambdaImpl( 960768004, false, ActionButtonContent.OPEN_VIDEO );
    sessionOpenAttachment = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1090632582, false, SessionButtonContent.openAttachment );
    sessionCloseInfo = new androidx.compose.runtime.internal.ComposableLambdaImpl( -361339611, false, SessionButtonContent.closeInfo );
    menuShareMedia = new androidx.compose.runtime.internal.ComposableLambdaImpl( 1397476414, false, ChatMenuActions.SHARE_MEDIA );
    sessionRetryDialog = new androidx.compose.runtime.internal.ComposableLambdaImpl( -363254503, false, SessionButtonContent.retryDialog );
  }

  /**
   * The fields are declared in the same order in which the static block assigns them, so the n-th
   * assignment matches the n-th field; keep both lists in step when adding an entry.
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
