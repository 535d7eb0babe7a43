/*
 * Holds one filter option, made of a title, a checked flag and a second string, and can be written
 * to and rebuilt from a Parcel. writeToParcel writes title, flag and then stat, and the Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package com.GC;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option row of a filter list. Filter and ProductItems pass whole lists of these as
 * Parcelable extras, so all three fields are written to the parcel.
 */
public class Filtertyperowitems implements Parcelable {

    String title;
    boolean state;
    String stat;

    public Filtertyperowitems() {
    }

    protected Filtertyperowitems(Parcel in) {
        title = in.readString();
        // The boolean travels as an int: 1 for true and 0 for false, and any non-zero value reads
        // back as true.
        state = in.readInt() != 0;
        stat = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild single instances and arrays of this
     * type from a parcel.
     */
    public static final Creator<Filtertyperowitems> CREATOR = new Creator<Filtertyperowitems>() {
        @Override
        public Filtertyperowitems createFromParcel(Parcel in) {
            return new Filtertyperowitems(in);
        }

        @Override
        public Filtertyperowitems[] newArray(int size) {
            return new Filtertyperowitems[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(state ? 1 : 0);
        dest.writeString(stat);
    }
}
