// Stand-in for youth Banner 1.4.x com.youth.banner.loader.ImageLoader (the library is not served
// here): the app's subclass puts each page's image into the ImageView the banner made.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view of one page; the banner passes it to displayImage. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
