/*
 * Holds one order line as strings. MyEnquiryList fills it from the keys of an Orderitemdetails
 * entry, and its adapter reads it back for display. No value is converted or checked here. The
 * adapter parses price, totalamount, diwt and Cswt with Double.parseDouble, so those must hold
 * numeric text.
 */
package com.GC;

class MyEnquiryModel {
	String Item;
	String OrderNo;
	String SKU;
	String Image;
	String Qty;
	String totalamount;
	String orderdate;
	String price;
	String finaltotal;
	String metalname;
	/**
	 * Filled from 'size'; a value of '-' makes the adapter hide the size row and its separator.
	 */
	String size;
	String ntwt;
	String diwt;
	/**
	 * Filled from 'diapcs'; a value of '0' makes the adapter hide the diamond row.
	 */
	String diwtpcs;
	String Cswt;
	/**
	 * Filled from 'cspcs'; a value of '0' makes the adapter hide colorlayout.
	 */
	String Cswtpcs;



	public String getCswtpcs() {
		return Cswtpcs;
	}
	public void setCswtpcs(String cswtpcs) {
		Cswtpcs = cswtpcs;
	}
	public String getCswt() {
		return Cswt;
	}
	public void setCswt(String cswt) {
		Cswt = cswt;
	}
	public String getDiwtpcs() {
		return diwtpcs;
	}
	public void setDiwtpcs(String diwtpcs) {
		this.diwtpcs = diwtpcs;
	}
	public String getDiwt() {
		return diwt;
	}
	public void setDiwt(String diwt) {
		this.diwt = diwt;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getNtwt() {
		return ntwt;
	}
	public void setNtwt(String ntwt) {
		this.ntwt = ntwt;
	}
	public String getMetalname() {
		return metalname;
	}
	public void setMetalname(String metalname) {
		this.metalname = metalname;
	}
	public String getFinaltotal() {
		return finaltotal;
	}
	public void setFinaltotal(String finaltotal) {
		this.finaltotal = finaltotal;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getOrderdate() {
		return orderdate;
	}
	public void setOrderdate(String orderdate) {
		this.orderdate = orderdate;
	}
	public String getTotalamount() {
		return totalamount;
	}
	public void setTotalamount(String totalamount) {
		this.totalamount = totalamount;
	}

	public String getQty() {
		return Qty;
	}
	public void setQty(String qty) {
		Qty = qty;
	}
	public String getSKU() {
		return SKU;
	}
	public void setSKU(String SKU) {
		this.SKU = SKU;
	}
	public String getImage() {
		return Image;
	}
	public void setImage(String image) {
		Image = image;
	}
	public String getItem() {
		return Item;
	}
	public void setItem(String item) {
		Item = item;
	}
	public String getOrderNo() {
		return OrderNo;
	}
	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}

}
