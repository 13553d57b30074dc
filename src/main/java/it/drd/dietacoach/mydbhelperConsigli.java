/*
 * Names the tables and columns of the SQLite file "consigliDieta.db" and opens it through
 * Android's SQLiteOpenHelper. The public constants let other code build queries and cursors
 * against one shared set of names. The constructor only records the context and the file name and
 * version. Android opens the file, and calls onCreate or onUpgrade, on the first
 * getReadableDatabase or getWritableDatabase call.
 */
package it.drd.dietacoach;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class mydbhelperConsigli extends SQLiteOpenHelper{

	
    /**
     * Table names come in pairs: a base name and one with an "_en" suffix.
     */
    public static final String TABELLA_CONSIGLI ="consigli";
    public static final String TABELLA_CONSIGLI_EN ="consigli_en";
    public static final String CONSID ="_idCOnsigli";
    public static final String CONSTIPO="tipo";
    public static final String CONSCATE="categoria";
    public static final String CONSSOTTO="sottocoate";
    public static final String CONSTITOLO="titolo";
    public static final String CONSTITOLO_ENG="titolo_en";
    public static final String CONSDESCRIZIONE="Descrizione";
    public static final String CONSDESCRIZIONE_ENG="Descrizione_en";
    
    /**
     * The statement is built only by joining constants. Renaming a column constant changes this
     * text as well.
     */
    private static final String DATABASE_CREATE_CONSIGLI="create table " + 
            TABELLA_CONSIGLI + " ( " + 
            CONSID +" integer primary key autoincrement, " +
            CONSTIPO+ " integer, "+
            CONSCATE+ " integer, "+
            CONSSOTTO+ " integer," +
            CONSTITOLO + " text, "+
            CONSDESCRIZIONE + " text "+
            CONSTITOLO_ENG + " text, "+
            CONSDESCRIZIONE_ENG + " text "+
           ");";


    public static final String TABELLA_DIETACALCOLATA="dietaCalcolata";
    public static final String TABELLA_DIETACALCOLATA_en="dietaCalcolata_en";
    public static final String DIEID="_idDieta";
    public static final String DIEPASTO="pasto";
    public static final String DIEIDALIMENTO="_idAlimento";
    public static final String DIEALIMENTO="alimento";
    public static final String DIENOTA="nota";
    public static final String DIERICETTA="ricetta";
    public static final String DIERICETTAPRECISA="ricettaprecisa";
    public static final String DIECALORIE="calorieTotali";
    /**
     * Several constants share one string: DIEPESO, RICPESO and SOSPESO are all "peso", and
     * DIEIDALIMENTO and SOSIDALI are both "_idAlimento". Each names a column in a different table,
     * so changing one value does not rename the others.
     */
    public static final String DIEPESO="peso";
    public static final String DIESOSTITUTO="sostituto";
    public static final String DIEGIORNO="giorno";
    
    public static final String TABELLA_RICETTE="ricette";
    public static final String TABELLA_RICETTE_EN="ricette_en";
    public static final String RICIDALI="idalimento";
    public static final String RICIDPROG="idprog";
    public static final String RICTITOLO="Titolo";
    public static final String RICDESCRIZIONE="decrizione";
    public static final String RICPESO="peso";
    
    public static final String TABELLA_SOSTITUTOCOLAZIONE="colazionesostituita";
    public static final String SOSIDGRUPPO="_idgruppo";
    public static final String SOSIDALI="_idAlimento";
    public static final String SOSPESO="peso";
    
    public static final String TABELLA_SOSTITUTOPRANZO="pranzoSostituto";
    public static final String SOSPRAID="idaliopzione";
    public static final String SOSPRAALIMENTO="AlimentoOpzione";
    public static final String SOSPRAIDOPZIONE="idOpzione";
    public static final String SOSPRANOMEOPZIONE="NomeOpzione";
    public static final String SOSPRAPESO1200="peso1200";
    public static final String SOSPRAPESO1500="peso1500";
    public static final String SOSPRAPESO1600="peso1600";
    public static final String SOSPRAPESO1800="peso1800";
    
    public static final String TABELLA_SOSTITUTI="sostituti";
    public static final String TABELLA_SOSTITUTI_EN="sostituti_en";
    public static final String SOSDESCRIZIONE="descrizione";
   
    public static final String DATABASE_NAME = "consigliDieta.db";
    /**
     * Raising this above 1 makes SQLiteOpenHelper call onUpgrade on a device whose file still
     * holds version 1.
     */
    public static final int DATABASE_VERSION = 1;

    Context mContext;
    
    public mydbhelperConsigli(Context context) {
          
		// Passing null as the factory gives the default cursor type. No database is opened here.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.mContext=context;
		
	}

	/**
	 * SQLiteOpenHelper calls this only when the database file does not exist yet. Here it writes
	 * one info log entry.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i("__________ON CRETA DB_", "_________________ddd______________");
	}

	/**
	 * Called with the stored and requested versions when the stored version is lower than
	 * DATABASE_VERSION.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	

}
