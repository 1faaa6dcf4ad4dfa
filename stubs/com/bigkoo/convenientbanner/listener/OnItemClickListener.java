package com.bigkoo.convenientbanner.listener;

/** 代替 ConvenientBanner 的 com.bigkoo.convenientbanner.listener.OnItemClickListener */
public interface OnItemClickListener {
    void onItemClick(int position);
}
