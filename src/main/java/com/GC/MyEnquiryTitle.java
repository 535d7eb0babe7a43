/*
 * Plain holder for three strings, an enquiry date, number and total amount, each with a getter and
 * setter and no checks or conversion.
 */
package com.GC;

class MyEnquiryTitle {

	String EnquiryDate;
	String EnquiryNo;
	String TotalAmount;
	public String getEnquiryDate() {
		return EnquiryDate;
	}
	public void setEnquiryDate(String enquiryDate) {
		EnquiryDate = enquiryDate;
	}
	public String getEnquiryNo() {
		return EnquiryNo;
	}
	public void setEnquiryNo(String enquiryNo) {
		EnquiryNo = enquiryNo;
	}
	public String getTotalAmount() {
		return TotalAmount;
	}
	public void setTotalAmount(String totalAmount) {
		TotalAmount = totalAmount;
	}



}
