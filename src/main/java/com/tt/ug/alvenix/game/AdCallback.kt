package com.tt.ug.alvenix.game

/**
 * What CommonAdLoader reports of a reward video. A closed video reaches onVideoWatched and
 * onSuccess (whether it was watched to the reward), a failure reaches onError.
 */
open class AdCallback {
    open fun onRewardSuccess(awardAgain: Boolean) {}

    open fun onRewardClosed(rewarded: Boolean) {
        onVideoWatched(rewarded)
        onSuccess(rewarded)
    }

    open fun onRewardFail(errorCode: Int, errorMsg: String?, sdkErrorCode: Int) {
        onError(errorCode, errorMsg ?: "", sdkErrorCode)
    }

    open fun onTaskSuccess(awardAgain: Boolean) {}

    open fun onTaskFail(awardAgain: Boolean) {}

    open fun onVideoWatched(videoWatched: Boolean) {}

    open fun onSuccess(isComplete: Boolean) {}

    open fun onError(errorCode: Int, errorMsg: String, errorType: Int) {}
}
