/*
 * Defines callbacks for an ad's request, request success, show and show failure, and offers a
 * ready-made no-op implementation.
 */
package com.core.ads.tracking

interface AdsTrackingCallback {

    fun onRequest()

    fun onRequestSuccess()

    fun onShow()

    fun onShowFail()

    companion object {

        // This is a shared instance whose four methods do nothing.
        val DEFAULT = object : AdsTrackingCallback {
            override fun onRequest() {
                // Empty body
            }

            override fun onRequestSuccess() {
                // Empty body
            }

            override fun onShow() {
                // Empty body
            }

            override fun onShowFail() {
                // Empty body
            }
        }
    }
}
