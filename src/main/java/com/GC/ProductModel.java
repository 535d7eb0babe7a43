/*
 * A plain data holder for one product record, where every attribute, including counts, weights,
 * prices and dates, is kept as a String and set and read through getter/setter pairs. Nothing is
 * validated or converted, so fields stay null until set, and any parsing of numeric-looking values
 * is left to the caller. The fields have package-private access, so other classes in com.GC can
 * read or write them directly as well as through the accessors.
 */
package com.GC;

/**
 * No constructor is declared, so instances start from the implicit no-arg constructor with all
 * fields null and are filled by calling setters one by one.
 */
class ProductModel 
{
    /**
     * Field names keep their mixed capitalisation, and each getter/setter pair maps onto exactly
     * one field, e.g. getRowNum reads RowNum and getColorName reads colorName.
     */
    String RowNum;
    String Id;
    String SkuId;
    String ReadyId;
    String SkuName;
    String ItemName;
    String StyleName;
    String SgroupName;
    String MetalName;
    String SizeName;
    String ItemLength;
    String colorName;
    /**
     * Weights, piece counts and prices are stored as text exactly as supplied, so a value such as
     * "12.50" stays a string and must be parsed before any arithmetic.
     */
    String Grosswt;
    String Designno;
    String StockPcs;
    String Price;
    String Offerprice;
    String Remark;
    String TotalDiaWt;
    String TotalDiaPcs;
    String TotalCsWt;
    String TotalCsPcs;
    String ShowHide;
    String MDate;
    String IsCommon;
    /**
     * qty and statusimage are declared after the other fields, with their accessors placed beside
     * them, but they behave the same as the rest: plain strings with no default.
     */
    String qty;
    String statusimage;
    /**
     * Returns whatever was last passed to setQty, or null if it was never set.
     */
    public String getQty() {
		return qty;
	}
	/**
	 * Accepts any string, including null or empty, without checks.
	 */
	public void setQty(String qty) {
		this.qty = qty;
	}
    public String getRowNum() {
        return RowNum;
    }

    
    public void setRowNum(String value) {
        this.RowNum = value;
    }

    
    public String getId() {
        return Id;
    }

    
    public void setId(String value) {
        this.Id = value;
    }

    
    public String getSkuId() {
        return SkuId;
    }

    
    public void setSkuId(String value) {
        this.SkuId = value;
    }

    
    public String getReadyId() {
        return ReadyId;
    }

    
    public void setReadyId(String value) {
        this.ReadyId = value;
    }

    
    public String getSkuName() {
        return SkuName;
    }

    
    public void setSkuName(String value) {
        this.SkuName = value;
    }

    
    public String getItemName() {
        return ItemName;
    }

    
    public void setItemName(String value) {
        this.ItemName = value;
    }

    
    public String getStyleName() {
        return StyleName;
    }

    
    public void setStyleName(String value) {
        this.StyleName = value;
    }

    
    public String getSgroupName() {
        return SgroupName;
    }

    
    public void setSgroupName(String value) {
        this.SgroupName = value;
    }

    
    public String getMetalName() {
        return MetalName;
    }

    
    public void setMetalName(String value) {
        this.MetalName = value;
    }

    
    public String getSizeName() {
        return SizeName;
    }

    
    public void setSizeName(String value) {
        this.SizeName = value;
    }

    
    public String getItemLength() {
        return ItemLength;
    }

    
    public void setItemLength(String value) {
        this.ItemLength = value;
    }

    
    /**
     * Unlike most setters here, this one names its parameter after the field, so the this.
     * qualifier is what keeps the assignment from writing the parameter back to itself.
     */
    public String getColorName() {
        return colorName;
    }

    
    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    
    public String getGrosswt() {
        return Grosswt;
    }

    
    public void setGrosswt(String value) {
        this.Grosswt = value;
    }

    
    public String getDesignno() {
        return Designno;
    }

    
    public void setDesignno(String value) {
        this.Designno = value;
    }

    
    public String getStockPcs() {
        return StockPcs;
    }

    
    public void setStockPcs(String value) {
        this.StockPcs = value;
    }

    
    public String getPrice() {
        return Price;
    }

    
    public void setPrice(String value) {
        this.Price = value;
    }

    
    public String getOfferprice() {
        return Offerprice;
    }

    
    public void setOfferprice(String value) {
        this.Offerprice = value;
    }

    
    public String getRemark() {
        return Remark;
    }

    
    public void setRemark(String value) {
        this.Remark = value;
    }

    
    public String getTotalDiaWt() {
        return TotalDiaWt;
    }

    
    public void setTotalDiaWt(String value) {
        this.TotalDiaWt = value;
    }

    
    public String getTotalDiaPcs() {
        return TotalDiaPcs;
    }

    
    public void setTotalDiaPcs(String value) {
        this.TotalDiaPcs = value;
    }

    
    public String getTotalCsWt() {
        return TotalCsWt;
    }

    
    public void setTotalCsWt(String value) {
        this.TotalCsWt = value;
    }

    
    public String getTotalCsPcs() {
        return TotalCsPcs;
    }

    
    public void setTotalCsPcs(String value) {
        this.TotalCsPcs = value;
    }

    
    public String getShowHide() {
        return ShowHide;
    }

    
    public void setShowHide(String value) {
        this.ShowHide = value;
    }

    
    public String getMDate() {
        return MDate;
    }

    
    public void setMDate(String value) {
        this.MDate = value;
    }

    
    public String getIsCommon() {
        return IsCommon;
    }

    
    public void setIsCommon(String value) {
        this.IsCommon = value;
    }

	/**
	 * Returns the raw status image string, or null if it was never set.
	 */
	public String getStatusimage() {
		return statusimage;
	}

	/**
	 * Stores the given value as is, with no checks.
	 */
	public void setStatusimage(String statusimage) {
		this.statusimage = statusimage;
	}

}
