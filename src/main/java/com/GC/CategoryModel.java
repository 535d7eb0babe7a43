package com.GC;

/**
 * One collection banner on the home page: its image URL and the family name ("url") that a tap
 * opens.
 */
class CategoryModel {
    String imagname;
    String url;

    public String getImagname() {
        return imagname;
    }

    public void setImagname(String value) {
        this.imagname = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }
}
