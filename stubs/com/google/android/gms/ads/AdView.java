// Stand-in for Google Mobile Ads (an ad service, not rebuilt): no ad is ever loaded or shown.
// The banner is an empty View that can stand in a layout.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
