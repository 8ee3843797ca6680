/*
 * Records a loading status together with a process-wide count of open requests. loading() raises
 * the count, loaded() and error() lower it, and each state keeps the count from when it was made.
 */
package com.privovia.distrack.view_model

data class LoadingState private constructor(
    val status: Status,
    val contador: Int,
    val msg: String? = null
) {

    enum class Status {
        RUNNING,
        SUCCESS,
        FAILED
    }

    companion object {
        /**
         * Shared across all callers; for example, two loading() calls then one loaded() leave it
         * at 1.
         */
        var mContador = 0

        @Synchronized
        fun loaded(): LoadingState {
            mContador -= 1
            return LoadingState(Status.SUCCESS, mContador)
        }

        @Synchronized
        fun loading(): LoadingState {
            mContador += 1
            return LoadingState(Status.RUNNING, mContador)
        }

        //crea el estado fallido con un mensaje de error
        @Synchronized
        fun error(msg: String?): LoadingState {
            mContador -= 1
            return LoadingState(Status.FAILED, mContador, msg)
        }
    }

}
