/*
 * Single-method callback that is given an ImageView together with a TabLayout.Tab.
 */
package com.pelvolin.meihaojiayuanlt.widget.listener;

import android.support.design.widget.TabLayout;
import android.widget.ImageView;

public interface LoadHeaderImagesListener {
    public void loadHeaderImages(ImageView imageView, TabLayout.Tab tab);
}
