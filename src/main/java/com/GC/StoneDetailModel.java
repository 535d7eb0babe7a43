/*
 * A plain holder for one stone entry: name, weight, piece count, shape name and shape colour, all
 * stored as strings through getter/setter pairs. No validation is done, so unset fields read as
 * null, and numeric values must be parsed by the caller.
 */
package com.GC;

class StoneDetailModel 
{
    String stonename;
    String stoneweight;
    String stonepcs;
    String shapename;
    String shapecolor;

    public String getStonename() {
        return stonename;
    }

    public void setStonename(String stonename) {
        this.stonename = stonename;
    }

    public String getStoneweight() {
        return stoneweight;
    }

    public void setStoneweight(String stoneweight) {
        this.stoneweight = stoneweight;
    }

    public String getStonepcs() {
        return stonepcs;
    }

    public void setStonepcs(String stonepcs) {
        this.stonepcs = stonepcs;
    }

    public String getShapename() {
        return shapename;
    }

    public void setShapename(String shapename) {
        this.shapename = shapename;
    }

    public String getShapecolor() {
        return shapecolor;
    }

    public void setShapecolor(String shapecolor) {
        this.shapecolor = shapecolor;
    }
}
