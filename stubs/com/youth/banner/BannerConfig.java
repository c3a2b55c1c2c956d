// Stand-in for youth Banner 1.4.x com.youth.banner.BannerConfig (the library is not served here):
// the style and indicator-gravity values Banner understands, and its defaults.
package com.youth.banner;

public class BannerConfig {

    /** setBannerStyle: a row of dots, the current page's dot highlighted; any other style hides them. */
    public static final int CIRCLE_INDICATOR = 1;

    /** setIndicatorGravity values. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    /** Default auto-play delay in ms. */
    public static final int TIME = 2000;
    public static final boolean IS_AUTO_PLAY = true;
}
