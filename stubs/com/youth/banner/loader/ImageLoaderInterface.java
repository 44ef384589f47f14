// Stand-in for the Banner 1.4 library's ImageLoaderInterface (not served by any registry here): makes the view
// for one banner page and loads an image path into it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
