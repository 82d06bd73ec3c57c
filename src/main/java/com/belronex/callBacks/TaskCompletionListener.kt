package com.belronex.callBacks

/**
 * Told by a screen opened for a sub-task (such as editing a standing instruction) how the task
 * ended, so the screen that opened it can refresh.
 */
interface TaskCompletionListener {
    fun onTaskCompleted()

    fun onTaskFailed(failedReason: String?)
}
