package com.GC;

/**
 * One home-page banner: the image URL the server sends as "imagename".
 */
class BannerModel {
    String imageName;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String value) {
        this.imageName = value;
    }
}
