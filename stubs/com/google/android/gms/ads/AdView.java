// Stand-in for Google Mobile Ads (an ad service, not rebuilt): no ad is ever loaded or shown.
// The banner is an empty FrameLayout that can stand in a layout, taking no room while it holds no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here, unlike Mobile Ads.
     */
    public void loadAd(AdRequest request) {
    }
}
