// 代替 NineGridView 的 com.lzy.ninegrid.ImageInfo：一张图的缩略图与大图地址
package com.lzy.ninegrid;

import java.io.Serializable;

/**
 * Holds only the two URLs; the library also stores view bounds.
 */
public class ImageInfo implements Serializable {
    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
