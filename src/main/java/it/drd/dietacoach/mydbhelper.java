/*
 * Opens dieta.db at schema version 1 and, the first time the file is created, creates its single
 * weight table: an autoincrement _id, the date as an integer, the weight as a real and a free-text
 * note. The column names are public constants so that other data-access code can build queries
 * from them. An upgrade only logs the old and new versions and leaves the schema as it is.
 */
package it.drd.dietacoach;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class mydbhelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "dieta.db";

    public static final String TABELLA_PESO = "peso";
    public static final String PESOID = "_id";
    public static final String PESODATA = "data";
    public static final String PESOPESO = "peso";
    public static final String PESONOTA = "nota";
    // Database creation sql statement
    private static final String DATABASE_CREATE_PESO = "create table "
            + TABELLA_PESO + " ( "
            + PESOID + " integer primary key autoincrement, "
            + PESODATA + " integer,"
            + PESOPESO + " real,"
            + PESONOTA + " text );";

    /**
     * While this stays 1, onUpgrade is never called; the oldVersion < 2 branch can run only after
     * this value is raised.
     */
    public static final int DATABASE_VERSION = 1;
    /*
     sqLiteHelper usato dai datasource dei singoli DB utilizzati
      */
    Context mContext;

    public mydbhelper(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {

        Log.i("__________ON CRETA DB_", "_________________ddd______________");
        database.execSQL(DATABASE_CREATE_PESO);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.i("__________UPDATE DATABACSE OLD/NEW_",oldVersion+"/"+newVersion);
        if (oldVersion < 2 ) {
            Log.i("__________UPDATE DATABACSE OLD/NEW",oldVersion+"/"+newVersion);
        }
    }
}
