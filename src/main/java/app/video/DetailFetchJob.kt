/*
 * Reports one play event built from the page index, keyword, ratio, optional threshold and tag;
 * run makes a single API call and discards its outcome.
 */
package app.video

import lorvenix.core.MainApi
import lorvenix.core.VideoPlayEventRequest

class DetailFetchJob(
    private val api: MainApi,
    private val pageIndex: Int,
    private val keyword: String,
    private val ratio: Double,
    private val threshold: Double?,
    private val tag: String
) {
    suspend fun run() {
        // Failures of the play event report are ignored
        runCatching { api.postVideoPlayEvent(VideoPlayEventRequest(pageIndex, keyword, ratio, threshold, tag)) }
    }
}
