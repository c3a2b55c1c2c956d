// Stand-in for youth Banner 1.4.x com.youth.banner.listener.OnBannerListener (the library is not
// served here): told which page (0-based, in setImages order) was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
