/*
 * Records which attire items have been bought, per case number, in one local SQLite table. The
 * constructor opens the database through the inner helper, insertAttire adds one row, and
 * queryByItemName reads rows back as a Cursor.
 */
package fenvidor.adoptadiablo;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class AttireDatabase {

    /**
     * The table definition and the insert use these names, but the query's selection text spells
     * item_name itself, so renaming this column means changing that string too.
     */
    public final String caseNumberColumn = "case_number", itemNameColumn = "item_name";
    private SQLiteDatabase database;

    public AttireDatabase(Context caller)
    {
        // Create a database called "attire_db"
        // This class has the functions to add and retrieve attire
        AttireDbHelper dbHelper = new AttireDbHelper(caller);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * This is an inner class so that onCreate can read the column-name fields. SQLiteOpenHelper
     * calls onCreate only when attire_db is first created.
     */
    private class AttireDbHelper extends SQLiteOpenHelper {

        private static final String DATABASE_NAME = "attire_db";
        private static final int DATABASE_VERSION = 1;

        public AttireDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String dbCreate =
                    "create table users_bought_attire_table"
                            + " (_id integer primary key autoincrement not null,"
                            + caseNumberColumn + " text not null,"
                            + itemNameColumn + " text not null" + ");";
            db.execSQL(dbCreate);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

    }

    /**
     * Returns case_number and item_name for rows whose item name matches exactly, and the caller
     * must close the Cursor. A null argument becomes the text null through the concatenation.
     */
    public Cursor queryByItemName(String search_item_name) {

        String[] columns = new String[] {caseNumberColumn, itemNameColumn};

        String[] selectionArgs = {search_item_name + ""};

        return database.query("users_bought_attire_table", columns, "item_name =?", selectionArgs, null, null, null, null);

        };

    public void insertAttire(String case_number, String item_name) {
        String sql = "INSERT INTO users_bought_attire_table ("+caseNumberColumn+", "+itemNameColumn+") VALUES (?, ?);";
        Log.i("insert() = ", sql);
        // The values are bound rather than spliced into the SQL, so the log shows only the
        // template, and nulls break the not null columns.
        database.execSQL(sql, new Object[] {case_number, item_name});
    }

}
