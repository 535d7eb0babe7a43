/*
 * Stores products in the SQLite database productdb.db, in two tables with the same 27 TEXT
 * columns: "wishlist" for saved items and "list" for the current product listing. Rows come in
 * through Add_wishdata and Add_data. Wishlist rows are read into ProductModel objects by column
 * position, counted, checked by Id, given a new Qty or deleted. The list table supports
 * price-range sorting, min/max bounds and stock filters that return open cursors for the caller to
 * close. Each write method opens the database, does one operation and closes it again, so calls
 * have no required order.
 */
package com.GC;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

class DatabaseHelper extends SQLiteOpenHelper{



    Context context;




    private static final String DATABASE_NAME = "productdb.db";
    /**
     * Column names; onCreate builds both tables from this set, and every column is TEXT, so
     * numbers such as prices and weights are kept as strings.
     */
    static final String ROWNUM="RowNum";
    static final String  ID="Id";
    static  final String SKUID="SkuId";
    static  final String READYID="ReadyId";
    static  final String SKUNAME="SkuName";
    static  final String ITEMNAME="ItemName";
    static  final String STYLENAME="StyleName";
    static  final String SGROUPNAME="SgroupName";
    static  final String METALNAME="MetalName";
    static  final String SIZENAME="SizeName";
    static  final String TITEMLENGTH="ItemLength";
    static  final String COLORNAME="colorName";
    static  final String GROSSWT="Grosswt";
    static  final String DESIGNNO="Designno";
    static  final String STOCKPCS="StockPcs";
    static  final String PRICE="Price";
    static  final String OFFERPRICE="Offerprice";
    static  final String REMARK="Remark";
    static  final String TOTALDIAWT="TotalDiaWt";
    static  final String TOTALDIAPCS="TotalDiaPcs";
    static  final String TOTALCSWT="TotalCsWt";
    static  final String TOTALCSPCS="TotalCsPcs";
    static  final String SHOWHIDE="ShowHide";
    static  final String MDATE="MDate";
    static  final String ISCOMMON="IsCommon";
    static  final String IMAGESTATUS="ImageStatus";
    static  final String QTY="Qty";

    /**
     * These hold the same names as the constants above, so they address the same columns in either
     * table.
     */
    static final String WISHLISTROWNUM="RowNum";
    static final String  WISHLISTID="Id";
    static  final String WISHLISTSKUID="SkuId";
    static  final String WISHLISTREADYID="ReadyId";
    static  final String WISHLISTSKUNAME="SkuName";
    static  final String WISHLISTITEMNAME="ItemName";
    static  final String WISHLISTSTYLENAME="StyleName";
    static  final String WISHLISTSGROUPNAME="SgroupName";
    static  final String WISHLISTMETALNAME="MetalName";
    static  final String WISHLISTSIZENAME="SizeName";
    static  final String WISHLISTITEMLENGTH="ItemLength";
    static  final String WISHLISTCOLORNAME="colorName";
    static  final String WISHLISTGROSSWT="Grosswt";
    static  final String WISHLISTDESIGNNO="Designno";
    static  final String WISHLISTSTOCKPCS="StockPcs";
    static  final String WISHLISTPRICE="Price";
    static  final String WISHLISTOFFERPRICE="Offerprice";
    static  final String WISHLISTREMARK="Remark";
    static  final String WISHLISTTOTALDIAWT="TotalDiaWt";
    static  final String WISHLISTTOTALDIAPCS="TotalDiaPcs";
    static  final String WISHLISTTOTALCSWT="TotalCsWt";
    static  final String WISHLISTTOTALCSPCS="TotalCsPcs";
    static  final String WISHLISTSHOWHIDE="ShowHide";
    static  final String WISHLISTMDATE="MDate";
    static  final String WISHLISTISCOMMON="IsCommon";
    static  final String WISHLISIMAGESTATUS="ImageStatus";
    static  final String WISHLISIQTY="Qty";
    /**
     * Holds the saved items, the only table with per-row Qty updates and single-row deletes.
     */
    private static final String TABLE_WISHLIST = "wishlist";



    /**
     * Holds the current product listing that the price and stock queries below filter and sort.
     */
    private static final String TABLE_LIST = "list";





    public DatabaseHelper(Context context) {
        // Version 4; opening a database created with a lower version runs onUpgrade, which wipes
        // both tables.
        super(context, DATABASE_NAME, null, 4);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order fixes the cursor indexes 0 to 26 that getAllWishlistProduct reads by
        // position: RowNum is 0 and Qty is 26, so adding a column anywhere but the end shifts
        // every later index.
        db.execSQL("CREATE TABLE "+TABLE_WISHLIST+"("+ROWNUM+ " "+"TEXT"+ ","+ID+" "+"TEXT"+","+SKUID+" "+"TEXT"+","+READYID+" "+"TEXT"+","+SKUNAME+" "+"TEXT"+","+ITEMNAME+" "+"TEXT"+","+STYLENAME+" "+"TEXT"+","+SGROUPNAME+" "+"TEXT"+","+METALNAME+" "+"TEXT"+","+SIZENAME+" "+"TEXT"+","+TITEMLENGTH+" "+"TEXT"+","+COLORNAME+" "+"TEXT"+","+GROSSWT+" "+"TEXT"+","+DESIGNNO+" "+"TEXT"+","+STOCKPCS+" "+"TEXT"+","+PRICE+" "+"TEXT"+","+OFFERPRICE+" "+"TEXT"+","+REMARK+" "+"TEXT"+","+TOTALDIAWT+" "+"TEXT"+","+TOTALDIAPCS+" "+"TEXT"+","+TOTALCSWT+" "+"TEXT"+","+TOTALCSPCS+" "+"TEXT"+","+SHOWHIDE+" "+"TEXT"+","+MDATE+" "+"TEXT"+","+ISCOMMON+" "+"TEXT"+","+IMAGESTATUS+" "+"TEXT"+","+QTY+" "+"TEXT"+" "+")");

        // Same schema as the wishlist, so Add_data and Add_wishdata fill identical column sets.
        db.execSQL("CREATE TABLE "+TABLE_LIST+"("+ROWNUM+ " "+"TEXT"+ ","+ID+" "+"TEXT"+","+SKUID+" "+"TEXT"+","+READYID+" "+"TEXT"+","+SKUNAME+" "+"TEXT"+","+ITEMNAME+" "+"TEXT"+","+STYLENAME+" "+"TEXT"+","+SGROUPNAME+" "+"TEXT"+","+METALNAME+" "+"TEXT"+","+SIZENAME+" "+"TEXT"+","+TITEMLENGTH+" "+"TEXT"+","+COLORNAME+" "+"TEXT"+","+GROSSWT+" "+"TEXT"+","+DESIGNNO+" "+"TEXT"+","+STOCKPCS+" "+"TEXT"+","+PRICE+" "+"TEXT"+","+OFFERPRICE+" "+"TEXT"+","+REMARK+" "+"TEXT"+","+TOTALDIAWT+" "+"TEXT"+","+TOTALDIAPCS+" "+"TEXT"+","+TOTALCSWT+" "+"TEXT"+","+TOTALCSPCS+" "+"TEXT"+","+SHOWHIDE+" "+"TEXT"+","+MDATE+" "+"TEXT"+","+ISCOMMON+" "+"TEXT"+","+IMAGESTATUS+" "+"TEXT"+","+QTY+" "+"TEXT"+" "+")");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration: any version change drops both tables and recreates them empty, discarding
        // saved wishlist rows.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WISHLIST);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LIST);
        onCreate(db);
    }

    /**
     * Appends one wishlist row; the table has no key or unique constraint, so adding the same id
     * twice stores two rows, and getitemexistsornot can be checked first to avoid that.
     */
    public void Add_wishdata(String rownum,String id,String SkuId,String readyid,String skuname,String itemname,
                             String stlename,String Sgroupname,String met,String sizwname,String itemlen,String colorname,
                             String grossweight,String designnumber,String stockpcs,String price,String offer,
                             String remark,String totaldiwt,String totaldiwpcs,String totalcswt,String totalcspcs,String showhide,
                             String mdate,String iscommon,String imagestatus,String qty){

        SQLiteDatabase db = this.getWritableDatabase();




        ContentValues values = new ContentValues();

        values.put(DatabaseHelper.ROWNUM,rownum);

        values.put(DatabaseHelper.ID,id);

        values.put(DatabaseHelper.SKUID,SkuId);

        values.put(DatabaseHelper.READYID,readyid);
        values.put(DatabaseHelper.SKUNAME,skuname);
        values.put(DatabaseHelper.ITEMNAME,itemname);
        values.put(DatabaseHelper.STYLENAME,stlename);
        values.put(DatabaseHelper.SGROUPNAME,Sgroupname);
        values.put(DatabaseHelper.METALNAME,met);
        values.put(DatabaseHelper.SIZENAME,sizwname);
        values.put(DatabaseHelper.TITEMLENGTH,itemlen);
        values.put(DatabaseHelper.COLORNAME,colorname);
        values.put(DatabaseHelper.GROSSWT,grossweight);
        values.put(DatabaseHelper.DESIGNNO,designnumber);
        values.put(DatabaseHelper.STOCKPCS,stockpcs);
        values.put(DatabaseHelper.PRICE,price);
        values.put(DatabaseHelper.OFFERPRICE,offer);
        values.put(DatabaseHelper.REMARK,remark);
        values.put(DatabaseHelper.TOTALDIAWT,totaldiwt);
        values.put(DatabaseHelper.TOTALDIAPCS,totaldiwpcs);
        values.put(DatabaseHelper.TOTALCSWT,totalcswt);
        values.put(DatabaseHelper.TOTALCSPCS,totalcspcs);
        values.put(DatabaseHelper.SHOWHIDE,showhide);
        values.put(DatabaseHelper.MDATE,mdate);
        values.put(DatabaseHelper.ISCOMMON,iscommon);
        values.put(DatabaseHelper.IMAGESTATUS,imagestatus);
        values.put(DatabaseHelper.QTY,qty);

        // The row id that insert returns is not checked.
        db.insert(TABLE_WISHLIST, null, values);

        // Closed after each write; the next call reopens it through getWritableDatabase.
        db.close();

    }

    /**
     * Appends one row to the listing table, with the same parameter order and columns as
     * Add_wishdata.
     */
    public void Add_data(String rownum,String id,String SkuId,String readyid,String skuname,String itemname,
                         String stlename,String Sgroupname,String met,String sizwname,String itemlen,String colorname,
                         String grossweight,String designnumber,String stockpcs,String price,String offer,
                         String remark,String totaldiwt,String totaldiwpcs,String totalcswt,String totalcspcs,String showhide,
                         String mdate,String iscommon,String imagestatus,String qty){

        SQLiteDatabase db = this.getWritableDatabase();




        ContentValues values = new ContentValues();

        values.put(DatabaseHelper.ROWNUM,rownum);

        values.put(DatabaseHelper.ID,id);

        values.put(DatabaseHelper.SKUID,SkuId);

        values.put(DatabaseHelper.READYID,readyid);
        values.put(DatabaseHelper.SKUNAME,skuname);
        values.put(DatabaseHelper.ITEMNAME,itemname);
        values.put(DatabaseHelper.STYLENAME,stlename);
        values.put(DatabaseHelper.SGROUPNAME,Sgroupname);
        values.put(DatabaseHelper.METALNAME,met);
        values.put(DatabaseHelper.SIZENAME,sizwname);
        values.put(DatabaseHelper.TITEMLENGTH,itemlen);
        values.put(DatabaseHelper.COLORNAME,colorname);
        values.put(DatabaseHelper.GROSSWT,grossweight);
        values.put(DatabaseHelper.DESIGNNO,designnumber);
        values.put(DatabaseHelper.STOCKPCS,stockpcs);
        values.put(DatabaseHelper.PRICE,price);
        values.put(DatabaseHelper.OFFERPRICE,offer);
        values.put(DatabaseHelper.REMARK,remark);
        values.put(DatabaseHelper.TOTALDIAWT,totaldiwt);
        values.put(DatabaseHelper.TOTALDIAPCS,totaldiwpcs);
        values.put(DatabaseHelper.TOTALCSWT,totalcswt);
        values.put(DatabaseHelper.TOTALCSPCS,totalcspcs);
        values.put(DatabaseHelper.SHOWHIDE,showhide);
        values.put(DatabaseHelper.MDATE,mdate);
        values.put(DatabaseHelper.ISCOMMON,iscommon);
        values.put(DatabaseHelper.IMAGESTATUS,imagestatus);
        values.put(DatabaseHelper.QTY,qty);

        db.insert(TABLE_LIST, null, values);
        Log.d("inserted","values");
        db.close();

    }

    /**
     * Returns 1 if at least one wishlist row has this Id and 0 otherwise, so duplicates still give
     * 1; a null id becomes the text "null" through String.valueOf.
     */
    public int getitemexistsornot(String id){
        String Query = "select * from "+TABLE_WISHLIST+" where "+ID+"=?";
        SQLiteDatabase db=getReadableDatabase();
        Cursor cursor=db.rawQuery(Query,new String[]{String.valueOf(id)});
        int cou;
        if(cursor.getCount()==0){
            cou=0;
        }else{
            cou=1;
        }
        cursor.close();
        return cou;
    }
    /**
     * Counts rows by reading the whole wishlist into a cursor; duplicate ids count separately.
     */
    public int gettotalcount(){
        String countQuery = "SELECT  * FROM "+TABLE_WISHLIST;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cou=cursor.getCount();
        cursor.close();
        return cou;
    }

    /**
     * Builds one ProductModel per wishlist row in table order; an empty table gives an empty list
     * because moveToFirst returns false.
     */
    public ArrayList<ProductModel> getAllWishlistProduct() {
        ArrayList<ProductModel> productList=new ArrayList<>();


        String selectQuery = "SELECT  * FROM "+TABLE_WISHLIST;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ProductModel pojo=new ProductModel();
                // Indexes follow the column order in onCreate, so reordering the schema mismatches
                // every setter below.
                pojo.setRowNum(cursor.getString(0));
                pojo.setId(cursor.getString(1));
                pojo.setSkuId(cursor.getString(2));
                pojo.setReadyId(cursor.getString(3));
                pojo.setSkuName(cursor.getString(4));
                pojo.setItemName(cursor.getString(5));
                pojo.setStyleName(cursor.getString(6));
                pojo.setSgroupName(cursor.getString(7));
                pojo.setMetalName(cursor.getString(8));
                pojo.setSizeName(cursor.getString(9));
                pojo.setItemLength(cursor.getString(10));
                pojo.setColorName(cursor.getString(11));
                pojo.setGrosswt(cursor.getString(12));
                pojo.setDesignno(cursor.getString(13));
                pojo.setStockPcs(cursor.getString(14));
                pojo.setPrice(cursor.getString(15));
                pojo.setOfferprice(cursor.getString(16));
                pojo.setRemark(cursor.getString(17));
                pojo.setTotalDiaWt(cursor.getString(18));
                pojo.setTotalDiaPcs(cursor.getString(19));
                pojo.setTotalCsWt(cursor.getString(20));
                pojo.setTotalCsPcs(cursor.getString(21));
                pojo.setShowHide(cursor.getString(22));
                pojo.setMDate(cursor.getString(23));
                pojo.setIsCommon(cursor.getString(24));
                // The ImageStatus column is stored through setStatusimage.
                pojo.setStatusimage(cursor.getString(25));
                pojo.setQty(cursor.getString(26));

                productList.add(pojo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return productList;
    }
    /**
     * Sets the Qty text on every wishlist row with this Id, so duplicate rows all receive the same
     * value.
     */
    public void updateStock(String stock, String Id) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues args = new ContentValues();
        args.put(QTY,stock );
        db.update(TABLE_WISHLIST, args,ID+ "=?", new String[]{Id});
        db.close();
    }
    public void deletewishcart() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A where clause of "1" matches every row, emptying the table while keeping its schema.
        db.delete(TABLE_WISHLIST, "1", null);
        db.close();
    }
    public void deleteproductitem() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LIST, "1", null);
        db.close();
    }
    /**
     * Removes every wishlist row whose Id equals the product's id, duplicates included.
     */
    public void deletewishitem(ProductModel product) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_WISHLIST, ID + " = ?",
                new String[]{product.getId()});
        db.close();
    }


    /**
     * Returns one row with min and max price, then min and max TotalDiaWt, over the list table;
     * CAST compares the text values as numbers, so "900" and "1200" give min 900 and max 1200
     * instead of the text order that puts "1200" first. An empty table still yields one row of
     * nulls, and the caller must close the cursor.
     */
    public Cursor getminmaxvalue()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "select min(CAST(price as decimal)),max(CAST(price as decimal)),min(CAST(TotalDiawt as decimal)),max(CAST(TotalDiawt as decimal)) from "+TABLE_LIST,null);
        return cursor;
    }
    /**
     * The CAST gives the compared expression numeric affinity, so the bound text limits are
     * compared as numbers and BETWEEN includes both ends: with "100" and "500", prices "250" and
     * "500" match and "1200" does not; results run from cheapest up.
     */
    public Cursor getlowtohigh(String lowest,String higest)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "select * from "+TABLE_LIST+ " where CAST(price as decimal) between ? and ? order by CAST(price as decimal) asc",
                new String[]{String.valueOf(lowest), String.valueOf(higest)});
        // The log line pastes the limits into text only for display; the executed query uses the
        // bound parameters.
        Log.d("query.:::::::","select * from "+TABLE_LIST+ " where CAST(price as decimal) between "+lowest+" and "+higest+" order by CAST(price as decimal) asc");
        return cursor;
    }
    /**
     * Same range filter as getlowtohigh, but the rows come back most expensive first.
     */
    public Cursor gethightolow(String lowest,String higest)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "select * from "+TABLE_LIST+ " where CAST(price as decimal) between ? and ? order by CAST(price as decimal) desc",
                new String[]{String.valueOf(lowest), String.valueOf(higest)});
        Log.d("query.:::::::","select * from "+TABLE_LIST+ " where CAST(price as decimal) between "+lowest+" and "+higest+" order by CAST(price as decimal) desc");
        return cursor;
    }





    /**
     * Returns the listing rows that pass the StockPcs > 0 test; SQLite column names ignore case,
     * so Stockpcs matches StockPcs, and the caller must close the cursor.
     */
    public Cursor getInstockdata()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "select * from "+TABLE_LIST+ " where Stockpcs>0",null);
        Log.d("query.:::::::","select * from "+TABLE_LIST+ " where Stockpcs>0");
        return cursor;
    }


    /**
     * Returns the listing rows whose StockPcs equals 0, leaving the open cursor for the caller to
     * close.
     */
    public Cursor getoutstockdata()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "select * from "+TABLE_LIST+ " where Stockpcs=0",null);
        Log.d("query.:::::::","select * from "+TABLE_LIST+ " where Stockpcs>0");
        return cursor;
    }

}
