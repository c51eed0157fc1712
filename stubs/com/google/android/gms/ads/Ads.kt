// Stand-in for Google's Mobile Ads SDK, which no registry here serves: just the members that Home
// calls, so that the app builds and runs. It fetches and shows no ads.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

object MobileAds {
    /** Reports completion at once: there is no ad service to start. */
    @JvmStatic
    fun initialize(context: Context, listener: () -> Unit) = listener()
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

/** The banner's place in a layout; it stays empty, so it takes no room. */
class AdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Loads no ad, unlike the real AdView.
     */
    fun loadAd(request: AdRequest) {}
}
