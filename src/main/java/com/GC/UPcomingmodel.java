/*
 * A plain holder for one upcoming exhibition entry: id, name, date, place, hall number and booth
 * number, all as strings with getter/setter pairs. The date is kept as display text and is never
 * parsed. UpcomingAdapter reads these values and hides a row section when a value is empty.
 */
package com.GC;

class UPcomingmodel 
{
    String ExibitionId;
    String ExibitionName;
    String Exibitiondate;
    String ExibitionPlace;
    String HallNo;
    String BoothNo;

    public String getExibitionId() {
        return ExibitionId;
    }


    public void setExibitionId(String value) {
        this.ExibitionId = value;
    }

    public String getExibitionName() {
        return ExibitionName;
    }
    public void setExibitionName(String value) {
        this.ExibitionName = value;
    }

    public String getExibitiondate() {
        return Exibitiondate;
    }
    public void setExibitiondate(String value) {
        this.Exibitiondate = value;
    }

    public String getExibitionPlace() {
        return ExibitionPlace;
    }

    public void setExibitionPlace(String value) {
        this.ExibitionPlace = value;
    }

    public String getHallNo() {
        return HallNo;
    }
    public void setHallNo(String value) {
        this.HallNo = value;
    }

    public String getBoothNo() {
        return BoothNo;
    }

    public void setBoothNo(String value) {
        this.BoothNo = value;
    }
}
