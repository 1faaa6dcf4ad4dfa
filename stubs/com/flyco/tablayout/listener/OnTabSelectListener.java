package com.flyco.tablayout.listener;

/** 代替 FlycoTabLayout 的 com.flyco.tablayout.listener.OnTabSelectListener */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
