/*
 * Declares the voice-call HTTP calls as Retrofit suspend methods under voicecall/. TURN
 * configuration and call records are fetched without a room, and the other calls put the room
 * string into the path. All four POST commands carry the session generation in the
 * X-LorveNix-Session-Generation header and read a CallCommandResponse.
 */
package lorvenix.core;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VoiceCallApi {
    @GET("voicecall/turn")
    Object fetchVoiceTurn(Continuation<? super TurnConfigResponse> continuation);

    @GET("voicecall/records")
    Object fetchVoiceRecords(@Query("conversationId") int conversationId, @Query("limit") int limit, Continuation<? super CallHistoryResponse> continuation);

    /**
     * Retrofit URL-encodes the room value by default, so a slash in it becomes %2F and the room
     * stays a single path segment; the same holds for every room call.
     */
    @GET("voicecall/{room}")
    Object fetchVoiceRoom(@Path("room") String room, Continuation<? super CallRoomStatusResponse> continuation);

    /**
     * afterSeq and limit are always sent, and deviceId drops out when null; for example, room r1,
     * afterSeq 40 and limit 10 give voicecall/r1/compensation?afterSeq=40&limit=10.
     */
    @GET("voicecall/{room}/compensation")
    Object fetchVoiceCompensation(@Path("room") String room, @Query("afterSeq") long afterSeq, @Query("deviceId") String deviceId, @Query("limit") int limit, Continuation<? super CallCompensationResponse> continuation);

    /**
     * heartbeat and quality post the same CallQualityRequest body type to different subpaths.
     */
    @POST("voicecall/{room}/heartbeat")
    Object sendVoiceHeartbeat(@Path("room") String room, @Body CallQualityRequest request, @Header("X-LorveNix-Session-Generation") Long sessionGeneration, Continuation<? super CallCommandResponse> continuation);

    @POST("voicecall/{room}/signal")
    Object sendVoiceSignal(@Path("room") String room, @Body CallSignalRequest request, @Header("X-LorveNix-Session-Generation") Long sessionGeneration, Continuation<? super CallCommandResponse> continuation);

    @POST("voicecall/{room}/quality")
    Object sendVoiceQuality(@Path("room") String room, @Body CallQualityRequest request, @Header("X-LorveNix-Session-Generation") Long sessionGeneration, Continuation<? super CallCommandResponse> continuation);

    @POST("voicecall/{room}/end")
    Object endVoiceCall(@Path("room") String room, @Body CallCommandRequest request, @Header("X-LorveNix-Session-Generation") Long sessionGeneration, Continuation<? super CallCommandResponse> continuation);
}
