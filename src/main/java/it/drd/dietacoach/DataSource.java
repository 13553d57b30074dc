/*
 * Wraps two SQLite databases: one opened through mydbhelper holds the user's weight log, the
 * other, opened through mydbhelperConsigli, holds tips and strategies, computed diets, recipes,
 * substitute foods and substitute meals. Callers build it with a Context, call open() to get both
 * writable handles, then use the add, delete, update and query methods, and finally close(). Every
 * list query builds a selection with ? placeholders, walks the cursor from first row to
 * after-last, converts each row with the matching cursorTo mapper and closes the cursor.
 * Language-dependent reads check DGen.italiano on each call to pick the Italian or English table
 * or column.
 */
package it.drd.dietacoach;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DataSource {

	//POSSIBILI VALORI PER ORDINAMENTO 
	public static final String CRESCENTE = "ASC";
	/**
	 * Both constants are SQL sort keywords that get appended after a column name to form an ORDER
	 * BY string; getAllPeso expects one of them as its ordine argument.
	 */
	public static final String DECRESCENTE = "DESC";

	// GESTIONE DEL DATABASE
	private mydbhelper mydb;
	/**
	 * Handle to the weight-log database; it stays null until open() assigns it, so every weight
	 * method needs open() first.
	 */
	private SQLiteDatabase mSQLiteDatabase;
	/**
	 * Projection for weight rows; cursorToPeso looks each column up by name, so the order of this
	 * array is free.
	 */
	private String[] mAllColumns_peso = { mydbhelper.PESOID,
			mydbhelper.PESODATA, mydbhelper.PESOPESO, mydbhelper.PESONOTA };

	/**
	 * Helper for the second database, which holds every non-weight table read below.
	 */
	private mydbhelperConsigli mydbConsigli;

	/**
	 * Handle to the second database, also assigned only by open().
	 */
	private SQLiteDatabase mSQLiteDatabaseConsigli;

	/**
	 * Both the Italian and English title and description columns are fetched so that
	 * cursorToConsigli can choose the language when it reads the row.
	 */
	private String[] mAllColumns_consigli = { mydbhelperConsigli.CONSID,
			mydbhelperConsigli.CONSTIPO,
			mydbhelperConsigli.CONSCATE,
			mydbhelperConsigli.CONSSOTTO,
			mydbhelperConsigli.CONSTITOLO,
			mydbhelperConsigli.CONSDESCRIZIONE,
			mydbhelperConsigli.CONSTITOLO_ENG, 
			mydbhelperConsigli.CONSDESCRIZIONE_ENG};
	/**
	 * DIEIDALIMENTO must stay first, because cursorToAlimento reads the food id by position 0
	 * rather than by name.
	 */
	private String[] mAllColumns_dieta = {
			mydbhelperConsigli.DIEIDALIMENTO,
			mydbhelperConsigli.DIEID,
			mydbhelperConsigli.DIENOTA,
			mydbhelperConsigli.DIECALORIE,
			mydbhelperConsigli.DIEGIORNO,
			mydbhelperConsigli.DIEPASTO,
			mydbhelperConsigli.DIEALIMENTO,
			mydbhelperConsigli.DIEPESO,
			mydbhelperConsigli.DIESOSTITUTO,
			mydbhelperConsigli.DIERICETTA,
			mydbhelperConsigli.DIERICETTAPRECISA, };

	/**
	 * SOSIDALI must stay first: cursorToSostituto reads its id with getLong(0).
	 */
	private String[] mAllColumns_Sosituti = {
			mydbhelperConsigli.SOSIDALI,
			mydbhelperConsigli.SOSIDGRUPPO,
			mydbhelperConsigli.SOSDESCRIZIONE,
			mydbhelperConsigli.SOSPESO, };

	/**
	 * RICIDPROG must stay first: cursorToRicetta reads its id with getLong(0).
	 */
	private String[] mAllColumns_Ricette = {
			mydbhelperConsigli.RICIDPROG,
			mydbhelperConsigli.RICIDALI,
			mydbhelperConsigli.RICTITOLO,
			mydbhelperConsigli.RICDESCRIZIONE,
			mydbhelperConsigli.RICPESO, };

	/**
	 * The same projection is used for both the lunch and breakfast substitute tables, so both
	 * tables need all eight columns, including the four per-calorie weights.
	 */
	private String[] mAllColumns_PranzoSostituto = {
			mydbhelperConsigli.SOSPRAID,
			mydbhelperConsigli.SOSPRAIDOPZIONE,
			mydbhelperConsigli.SOSPRANOMEOPZIONE,
			mydbhelperConsigli.SOSPRAALIMENTO,
			mydbhelperConsigli.SOSPRAPESO1200,
			mydbhelperConsigli.SOSPRAPESO1500,
			mydbhelperConsigli.SOSPRAPESO1600,
			mydbhelperConsigli.SOSPRAPESO1800, };

	/**
	 * Only creates the two helpers; no database is opened here, so open() must run before any
	 * query, insert or isOpen call.
	 */
	public DataSource(Context c) {

		mydb = new mydbhelper(c);
		mydbConsigli = new mydbhelperConsigli(c);
	}

	/**
	 * Checks the handle that open() assigned, so it is meaningful only after open() has been
	 * called.
	 */
	public boolean isOpen() {

		return mSQLiteDatabase.isOpen();
	}

	public boolean isOpenConsigli() {

		return mSQLiteDatabaseConsigli.isOpen();
	}

	/**
	 * Opens the weight database first; if that throws SQLiteException, the consigli database is
	 * not opened and its handle keeps its old value.
	 */
	public void open() throws SQLiteException {

		mSQLiteDatabase = mydb.getWritableDatabase();
		mSQLiteDatabaseConsigli = mydbConsigli.getWritableDatabase();

	}

	/**
	 * Closes both helpers and then both database handles; after this, open() must be called again
	 * before any further use.
	 */
	public void close() {

		mydb.close();
		mydbConsigli.close();
		mSQLiteDatabase.close();
		mSQLiteDatabaseConsigli.close();
	}

	// GESTIONE DATABASE MODIFICHE
	public long addPeso(long data, float peso, String nota) {

		// data is stored as epoch milliseconds, the same unit the date filters below compare
		// against System.currentTimeMillis(); the returned value is the new row id from
		// SQLiteDatabase.insert, which is -1 if the insert fails.
		ContentValues values = new ContentValues();

		values.put(mydbhelper.PESODATA, data);// millisecondi
		values.put(mydbhelper.PESOPESO, peso);
		values.put(mydbhelper.PESONOTA, nota);

		long insertId = mSQLiteDatabase.insert(mydbhelper.TABELLA_PESO, null,
				values);

		return insertId;
	}

	// AGGIUNGE AL DB
	public void addConsiglio(int categoria, int tipo, int sottocategoria,
			String titolo, String descrizione, String titoloen,
			String descrizioneen) {

		// Stores both language versions in one row; the id comes from the database and is not
		// returned, so a caller that needs it must query again.
		ContentValues values = new ContentValues();

		values.put(mydbhelperConsigli.CONSCATE, categoria);
		values.put(mydbhelperConsigli.CONSTIPO, tipo);
		values.put(mydbhelperConsigli.CONSSOTTO, sottocategoria);
		values.put(mydbhelperConsigli.CONSTITOLO, titolo);
		values.put(mydbhelperConsigli.CONSDESCRIZIONE, descrizione);
		values.put(mydbhelperConsigli.CONSTITOLO_ENG, titoloen);
		values.put(mydbhelperConsigli.CONSDESCRIZIONE_ENG, descrizioneen);

		mSQLiteDatabaseConsigli.insert(mydbhelperConsigli.TABELLA_CONSIGLI,
				null, values);
	}

	// ELIMINA DAL DB
	public void deleteAllPeso() {

		// A null where clause makes SQLiteDatabase.delete remove every row of the weight table.
		mSQLiteDatabase.delete(mydbhelper.TABELLA_PESO, null, null);

	}

	// ELIMINA DAL DB
	public void deletePeso(long id) {

		// The id is concatenated straight into the where clause; an id that matches no row deletes
		// nothing.
		mSQLiteDatabase.delete(mydbhelper.TABELLA_PESO, mydbhelper.PESOID
				+ " = " + id, null);
	}

	// ELIMINA DAL DB
	public void deleteConsiglio(long id) {

		// Same pattern as deletePeso, but on the consigli table of the second database.
		mSQLiteDatabaseConsigli.delete(mydbhelperConsigli.TABELLA_CONSIGLI,
				mydbhelperConsigli.CONSID + " = " + id, null);
	}

	/**
	 * Returns the open cursor over every weight row, in no set order; the caller owns it and must
	 * close it.
	 */
	public Cursor restituisceCursorPeso() {

		Cursor c = mSQLiteDatabase.query(mydbhelper.TABELLA_PESO,
				mAllColumns_peso, null, null, null, null, null);

		return c;
	}

	public Cursor restituisceCursorConsigli(long mIdConsiglio) {

		// The id is passed as a bound argument, so at most the rows with that id come back; the
		// caller must close the returned cursor.
		String whereClause = mydbhelperConsigli.CONSID + "=?";
		String[] whereArgs = new String[] { "" + mIdConsiglio };
		Cursor c = mSQLiteDatabaseConsigli.query(
				mydbhelperConsigli.TABELLA_CONSIGLI, mAllColumns_consigli,
				whereClause, whereArgs, null, null, null);

		return c;
	}

	// RESTITUISCONO SOLO IL TIPO SELEZIONATO

	public List<Peso> getAllPeso(String ordine) {

		List<Peso> peso = new ArrayList<Peso>();
		// ordine is appended as it is, so with DECRESCENTE the order is PESODATA + " DESC" and the
		// newest entry comes first; on an empty table moveToFirst leaves the cursor after-last and
		// an empty list is returned.
		String ordineNome = mydbhelper.PESODATA + " " + ordine;// ASC DESC

		Cursor cursor = mSQLiteDatabase.query(mydbhelper.TABELLA_PESO,
				mAllColumns_peso, null, null, null, null, ordineNome);

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			Peso pMio = cursorToPeso(cursor);
			peso.add(pMio);
			cursor.moveToNext();
		}

		cursor.close();

		return peso;
	}

	public String gestisciTabellaSoStitutivo() {

		// The flag is read on every call, so a language change takes effect on the next query
		// without reopening the database.
		if (DGen.italiano)
			return mydbhelperConsigli.TABELLA_SOSTITUTI;
		else
			return mydbhelperConsigli.TABELLA_SOSTITUTI_EN;

	}

	public String gestisciTabellaRicetta() {

		// Chooses the recipe table by language, like gestisciTabellaSoStitutivo.
		if (DGen.italiano)
			return mydbhelperConsigli.TABELLA_RICETTE;
		else
			return mydbhelperConsigli.TABELLA_RICETTE_EN;
	}

	// TUTTE LA RICETTE IN RELAZIONE AD UN ALIMENTO
	public List<AlimentoRicetta> getRicetta(int alimento) {

		List<AlimentoRicetta> ricetta = new ArrayList<AlimentoRicetta>();

		// Returns every recipe row whose food id equals alimento, taken from the table of the
		// current language; no ordering is applied.
		String whereClause = mydbhelperConsigli.RICIDALI + "=?";
		String[] whereArgs = new String[] { "" + alimento };

		String tabella = gestisciTabellaRicetta();

		Cursor cursor = mSQLiteDatabaseConsigli.query(tabella,
				mAllColumns_Ricette, whereClause, whereArgs, null, null, null);

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			AlimentoRicetta pMio = cursorToRicetta(cursor);
			ricetta.add(pMio);
			cursor.moveToNext();
		}

		cursor.close();

		return ricetta;
	}

	// RESTITUISCE GLI ALIMENTI DI UN'OPZIONE DEL PASTO SOSTITUTIVO
	// (0 = COLAZIONE, 2 = PRANZO)
	public List<AlimentoPastoSostitutivo> getPastoSostituto(long idOpzione,
			int giorno) {

		List<AlimentoPastoSostitutivo> pastoSostituto = new ArrayList<AlimentoPastoSostitutivo>();
		String table = "";

		// The option id is bound as text, so one call returns all foods belonging to a single
		// substitute-meal option.
		String whereClause = mydbhelperConsigli.SOSPRAIDOPZIONE + "=?";
		String[] whereArgs = new String[] { "" + idOpzione };

		// giorno picks the table: 2 reads the lunch substitutes and 0 reads the breakfast
		// substitutes.
		switch (giorno) {
		case 2:
			table = mydbhelperConsigli.TABELLA_SOSTITUTOPRANZO;
			break;
		case 0:
			table = mydbhelperConsigli.TABELLA_SOSTITUTOCOLAZIONE;
			break;
		}

		Cursor cursor = mSQLiteDatabaseConsigli.query(table,
				mAllColumns_PranzoSostituto, whereClause, whereArgs, null,
				null, null);

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			AlimentoPastoSostitutivo pMio = cursorToPastoSostitutivo(cursor);
			pastoSostituto.add(pMio);
			cursor.moveToNext();
		}

		cursor.close();

		return pastoSostituto;
	}

	// RESTITUISCE LE OPZIONI DEL PASTO SOSTITUTIVO (PRANZO O COLAZIONE),
	// RAGGRUPPATE PER OPZIONE
	public List<AlimentoPastoSostitutivo> getGruppoPastoSositutivo(int giorno) {

		List<AlimentoPastoSostitutivo> pastoSostituto = new ArrayList<AlimentoPastoSostitutivo>();
		String table = "";

		switch (giorno) {
		case 2:
			table = mydbhelperConsigli.TABELLA_SOSTITUTOPRANZO;
			break;
		case 0:
			table = mydbhelperConsigli.TABELLA_SOSTITUTOCOLAZIONE;
			break;
		}

		// Grouping by the option id yields one row per option; the other selected columns come
		// from one row of each group, as SQLite allows bare columns in a grouped query, so each
		// element mainly serves to give an option's id and name.
		Cursor cursor = mSQLiteDatabaseConsigli.query(table,
				mAllColumns_PranzoSostituto, null, null,
				mydbhelperConsigli.SOSPRAIDOPZIONE, null, null);

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			AlimentoPastoSostitutivo pMio = cursorToPastoSostitutivo(cursor);
			pastoSostituto.add(pMio);
			cursor.moveToNext();
		}

		cursor.close();

		return pastoSostituto;
	}

	// RESTITUISCE TUTTI I SOSTITUTI DI UN GRUPPO
	public List<AlimentoSostitutivo> getSostituto(int idAlimento) {

		List<AlimentoSostitutivo> sostitutivo = new ArrayList<AlimentoSostitutivo>();

		// The argument is matched against the group column SOSIDGRUPPO, so despite its name
		// idAlimento is a group id and the result is every food in that group.
		String whereClause = mydbhelperConsigli.SOSIDGRUPPO + "=?";
		String[] whereArgs = new String[] { "" + idAlimento };

		String tabella = gestisciTabellaSoStitutivo();

		Cursor cursor = mSQLiteDatabaseConsigli.query(tabella,
				mAllColumns_Sosituti, whereClause, whereArgs, null, null, null);

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			AlimentoSostitutivo pMio = cursorToSostituto(cursor);
			sostitutivo.add(pMio);
			cursor.moveToNext();
		}

		cursor.close();

		return sostitutivo;
	}

	public Peso getPesoPiuVecchio() {

		// This object is only printed in the log lines; the returned value is the one built from
		// the cursor.
		Peso peso = new Peso();
		Log.i("DATA SOURCE PESO", "PESO VECCHIO0/" + peso);

		String mOrderBy = mydbhelper.PESODATA + " " + CRESCENTE;
		// Only entries dated strictly before now qualify, and the ascending sort puts the oldest
		// one first.
		String mSelection = mydbhelper.PESODATA + "<?";
		String[] mSelectionArgs = new String[] { "" + System.currentTimeMillis() };

		Log.i("DATA SOURCE PESO", "PESO VECCHIO1/" + peso + "/"
				+ mSQLiteDatabase);
		Cursor cursor = mSQLiteDatabase.query(mydbhelper.TABELLA_PESO,
				mAllColumns_peso, mSelection, mSelectionArgs, null, null,
				mOrderBy);
		Log.i("DATA SOURCE PESO", "PESO VECCHIO2/" + peso + "/"
				+ mSQLiteDatabase);

		// There is no row-count check here, unlike getUltimoPeso, so at least one entry dated
		// before now must exist for cursorToPeso to read from.
		cursor.moveToFirst();

		Peso pesoVecchio = cursorToPeso(cursor);

		cursor.close();

		Log.i("DATA SOURCE PESO", "PESO VECCHIO/" + pesoVecchio);

		return pesoVecchio;
	}

	// RESTITUISCE L'ULTIMO PESO REGISTRATO, NULL SE NON CE NE SONO
	public Peso getUltimoPeso() {

		Peso peso;

		// Descending date order with a before-now filter makes the first row the latest past
		// entry; for example, entries dated yesterday and tomorrow give yesterday's entry.
		String mOrderBy = mydbhelper.PESODATA + " " + DECRESCENTE;
		String mSelection = mydbhelper.PESODATA + "<?";
		String[] mSelectionArgs = new String[] { "" + System.currentTimeMillis() };

		Cursor cursor = mSQLiteDatabase.query(mydbhelper.TABELLA_PESO,
				mAllColumns_peso, mSelection, mSelectionArgs, null, null,
				mOrderBy);

		// The count check is what lets this method return null for an empty or all-future table
		// instead of reading from an empty cursor.
		if (cursor.getCount() > 0) {

			cursor.moveToFirst();
			peso = cursorToPeso(cursor);
		} else {
			peso = null;
		}
		cursor.close();

		return peso;
	}

	// RECUPERA IL RIGO DEL PESO INIZIALE
	public Peso getIniziale() {

		Peso mioPeso = new Peso();

		// There is no date filter, so the earliest entry overall is returned, even if it is dated
		// in the future; the table must hold at least one row.
		String mOrderBy = mydbhelper.PESODATA + " " + CRESCENTE;

		Cursor cursorM = mSQLiteDatabase.query(mydbhelper.TABELLA_PESO,
				mAllColumns_peso, null, null, null, null, mOrderBy);

		cursorM.moveToFirst();
		Peso pMio = cursorToPeso(cursorM);

		// METTE IL CURSOR DENTRO L'OGGETTO PESO
		mioPeso = pMio;

		cursorM.close();

		return mioPeso;
	}

	// RECUPERA IL RIGO DEL PESO A CUI E' STATO PASSATO L'ID
	public Peso getPeso(long id) {
		Peso peso = new Peso();

		Log.i("DATA SOURCE PESO", "PESO P/" + id);

		// The id is bound as an argument, so the match is on PESOID only; a row must exist for
		// cursorToPeso to read.
		String mSelection = mydbhelper.PESOID + "=?";
		String[] mSelectionArgs = new String[] { "" + id };

		Log.i("DATA SOURCE PESO", "PESO P1/" + mSelectionArgs[0] + "/"
				+ mSQLiteDatabase);

		Cursor cursor = mSQLiteDatabase.query(mydbhelper.TABELLA_PESO,
				mAllColumns_peso, mSelection, mSelectionArgs, null, null, null);

		Log.i("DATA SOURCE PESO", "PESO P3/" + cursor.getCount());

		cursor.moveToFirst();

		Log.i("DATA SOURCE PESO", "PESO P4/" + peso);

		Peso pesoF = cursorToPeso(cursor);

		cursor.close();

		Log.i("DATA SOURCE PESO", "PESO P5/" + pesoF);

		return pesoF;
	}

	// RECUPERA UN CONSIGLIO/STRATEGIA  A PARTIRE DALL'ID
	public Consigli getConsiglio(long id) {

		Consigli consigli = new Consigli();

		// Reads the first row with the given id; the row must exist, because the cursor is not
		// checked before it is converted.
		String whereClause = mydbhelperConsigli.CONSID + "=?";
		String[] whereArgs = new String[] { "" + id };

		Cursor cursor = mSQLiteDatabaseConsigli.query(
				mydbhelperConsigli.TABELLA_CONSIGLI, mAllColumns_consigli,
				whereClause, whereArgs, null, null, null);

		cursor.moveToFirst();

		Consigli pMio = cursorToConsigli(cursor);

		cursor.close();

		return pMio;
	}

	public String gestisciTabellaDieta() {

		// Chooses the computed-diet table by language; every AlimentoDieta query below goes
		// through this method.
		if (DGen.italiano)
			return mydbhelperConsigli.TABELLA_DIETACALCOLATA;
		else
			return mydbhelperConsigli.TABELLA_DIETACALCOLATA_en;
	}

	// RECUPERA UN ALIMENTO SINGOLO TRAMITE L'ID ALIMENTO
	public AlimentoDieta getAlimento(long id) {

		AlimentoDieta dieta = new AlimentoDieta();

		// If more than one row shares the food id, only the first row returned by the query is
		// converted.
		String whereClause = mydbhelperConsigli.DIEIDALIMENTO + "=?";
		String[] whereArgs = new String[] { "" + id };

		String tabella = gestisciTabellaDieta();

		Cursor cursor = mSQLiteDatabaseConsigli.query(tabella,
				mAllColumns_dieta, whereClause, whereArgs, null, null, null);

		cursor.moveToFirst();

		AlimentoDieta pMio = cursorToAlimento(cursor);

		cursor.close();

		return pMio;
	}

	// LA DIETA SENZA CONSIDERARE I GIORNI E I PASTI INTERI ES: I PASTI DI TUTTI
	// I GIORNI
	public List<AlimentoDieta> getDieta(long dieta, int calorie) {

		List<AlimentoDieta> alimentodieta = new ArrayList<AlimentoDieta>();

		// The two placeholders are filled in array order, for example dieta 1 and calorie 1500
		// give the arguments "1" and "1500", which return every food of every day and meal of that
		// diet at that calorie level.
		String whereClause = mydbhelperConsigli.DIEID + "=? AND "
				+ mydbhelperConsigli.DIECALORIE + "=?";
		String[] whereArgs = new String[] { "" + dieta, "" + calorie };

		String tabella = gestisciTabellaDieta();

		Cursor cursor = mSQLiteDatabaseConsigli.query(tabella,
				mAllColumns_dieta, whereClause, whereArgs, null, null, null);

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			AlimentoDieta pMio = cursorToAlimento(cursor);
			alimentodieta.add(pMio);
			cursor.moveToNext();
		}

		cursor.close();

		return alimentodieta;
	}

	// TUTTI GLI ALIMENTI DELLA TABELLA
	public List<AlimentoDieta> getallAlimenti() {

		List<AlimentoDieta> alimentoDieta = new ArrayList<AlimentoDieta>();

		// No selection, so every row of the current language's diet table is returned, in no set
		// order.
		String tabella = gestisciTabellaDieta();

		Cursor cursor = mSQLiteDatabaseConsigli.query(tabella,
				mAllColumns_dieta, null, null, null, null, null);

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			AlimentoDieta aMio = cursorToAlimento(cursor);
			alimentoDieta.add(aMio);
			cursor.moveToNext();
		}

		cursor.close();

		return alimentoDieta;
	}

	// RESTITUISCE TUTTI GLI ALIMENTI DI UN PASTO DI UNA GIORNATA; ES: TUTTI GLI
	// ALIMENTI DELLA COLAZIONE DEL PRIMO GIORNO
	// Restituisce dalle TABELLE dietaCalcolata e dietaCalcolata_en
	// In base alla lingua selezionata
	public List<AlimentoDieta> getPastoDietaGiorno(long dieta, int giorno,
			int pasto, int calorie) {

		List<AlimentoDieta> pastoDieta = new ArrayList<AlimentoDieta>();

		// Four conditions joined by AND narrow the result to one meal of one day; for example,
		// dieta 1, giorno 3, pasto 0, calorie 1500 bind the arguments "1", "3", "0", "1500" in
		// that order.
		String whereClause = mydbhelperConsigli.DIEID + "=? AND "
				+ mydbhelperConsigli.DIEGIORNO + "=? AND "
				+ mydbhelperConsigli.DIEPASTO + "=? AND "
				+ mydbhelperConsigli.DIECALORIE + "=?";
		String[] whereArgs = new String[] { "" + dieta, "" + giorno,
				"" + pasto, "" + calorie };

		String tabella = gestisciTabellaDieta();

		Cursor cursor = mSQLiteDatabaseConsigli.query(tabella,
				mAllColumns_dieta, whereClause, whereArgs, null, null, null);

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			AlimentoDieta aMio = cursorToAlimento(cursor);
			pastoDieta.add(aMio);
			cursor.moveToNext();
		}

		cursor.close();

		return pastoDieta;
	}

	// RESTITUISCE TUTTI GLI ALIMENTI DI UN GIORNO
	// Restituisce dalle TABELLE dietaCalcolata e dietaCalcolata_en
	// In base alla lingua selezionata
	public List<AlimentoDieta> getDietaGiorno(long dieta, int giorno,
			int calorie) {

		List<AlimentoDieta> dietaGiorno = new ArrayList<AlimentoDieta>();

		// Same as getPastoDietaGiorno without the meal condition, so all meals of the day come
		// back together, in no set order.
		String whereClause = mydbhelperConsigli.DIEID + "=? AND "
				+ mydbhelperConsigli.DIEGIORNO + "=? AND "
				+ mydbhelperConsigli.DIECALORIE + "=?";
		String[] whereArgs = new String[] { "" + dieta, "" + giorno,
				"" + calorie };

		String tabella = gestisciTabellaDieta();

		Cursor cursor = mSQLiteDatabaseConsigli.query(tabella,
				mAllColumns_dieta, whereClause, whereArgs, null, null, null);

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			AlimentoDieta aMio = cursorToAlimento(cursor);
			dietaGiorno.add(aMio);
			cursor.moveToNext();
		}

		cursor.close();

		return dietaGiorno;
	}

	// RICEVE UN TITOLO E L'ID DELL'ALIMENTO
	public List<AlimentoRicetta> getAllRicetteDescrizione(String titoloRicetta,
			int idAlimento) {

		List<AlimentoRicetta> ricetta = new ArrayList<AlimentoRicetta>();

		// Both the food id and the exact title must match, so this returns every row of one recipe
		// for one food.
		String whereClause = mydbhelperConsigli.RICIDALI
				+ "=? AND " + mydbhelperConsigli.RICTITOLO + "=?";
		String[] whereArgs = new String[] { "" + idAlimento, titoloRicetta };

		String tabella = gestisciTabellaRicetta();

		Cursor cursor = mSQLiteDatabaseConsigli.query(tabella,
				mAllColumns_Ricette, whereClause, whereArgs, null, null, null);

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			AlimentoRicetta pMio = cursorToRicetta(cursor);
			ricetta.add(pMio);
			cursor.moveToNext();
		}

		cursor.close();

		return ricetta;
	}

	// RICEVE UN TITOLO
	// Cerca nella tabella consigli sul titolo italiano o inglese in base alla lingua selezionata
	// Ricevo un titolo e restituisco i consigli con quel titolo.
	public List<Consigli> getAllStrategiaDescrizioni(String titoloStrategia) {

		List<Consigli> strategieTot = new ArrayList<Consigli>();

		// The column matched depends on the language, so the title passed in must be in the
		// current language to find any rows.
		String titolo;
		if (DGen.italiano)
			titolo = mydbhelperConsigli.CONSTITOLO;
		else
			titolo = mydbhelperConsigli.CONSTITOLO_ENG;

		String whereClause = titolo + "=?";
		String[] whereArgs = new String[] { titoloStrategia };

		Cursor cursor = mSQLiteDatabaseConsigli.query(
				mydbhelperConsigli.TABELLA_CONSIGLI, mAllColumns_consigli,
				whereClause, whereArgs, null, null, null);

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			Consigli pMio = cursorToConsigli(cursor);
			strategieTot.add(pMio);
			cursor.moveToNext();
		}

		cursor.close();

		return strategieTot;
	}

	// RESTITUISCE LE RICETTE DI UN ALIMENTO
	public List<AlimentoRicetta> getAllRIcetteRaggruppata(int idAlimento) {

		List<AlimentoRicetta> ricetta = new ArrayList<AlimentoRicetta>();

		String whereClause = mydbhelperConsigli.RICIDALI + "=?";
		String[] whereArgs = new String[] { "" + idAlimento };

		String tabella = gestisciTabellaRicetta();

		// Grouping by title gives one row per distinct recipe of the food; the other columns come
		// from one row of each group.
		Cursor cursor = mSQLiteDatabaseConsigli.query(tabella,
				mAllColumns_Ricette, whereClause, whereArgs, mydbhelperConsigli.RICTITOLO, null, null);

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			AlimentoRicetta pMio = cursorToRicetta(cursor);
			ricetta.add(pMio);
			cursor.moveToNext();
		}

		cursor.close();

		return ricetta;
	}

	// RESTITUISCE LE STRATEGIE RAGGRUPPATE PER TITOLO
	// SOLO DALLA TABELLA CONSIGLI
	public List<Consigli> getAllStrategiaRaggruppata() {

		List<Consigli> strategieTot = new ArrayList<Consigli>();

		// Only rows with CONSTIPO equal to 1 are kept, and they are grouped on the Italian title
		// column in both languages, giving one entry per distinct title.
		String whereClause = mydbhelperConsigli.CONSTIPO + "=?";
		String[] whereArgs = new String[] { "" + 1 };

		Cursor cursor = mSQLiteDatabaseConsigli.query(
				mydbhelperConsigli.TABELLA_CONSIGLI, mAllColumns_consigli,
				whereClause, whereArgs, mydbhelperConsigli.CONSTITOLO,
				null, null);

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			Consigli pMio = cursorToConsigli(cursor);
			strategieTot.add(pMio);
			cursor.moveToNext();
		}

		cursor.close();

		return strategieTot;
	}

	// RESTITUISCE TUTTI I CONSIGLI E LE STRATEGIE
	public List<Consigli> getAllConsigliStrategie() {

		List<Consigli> strategieTot = new ArrayList<Consigli>();

		// No selection and no grouping: every row of the consigli table, of every type, is
		// returned.
		Cursor cursor = mSQLiteDatabaseConsigli.query(
				mydbhelperConsigli.TABELLA_CONSIGLI, mAllColumns_consigli,
				null, null, null, null, null);

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			Consigli pMio = cursorToConsigli(cursor);
			strategieTot.add(pMio);
			cursor.moveToNext();
		}

		cursor.close();

		return strategieTot;
	}

	// RESTITUISCE I CONSIGLI
	public List<Consigli> getAllConsigli() {

		List<Consigli> consigliTot = new ArrayList<Consigli>();

		// Keeps only rows with CONSTIPO equal to 0, the complement of the type-1 rows used by
		// getAllStrategiaRaggruppata.
		String whereClause = mydbhelperConsigli.CONSTIPO + "=?";
		String[] whereArgs = new String[] { "" + 0 };

		Cursor cursor = mSQLiteDatabaseConsigli.query(
				mydbhelperConsigli.TABELLA_CONSIGLI, mAllColumns_consigli,
				whereClause, whereArgs, null, null, null);

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			Consigli pMio = cursorToConsigli(cursor);
			consigliTot.add(pMio);
			cursor.moveToNext();
		}

		cursor.close();

		return consigliTot;
	}

	// PER CAMBIARE LA RIGA DEL PESO
	public void aggiornasPeso(long id, long mdata, float mpeso, String mnota) {

		// The id is written back into its own column as well, so the row keeps the same id; every
		// other column is overwritten, including the note, even if it is null.
		ContentValues values = new ContentValues();

		values.put(mydbhelper.PESOID, id);
		values.put(mydbhelper.PESODATA, mdata);
		values.put(mydbhelper.PESOPESO, mpeso);
		values.put(mydbhelper.PESONOTA, mnota);

		// The row is picked by concatenating the id into the where clause; an unknown id updates
		// nothing.
		mSQLiteDatabase.update(mydbhelper.TABELLA_PESO, values,
				mydbhelper.PESOID + "=" + id, null);
	}

	// TRASFORMA BEN 4 VALORI DA DB (IN UN CURSOR)
	public Peso cursorToPeso(Cursor cursor) {

		// The caller must have moved the cursor onto a row; all four columns are looked up by
		// name, so the projection order does not matter here.
		Peso peso = new Peso();

		peso.setpIdPeso(cursor.getLong(cursor
				.getColumnIndex(mydbhelper.PESOID)));
		peso.setpdataPeso(cursor.getLong(cursor
				.getColumnIndex(mydbhelper.PESODATA)));
		peso.setpPeso(cursor.getFloat(cursor
				.getColumnIndex(mydbhelper.PESOPESO)));
		peso.setpDescrizionePeso(cursor.getString(cursor
				.getColumnIndex(mydbhelper.PESONOTA)));

		return peso;
	}

	// TRASFORMA Ttutti i valori dal db in un oggetto consigli
	public Consigli cursorToConsigli(Cursor cursor) {

		Consigli consigli = new Consigli();

		// The id, category, subcategory and type are the same in both languages; only the title
		// and description below depend on the language.
		consigli.setpIdConsiglio(cursor.getLong(cursor
				.getColumnIndex(mydbhelperConsigli.CONSID)));
		consigli.setpCategoriaConsiglio(cursor.getInt(cursor
				.getColumnIndex(mydbhelperConsigli.CONSCATE)));
		consigli.setpSottoCategoriaConsiglio(cursor.getInt(cursor
				.getColumnIndex(mydbhelperConsigli.CONSSOTTO)));
		consigli.setpTipoConsiglio(cursor.getInt(cursor
				.getColumnIndex(mydbhelperConsigli.CONSTIPO)));
		// The language flag decides which pair of text columns fills the one title and one
		// description field, so the object holds a single language.
		if (DGen.italiano) {
			consigli.setpTitoloConsiglio(cursor.getString(cursor
					.getColumnIndex(mydbhelperConsigli.CONSTITOLO)));
			consigli.setpDescrizioneConsiglio(cursor.getString(cursor
					.getColumnIndex(mydbhelperConsigli.CONSDESCRIZIONE)));

		} else {
			consigli.setpTitoloConsiglio(cursor.getString(cursor
					.getColumnIndex(mydbhelperConsigli.CONSTITOLO_ENG)));
			consigli.setpDescrizioneConsiglio(cursor.getString(cursor
					.getColumnIndex(mydbhelperConsigli.CONSDESCRIZIONE_ENG)));
		}

		return consigli;
	}

	// TRASFORMA ALIMENTO DALLA DIETA
	public AlimentoDieta cursorToAlimento(Cursor cursor) {

		AlimentoDieta dieta = new AlimentoDieta();

		// Position 0 is the first entry of mAllColumns_dieta, "_idAlimento". Keep it first.
		dieta.setpIdAlimento(cursor.getLong(0));
		// Every column after the first is looked up by name, so reordering the rest of
		// mAllColumns_dieta is harmless.
		dieta.setpIdDieta(cursor.getLong(cursor
				.getColumnIndex(mydbhelperConsigli.DIEID)));
		dieta.setpNotaDieta(cursor.getString(cursor
				.getColumnIndex(mydbhelperConsigli.DIENOTA)));
		dieta.setpCalorieDieta(cursor.getInt(cursor
				.getColumnIndex(mydbhelperConsigli.DIECALORIE)));
		dieta.setpGiorno(cursor.getInt(cursor
				.getColumnIndex(mydbhelperConsigli.DIEGIORNO)));
		dieta.setpPasto(cursor.getInt(cursor
				.getColumnIndex(mydbhelperConsigli.DIEPASTO)));
		dieta.setpAlimento(cursor.getString(cursor
				.getColumnIndex(mydbhelperConsigli.DIEALIMENTO)));
		dieta.setpPeso(cursor.getInt(cursor
				.getColumnIndex(mydbhelperConsigli.DIEPESO)));
		dieta.setpSostituto(cursor.getInt(cursor.getColumnIndex(mydbhelperConsigli.DIESOSTITUTO)));
		dieta.setpRicetta(cursor.getInt(
				cursor.getColumnIndex(mydbhelperConsigli.DIERICETTA)));
		dieta.setpRicettaPrecisa(cursor.getInt(
				cursor.getColumnIndex(mydbhelperConsigli.DIERICETTAPRECISA)));

		return dieta;
	}

	// TRASFORMA I VALORI DAL CURSOR IN UN ALIMENTO SOSTITUTIVO
	public AlimentoSostitutivo cursorToSostituto(Cursor cursor) {

		AlimentoSostitutivo sostitutivo = new AlimentoSostitutivo();

		// Reads the id by position, which depends on SOSIDALI being first in mAllColumns_Sosituti.
		sostitutivo.setpIdAlimento(cursor.getLong(0));
		sostitutivo.setpIdGruppo(cursor.getLong(cursor
				.getColumnIndex(mydbhelperConsigli.SOSIDGRUPPO)));
		sostitutivo.setpDescrizione(cursor.getString(cursor
				.getColumnIndex(mydbhelperConsigli.SOSDESCRIZIONE)));
		sostitutivo.setpPeso(cursor.getInt(cursor
				.getColumnIndex(mydbhelperConsigli.SOSPESO)));

		return sostitutivo;
	}

	// TRASFORMA I VALORI DAL CURSOR IN UNA RICETTA
	public AlimentoRicetta cursorToRicetta(Cursor cursor) {

		AlimentoRicetta ricetta = new AlimentoRicetta();

		// Reads the id by position, which depends on RICIDPROG being first in mAllColumns_Ricette.
		ricetta.setpIdProg(cursor.getLong(0));
		ricetta.setpIDAlimento(cursor.getLong(cursor
				.getColumnIndex(mydbhelperConsigli.RICIDALI)));
		ricetta.setpTitolo(cursor.getString(cursor
				.getColumnIndex(mydbhelperConsigli.RICTITOLO)));
		ricetta.setpDescrizione(cursor.getString(cursor
				.getColumnIndex(mydbhelperConsigli.RICDESCRIZIONE)));
		ricetta.setpPeso(cursor.getInt(cursor
				.getColumnIndex(mydbhelperConsigli.RICPESO)));

		return ricetta;
	}
	//Trasforma i valori dal cursor in un alimento del pasto sostitutivo
	public AlimentoPastoSostitutivo cursorToPastoSostitutivo(Cursor cursor) {

		AlimentoPastoSostitutivo pastoSostitutivo = new AlimentoPastoSostitutivo();

		// Every column is looked up by name, so this mapper works the same for the lunch and
		// breakfast tables as long as both are queried with mAllColumns_PranzoSostituto.
		pastoSostitutivo.setpIdAlimento(cursor.getLong(cursor.getColumnIndex(mydbhelperConsigli.SOSPRAID)));
		pastoSostitutivo.setpIdOpzione(cursor.getLong(cursor.getColumnIndex(mydbhelperConsigli.SOSPRAIDOPZIONE)));
		pastoSostitutivo.setpNomeOpzione(cursor.getString(cursor.getColumnIndex(mydbhelperConsigli.SOSPRANOMEOPZIONE))); 
		pastoSostitutivo.setpAlimentoOpzione(cursor.getString(cursor.getColumnIndex(mydbhelperConsigli.SOSPRAALIMENTO)));
		// The four weights are kept as separate fields, one per calorie level from 1200 to 1800,
		// so the caller picks the one that matches the diet's calories.
		pastoSostitutivo.setppeso1200(cursor.getInt(cursor.getColumnIndex(mydbhelperConsigli.SOSPRAPESO1200)));
		pastoSostitutivo.setppeso1500(cursor.getInt(cursor.getColumnIndex(mydbhelperConsigli.SOSPRAPESO1500)));
		pastoSostitutivo.setppeso1600(cursor.getInt(cursor.getColumnIndex(mydbhelperConsigli.SOSPRAPESO1600)));
		pastoSostitutivo.setppeso1800(cursor.getInt(cursor.getColumnIndex(mydbhelperConsigli.SOSPRAPESO1800)));

		return pastoSostitutivo;
	}

	
}
