package com.bigkoo.convenientbanner.holder;

/** 代替 ConvenientBanner 2.x 的 com.bigkoo.convenientbanner.holder.CBViewHolderCreator */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
