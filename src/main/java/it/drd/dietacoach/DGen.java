/*
 * Static helpers shared across the app: typed SharedPreferences writers, connectivity and device
 * checks, lenient string-to-number parsing, locale-aware formatting, date arithmetic in epoch
 * milliseconds, file and asset copying, and the dialogs that ask for a rating or a premium
 * upgrade. The rating flow ties several of them together. loadRating reads the stored start time
 * into the static dataDialogRating and checks whether about 37 days have passed. The dialogs then
 * either disable the prompt or push that start time forward with aggiungimese and save it back.
 * The first-install time is written to private storage by savefirstdataFile, copied to two
 * external paths, and read back from those copies by dataPrimaInstallazione.
 */
package it.drd.dietacoach;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class DGen {
	/**
	 * Hold the SQL ordering keywords for ascending and descending sorts.
	 */
	public static String crescente = "ASC";
	public static String decrescente = "DESC";
public static long dataInstallazione = 0;
	static final String SKU_PREMIUM = "premium";
	/**
	 * Start time, in epoch milliseconds, of the wait before the rating prompt. loadRating fills it
	 * from the "dataratingsmo" preference, and the Later buttons advance it with aggiungimese
	 * before saving it, so it must be loaded first; otherwise Later would save 2,592,000,000,
	 * which is 0 plus 30 days.
	 */
	public static long dataDialogRating = 0;
	static final String NOPUBBLICITA = "offpagnotifiche";
	public static boolean metrico;// false implica imperiale
	public static boolean impostazioni = true;// true lista, false caricamento e modifica
	public static boolean italiano = true;
static IInAppBillingService mService;
public static String pathBackUpFolder = "/backup/myDietCoach/";
	public static String pathBackUpFile = "/backup/myDietCoach/dieta.db";
	public static String nomeFile = "dieta.db";
	static ServiceConnection mServiceConn;
	public static int numberCongigurationFragmentAttivo = 0;
	public static boolean mainRunning = true;
	public static boolean aPagamento = false;
	public static String packageName = "it.drd.dietacoach";
	public static long dataPeriodoFree = 1702967296;
	public static String mailDeveloper = "developer@mail.example";
	public static String linkMarketpro = "market://details?id=" + DGen.packageName;
	public static String linkMarketfree = "market://details?id=" + DGen.packageName;
	public static String NOTIFICATION_CHANNEL_ID = "it.drd.DietaCoach";
	public static String channelName = "DietaCouch";
	public static final int ID_NOTIFICA_DIETCOACH = 11121;
	public static final String INTENT_PESO = "ADDPESO";
	public static final String INTENT_FISICA = "INTENTFISICA";
	public static final String INTENT_CONSIGLI = "VEDICONSIGLI";
	public static final int RESULT_ACQUISTOMACHERA = 1235;
	public static final int RESULT_CONSIGLISTRATEGIE = 113;
	public static final int RESULT_INIZIALIZZAZIONE = 112;
	public static final int RESULT_PESO = 444;
	public static final int RESULT_PESOOBIETTIVO = 555;
	public static final int RESULT_RIMPOSTADATA = 11;
	public static final int RESULT_SETTINGS = 111;
	// File che conterrà la data di prima installazione
	public static String FILEPRIMAINSTALLAZIONE = ".setting.inf";
 	/**
 	 * Each SavePreferences helper writes one key into the default shared preferences and commits
 	 * synchronously, so the value is on disk when the call returns. Value is unboxed, so a null
 	 * Long throws NullPointerException.
 	 */
 	public static void SavePreferencesLong(Context c, String Key, Long Value){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(Key, Value);
		editor.commit();
	}


 	/**
 	 * Boolean variant of the same write; a null Value also throws when unboxed.
 	 */
 	public static void SavePreferencesBoolean(Context c, String Key, Boolean Value){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(Key, Value);
		editor.commit();
	}
	public static void SavePreferencesInt(Context c, String Key, int Value){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(Key, Value);
		editor.commit();
	}	
	public static void SavePreferencesString(Context c, String Key, String Value){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(Key, Value);
		editor.commit();
	}	
		public static void SavePreferencesFloat(Context c, String Key, float Value){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
		SharedPreferences.Editor editor = settings.edit();
		editor.putFloat(Key, Value);
		editor.commit();
	}
	/*
	 * Controllo se internet è disponibile
	 */
	public static boolean internetIsOnline(Context context) {
		// A network that is still connecting counts as online here, unlike isOnline3G and
		// isOnlineWifi, which need a completed connection. No active network gives null and
		// therefore false.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	/*
	 * Controllo se il dispositivo è di tipo tablet
	 */
	public static boolean isTablet(Context c) {
        // screenLayout packs several fields; the mask isolates the size class. Only the large and
        // xlarge classes count as a tablet, so small and normal screens return false.
        boolean xlarge = ((c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                     == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = (( c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
}
protected static boolean isProInstalled(Context context) {
	// True only when the named package is installed and signed with the same certificates as this
	// app; checkSignatures reports a different code for a missing package, which makes this false.
	PackageManager pm = context.getPackageManager();
	return ((pm.checkSignatures(context.getPackageName(),
			"it.drd.uuultimatemyplacekey")) == PackageManager.SIGNATURE_MATCH);
}
	public static boolean isOnline3G(Context context) {
		// Looks only at the mobile network type and requires a completed connection; a device
		// without a mobile radio gets null here and returns false.
		ConnectivityManager netInfo = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo checkMobileData = netInfo
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (checkMobileData != null)
			if (checkMobileData.isConnected()) {
				return true;
			} else {
				return false;
			}
		else {
			return false;
		}
	}

	public static boolean isOnlineWifi(Context context) {
		// Same check for the Wi-Fi network type: null, or connecting but not yet connected, both
		// return false.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (ni != null) {
			if (ni.isConnected()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/*
	 * Transforma la Lat e Lon in indirizzo
	 */
	public static String[] ritornaIndirizzoDaCoordinate(Context contex,
			double latitudine, double longitudine) {
		// Three slots hold the first address line, the second address line and the country name.
		// They stay empty strings when the geocoder finds nothing or throws IOException, and a
		// slot may hold null when the address has fewer lines or no country.
		String[] ritorna = { "", "", "" };
		Geocoder geocoder;
		List<Address> addresses;
		geocoder = new Geocoder(contex, Locale.getDefault());
		try {
			// Asks for at most one result, so only the best match is read.
			addresses = geocoder.getFromLocation(latitudine, longitudine, 1);
			if (addresses.size() > 0) {
				ritorna[0] = addresses.get(0).getAddressLine(0);
				// citta
				ritorna[1] = addresses.get(0).getAddressLine(1);
				ritorna[2] = addresses.get(0).getCountryName();
			}
		} catch (IOException e) {
			Log.i("AAAAAAAAAAAAAAMyLocTAG => ",
					"this is the exception part");
			e.printStackTrace();
		}
		return ritorna;
	}

	/*
	 * Trasferisce la stringa in un numero double se non ci riesce riporta 0
	 * (il risultato della sostituzione dei . con delle , non viene usato)
	 */
	public static double StringToDouble(String Stringa) {
		// Parses with a dot as the decimal separator: "3.5" gives 3.5, while "3,5" throws inside
		// and yields 0, the same value a real "0" returns. A null argument throws
		// NullPointerException from replace, before the try.
		double Value = 0;
		Stringa.replace('.', ',').trim();
		try {
			Value = Double.parseDouble(Stringa);
		} catch (NumberFormatException nfe) {
		}
		return Value;
	}

	/*
	 * Trasferisce la stringa in un numero Long se non ci riesce riporta 0
	 * (il risultato della sostituzione dei . con delle , non viene usato)
	 */
	public static long StringToLong(String Stringa) {
		// Integers only: "12" gives 12, while "12.5" or " 12" give 0, because parseLong accepts
		// neither a decimal point nor surrounding spaces.
		long Value = 0;
		Stringa.replace('.', ',').trim();
		try {
			Value = Long.parseLong(Stringa);
		} catch (NumberFormatException nfe) {
		}
		return Value;
	}
	/**
	 * Returns the same result as StringToLong. A null argument makes parseLong throw
	 * NumberFormatException, so it returns 0 instead of failing.
	 */
	public static long StringToLongNotTrim(String Stringa) {
		long Value = 0;
		try {
			Value = Long.parseLong(Stringa);
		} catch (NumberFormatException nfe) {
		}
		return Value;
	}
	/**
	 * Double.parseDouble ignores leading and trailing whitespace, so " 2.5 " gives 2.5. A null
	 * argument throws NullPointerException, which is not caught here.
	 */
	public static double StringToDoubleNotTrim(String Stringa) {
		double Value = 0;
		try {
			Value = Double.parseDouble(Stringa);
		} catch (NumberFormatException nfe) {
		}
		return Value;
	}
	/*
	 * Formatta il valore passato per la precisione passata Il valore di
	 * precisione è il numero di decimali
	 */
	public static String FloatToString(float value, int precisione) {
		// The format uses the default locale, so 2.345f with precisione 1 becomes "2.3" in an
		// English locale and "2,3" in an Italian one. precisione must be zero or more, or the
		// format string is invalid.
		String result = String.format("%." + precisione + "f", value);
		return result;

	}

	public static String DoubleToString(double value, int precisione) {
		String result = String.format("%." + precisione + "f", value);
		return result;
	}

	/**
	 * Both bounds are inclusive: randInt(1, 6) returns 1 through 6. A max below min makes the
	 * bound zero or negative, and nextInt then throws IllegalArgumentException.
	 */
	public static int randInt(int min, int max) {

		// NOTE: Usually this should be a field rather than a method
		// variable so that it is not re-seeded every call.
		Random rand = new Random();

		// nextInt is normally exclusive of the top value,
		// so add 1 to make it inclusive
		int randomNum = rand.nextInt((max - min) + 1) + min;

		return randomNum;
	}

	/*
	 * Funzione per restituire la data formattata, con l'ora se richiesta
	 */
	public static String restituisciData(Context context, long data,
			boolean tempo) {
		// Both formats follow the user's system date and time settings; with tempo true, the time
		// is appended after a single space.
		java.text.DateFormat df = android.text.format.DateFormat
				.getDateFormat(context);
		java.text.DateFormat dfh = android.text.format.DateFormat
				.getTimeFormat(context);
		// java.sql.Date extends java.util.Date, so the DateFormat accepts it; only its millisecond
		// value matters here.
		Date momento = new Date(data);
		String StringaData = "";
		if (tempo)
			StringaData = df.format(momento) + " " + dfh.format(momento);
		else
			StringaData = df.format(momento);
		return StringaData;
	}
	/*
	 * Funzione per restituire giorno della settimana e giorno del mese
	 */
	public static String restituisciDataTitoli(Context context, long data) {
		String StringaData = "";
		Date momento = new Date(data);
		// "EEEE d" gives the full weekday name and the day of month in the default locale, such as
		// "lunedì 5". The next line uppercases only the first character, giving "Lunedì 5".
		SimpleDateFormat simpleformat = new SimpleDateFormat("EEEE d");
		StringaData=simpleformat.format(momento);
		StringaData=StringaData.substring(0, 1).toUpperCase()+StringaData.substring(1);
	
		return StringaData;
	}
	/*
	 * Funzione per calcolare un numero di giorni approssimato (anno * 365 + giorno dell'anno)
	 */
	public static long giorniDaData(long data) {
		// Splits the instant into year and day of year using the default time zone. Within one
		// year, consecutive days differ by 1: day 40 of year Y gives Y*365+40.
		Calendar momento = Calendar.getInstance();
		momento.setTimeInMillis(data);
		int anno = momento.get(Calendar.YEAR);
		int giorno = momento.get(Calendar.DAY_OF_YEAR);

		// aggiunge 365 per ogni anno
		long giorniTotali = anno * 365;
		// aggiunge i giorni ai 365
		giorniTotali += giorno;

		return (giorniTotali);
	}
	/*
	 * Funzione che restitusce il mese anno
	 */
	
	public static String annoMese(long data) {
		// Produces "year_MM" with a zero-padded month, so the third month gives "<year>_03". For
		// four-digit years, these strings sort chronologically as plain text.
		Calendar momento = Calendar.getInstance();
		momento.setTimeInMillis(data);
		int anno = momento.get(Calendar.YEAR);
		// Il mese inizia da 0
		int mese = 1+momento.get(Calendar.MONTH);
		String StringaMese=""+mese;
		if(StringaMese.length()==1)StringaMese="0"+StringaMese;
		String data_anno_mese = "" + anno + "_" + StringaMese;
		return (data_anno_mese);
	}
	/*
	 * Aggiungi un mese a una data
	 */
	public static long aggiungimese(long data) {
		// Works in units of one million milliseconds. Dividing drops the last six digits, adding
		// 2592 adds 2,592,000,000 ms (30 days), and multiplying restores the scale. So
		// 1,000,000,123 becomes 3,592,000,000: the result is 30 days later minus up to 999,999 ms,
		// whatever the calendar month length.
		long formula=(data/1000000);
		formula+=2592;
		formula*=1000000;
		return (formula);
	}
	/*
	 * restitusce la data Partendo da datePicket (1/1/12)
	 */
	public static long getDateFromDatePickerMillis(DatePicker datePicker) {
		// DatePicker months are zero-based like Calendar's, so they pass through unchanged.
		// Calendar.getInstance starts at the current moment, and set(year, month, day) changes
		// only the date fields, so the result carries the current time of day, not midnight.
		int day = datePicker.getDayOfMonth();
		int month = datePicker.getMonth();
		int year = datePicker.getYear();

		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, day);

		return calendar.getTimeInMillis();
	}
	/*
	 * restitusce la data Partendo da datePicket date
	 */
	public static java.util.Date getDateFromDatePicketDate(DatePicker datePicker) {
		// Same computation as getDateFromDatePickerMillis, wrapped in a Date; the time of day is
		// again the moment of the call.
		int day = datePicker.getDayOfMonth();
		int month = datePicker.getMonth();
		int year = datePicker.getYear();

		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, day);
		
		return new java.util.Date(calendar.getTimeInMillis());
	}
	/*
	 * convert a file to realtive byte
	 */
	public static byte[] readBytesFromFile(File file) throws IOException {

	    // The array is sized from file.length() before the file is opened. Files over
	    // Integer.MAX_VALUE bytes cannot fit in one array and are rejected.
	    long length = file.length();

	    if (length > Integer.MAX_VALUE) {

	        throw new IOException("Could not completely read file "
	                + file.getName() + " as it is too long (" + length
	                + " bytes, max supported " + Integer.MAX_VALUE + ")");
	    }

	    InputStream is = new FileInputStream(file);
	    byte[] bytes = new byte[(int) length];
	    int offset = 0;
	    int numRead = 0;

	    // read may return fewer bytes than asked, so the loop advances offset until the array is
	    // full or read returns -1 at end of file. A file that shrank after length() was taken
	    // leaves offset short and triggers the exception below.
	    while (offset < bytes.length
	          && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
	        offset += numRead;
	    }
	    is.close();

	    // Ensure all the bytes have been read in
	    if (offset < bytes.length) {
	        throw new IOException("Could not completely read file "
	                + file.getName());
	    }

	    return bytes;
	}
	/*
	 * Calcola MD5 di un file
	 */
	public static String calcolaMd5(String sourceFile){
		  // Stays empty and is returned when the file is missing, MD5 is unavailable or a read
		  // fails. Callers can therefore tell failure by an empty string instead of 32 hex
		  // characters.
		  String MD5 = "";
	      char[] hexDigits = "0123456789abcdef".toCharArray();
			try (InputStream input = new FileInputStream(sourceFile)) {
		        byte[] buffer = new byte[4096];
		        MessageDigest md = MessageDigest
		                .getInstance("MD5");
		        int numRead = 0; 
		        // Streams the file in 4 KB blocks, so large files are hashed without being loaded
		        // whole; zero-length reads are skipped and -1 ends the loop.
		        while (numRead != -1) {
		            numRead = input.read(buffer);
		            if (numRead > 0)
		                md.update(buffer, 0, numRead);
		        }   
		        byte [] b= md.digest();
		        StringBuilder sb = new StringBuilder(32);     
		        for (int ix = 0;  ix < b.length; ix++) { 
		            // Each digest byte becomes two lowercase hex digits. The byte is signed, so
		            // the shift sign-extends, and masking with 0x0f keeps only the upper nibble:
		            // byte 0xA7 gives high 10 ('a') and low 7 ('7').
		            int high = ((b[ix] >> 4) & 0x0f); 
		            int low = (b[ix] & 0x0f); 
		            sb.append(hexDigits[high]);
		            sb.append(hexDigits[low]);
		        }
		        return sb.toString();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		return MD5;
	}

	/*
	 * Funzione generica per il salvataggio dei dati
	 */
	public static void writeData(String mdata, String NomeFile,
			Context context) {
		try {
			// MODE_PRIVATE replaces any existing file of that name in the app's private files
			// directory. The text is encoded with the platform default charset, and any failure is
			// only logged.
			OutputStream fOut = context.openFileOutput(NomeFile,
					Context.MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);
			// ---write the string to the file---
			osw.write(mdata);
			osw.flush();
			osw.close();
		} catch (Exception ioe) {
			ioe.printStackTrace();
			Log.i("ERRORE WRITE",ioe.getMessage());
		}
	}

	/*
	 * Funzione generica per la lettura dell'in formazioni salvate
	 * (il contenuto letto viene accodato a "0")
	 */

	public static String readSavedData(String Nomefile, Context Context) {
		// Lines are appended to the starting "0" with their line breaks removed: a file holding
		// "123" returns "0123". A missing file returns "0", because openFileInput throws
		// FileNotFoundException, which is an IOException.
		String data = "0";
		try {
			FileInputStream fIn = null;
			InputStreamReader isr = null;

			// ---get the data from the file---
			fIn = Context.openFileInput(Nomefile);
			isr = new InputStreamReader(fIn);
			BufferedReader Buffer = new BufferedReader(isr);
			String test = Buffer.readLine();

			while (test != null) {
				data += test;
				test = Buffer.readLine();
			}
			isr.close();

			return data;

		}
		catch (IOException ioe) {
			Log.i("READSAVEDATA","READSAVEDATA ERRORE");
		}

		return data;

	}

	/*
	 * Copia l'asset nei file dell'app e lo apre come pdf
	 */
	static void CopyReadAssets(Context contesto, String nomefile,String tipo) {
		// The asset name is nomefile plus tipo, and the copy keeps the same name in the private
		// files directory, replacing any earlier copy.
		AssetManager assetManager = contesto.getAssets();
		InputStream in = null;
		OutputStream out = null;
		String tipopdf="application/pdf";
		File file = new File(contesto.getFilesDir(), nomefile+tipo);
		try {
			in = assetManager.open(nomefile+tipo);
			out = contesto.openFileOutput(file.getName(),
					Context.MODE_PRIVATE);
			// copyFile does not close streams, so they are closed here after the copy. If anything
			// throws, the user sees the unavailable-PDF toast and no viewer is launched.
			copyFile(in, out);
			in.close();
			in = null;
			out.flush();
			out.close();
			out = null;
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(contesto, contesto.getString(R.string.pdfnondisponibile), Toast.LENGTH_LONG).show();
			return;
		}
		
		try{
            // the viewer reads the private copy through the app's FileProvider
            Intent intent = new Intent(Intent.ACTION_VIEW);
 // NEW_TASK allows starting an activity from a context that is not an activity, and the read grant
 // lets the viewer open the content URI. The type is always application/pdf, whatever tipo holds.
 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(contesto, contesto.getPackageName() + ".fileprovider", file), tipopdf);
            contesto.startActivity(intent);
		}catch(ActivityNotFoundException e){
			// Shown when no installed app can handle the PDF view intent.
			Toast.makeText(contesto, contesto.getString(R.string.pdfreader), Toast.LENGTH_LONG).show();
		}
		
	}
	public static void copyFile(InputStream in, OutputStream out)
			throws IOException {
		// Copies in 1 KB blocks until read returns -1; neither stream is flushed or closed, which
		// is left to the caller.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
	private static final String DB_NAME = "dieta.db";

	public static void CopyDataBaseFromAsset(Context c) throws IOException {

		// Writes the bundled asset over a databases path built by hand from the data directory and
		// package name. mkdir creates only that last directory, and the loop stops on the first
		// read of zero or fewer bytes.
		InputStream myInput = c.getAssets().open(DB_NAME);
		Log.e("sample", "Starting copying");
		String outFileName = Environment.getDataDirectory() + "/data/" + c.getPackageName() + "/databases/"
				+ DB_NAME;

		File f = new File(Environment.getDataDirectory() + "/data/" + c.getPackageName() + "/databases/");
		if (!f.exists())
			f.mkdir();

		OutputStream myOutput = new FileOutputStream(outFileName);

		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		Log.e("sample", "Completed");

		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	/*
	 * legge un file a caratteri
	 */
	public static String readFileAsString(String filePath) {
		// Returns an empty string for a missing file or on error. Each byte becomes one char, so
		// only single-byte text reads back correctly; available() drives the loop.
		String fileContent = "";
		File file = new File(filePath);
		if (!file.exists())
			return fileContent;
		FileInputStream fin = null;
		try {

			fin = new FileInputStream(file);
			while (fin.available() > 0) {
				fileContent += (char) fin.read();
			}
		} catch (Exception e) {
			Log.d("TourGuide", e.toString());
		} finally {
			try {
				if (fin != null) {
					fin.close();
				}
			} catch (IOException ex) {

			}
		}
		return fileContent;
	}
	/*
	 * Legge la prima data di installazione
	 */
	public static long dataPrimaInstallazione(Context context){
		File extStore = Environment.getExternalStorageDirectory();
		// Both slots start at Long.MAX_VALUE, so a copy that is missing or unparsable never wins
		// the min, and if neither parses the result is Long.MAX_VALUE. A root copy holding 1000
		// with the folder copy missing gives 1000.
		long data[]={Long.MAX_VALUE,Long.MAX_VALUE};
		String fileRoot =extStore
		.getAbsolutePath() +"/"+FILEPRIMAINSTALLAZIONE;
		String folder =extStore
				.getAbsolutePath() +"/backup/dietaCoach/"+FILEPRIMAINSTALLAZIONE;
		Log.i("READ FILE","backup_root/"+new File(fileRoot).exists()+"/"+new File(folder).exists());
		// Leggi data installazione in root
				try {
					// readFileAsString returns "" for a missing file, and parseLong("") throws
					// NumberFormatException, which keeps the default.
					data[0]=Long.parseLong(readFileAsString(fileRoot));
				} catch (NumberFormatException ex) {
					Log.i("DGEN", "ERRORE FILE ROOT");
				}
						try {
					data[1]=Long.parseLong(readFileAsString(folder));
				} catch (NumberFormatException ex) {
					Log.i("DGEN", "ERRORE FILE ROOT");
				}
		
		return Math.min(data[0], data[1]);
	}
	/* 
	 * Salva la prima data di installazione permenentemente
	 */
	public static void savefirstdataFile(Context context,long prima){
		// Writes the value without a trailing newline, so parseLong can read the copies back. The
		// private file must exist before copyFilePrimainstallazione runs, since that method copies
		// it to the external root and to /backup/dietaCoach/, where dataPrimaInstallazione looks.
		writeData(""+prima,FILEPRIMAINSTALLAZIONE,context);
		copyFilePrimainstallazione(context);
	}
	/*
	 * Salva il file della prima installazione nei path giysti
	 */
	public static void copyFilePrimainstallazione(Context context) {
		// Path of the private copy relative to the data directory, matching where openFileOutput
		// in writeData puts the file.
		String packageName = "/data/" + context.getPackageName() + "/files/"+DGen.FILEPRIMAINSTALLAZIONE;
		
		File folder = Environment.getDataDirectory();
		  new File(folder, packageName);
		 	// Create new directory
			File backupDb = new File(Environment.getExternalStorageDirectory()
					+ "/backup/dietaCoach/");

			// Call mkdirs to make it.
			if (!backupDb.exists()) {
				// A failed mkdirs is only printed; the copy below then fails and is logged by its
				// own catch.
				if (!backupDb.mkdirs())
					try {
						throw new IOException("Cannot create dir "
								+ backupDb.getAbsolutePath());
					} catch (IOException e) {
						e.printStackTrace();
					}

			}
			// Each destination has its own try, so a failure writing the backup-folder copy does
			// not stop the root copy. A copy happens only when external storage is writable and
			// the private file exists.
			try {
				File sd = Environment.getExternalStorageDirectory();
				File data = Environment.getDataDirectory();
						if (sd.canWrite()) {
				String currentDBPath = "/backup/dietaCoach/"+DGen.FILEPRIMAINSTALLAZIONE;

				File currentDB = new File(data, packageName);
				File backupDB = new File(sd, currentDBPath);
				if (currentDB.exists()) {
					try (FileChannel src = new FileInputStream(currentDB)
							.getChannel();
						FileChannel dst = new FileOutputStream(backupDB)
							.getChannel()) {
						dst.transferFrom(src, 0, src.size());
					}
					}

				}
				} catch (Exception e) {
				Log.i("EXception",""+e);
				
			}
			// Second copy, to the root of external storage, which is the other path
			// dataPrimaInstallazione reads.
			try {
				File sd = Environment.getExternalStorageDirectory();
				File data = Environment.getDataDirectory();
				
				if (sd.canWrite()) {
				String currentDBPath = "/"+DGen.FILEPRIMAINSTALLAZIONE;

				File currentDB = new File(data, packageName);
				File backupDB = new File(sd, currentDBPath);
				if (currentDB.exists()) {
					try (FileChannel src = new FileInputStream(currentDB)
							.getChannel();
						FileChannel dst = new FileOutputStream(backupDB)
							.getChannel()) {
						dst.transferFrom(src, 0, src.size());
					}
				}

				}
			} catch (Exception e) {
				Log.i("EXception",""+e);
			}
	}
	/*
	 * Funzione per la copia del database su sd card
	 */
	public static  void copyDatabaseOnSdCard(Context context) {

		// Create new directory
		File backupDb = new File(Environment.getExternalStorageDirectory()
				+ "/backup/dietaCoach/");

		// Call mkdirs to make it.
		if (!backupDb.exists()) {
			if (!backupDb.mkdirs())
				try {
					throw new IOException("Cannot create dir "
							+ backupDb.getAbsolutePath());
				} catch (IOException e) {
					e.printStackTrace();
				}

		}

		// The success toast appears only when external storage is writable, the database exists
		// and the copy finishes. If either check fails nothing is shown; only an exception shows
		// the failure toast.
		try {
			File sd = Environment.getExternalStorageDirectory();
			File data = Environment.getDataDirectory();

			if (sd.canWrite()) {
				String currentDBPath = "/data/" + context.getPackageName()
						+ "/databases/dieta.db";

				File currentDB = new File(data, currentDBPath);
				File backupDB = new File(sd, "/backup/dietaCoach/dieta.db");
				Log.i("currentdbpath", "" + currentDB.exists() + "/"
						+ currentDBPath);
				Log.i("backupDB", "" + backupDB.exists());
				if (currentDB.exists()) {
					try (FileChannel src = new FileInputStream(currentDB)
							.getChannel();
						FileChannel dst = new FileOutputStream(backupDB)
							.getChannel()) {
						// FileOutputStream truncates any earlier backup, and transferFrom copies
						// the whole source size starting at position 0.
						dst.transferFrom(src, 0, src.size());
					}

					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.backupeffettuato),
							Toast.LENGTH_LONG).show();

				}

			}
		} catch (Exception e) {
			Log.i("EXception",""+e);
			Toast.makeText(context, context.getResources().getString(R.string.backupnoneffettuato),
					Toast.LENGTH_LONG).show();
		}
	}
	/*
	 * Funzione per la copia del database on dover essere substituito volendo
	 */
	public static void copyDataBase(Context c,String DB_NAME)
			throws IOException {

		// Open your local db as the input stream
		try {
		
		// getDatabasePath gives the path the framework uses for a database of that name, and the
		// asset of the same name is copied over it. The DB_NAME parameter hides the class field;
		// any IOException is printed and rethrown to the caller.
		File db= c.getDatabasePath(DB_NAME);
		Log.i(" COPY DATABSE DIRECOTRY",""+db.isDirectory()+"/"+db.exists()+"____"+db.getAbsolutePath()+"___"+db.getCanonicalPath());
		InputStream myInput = c.getAssets().open(DB_NAME);
		// Path to the db
		String outFileName = db.getCanonicalPath();

		// Open the db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the input file to the output file
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}
	catch(IOException e){e.printStackTrace(); throw e;}
	}
	/*
	 * Converte data log
	 */
	public static String stampaDataLog(long data){
		// Uses the fixed "dd/MM/yyyy HH:mm" pattern in the default time zone, independent of the
		// user's date settings, unlike restituisciData.
		Calendar momento = Calendar.getInstance();
		momento.setTimeInMillis(data);
		String StringaData = "";
		StringaData= new SimpleDateFormat("dd/MM/yyyy HH:mm")
				.format(momento.getTime());
		return (StringaData);
	}
	/*
	 * Rate Application
	 */
	public static void rateApplication(Context c,String linkmarket) {
		Uri uri = Uri
				.parse(linkmarket);
		
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// If no app can handle the store link, the exception is swallowed and nothing happens.
		try {
			c.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			
		}
	}
	/*
	   * Finestra di dialogo per la versione premium: conferma riavvia l'applicazione
	   */
	public static void dialogApplicazionePremium(final Context c,
			String linkStore) {
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setMessage(c.getResources().getString(R.string.gPremium))
				.setCancelable(false)
				.setPositiveButton(
						c.getResources().getString(R.string.gok),
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {
								// Restarts the app: Diet_Main is scheduled 100 ms ahead through
								// AlarmManager, then the process exits so the main activity starts
								// afresh. FLAG_CANCEL_CURRENT replaces any pending restart that
								// uses request code 123456.
								Intent mStartActivity = new Intent(c,
										Diet_Main.class);
								int mPendingIntentId = 123456;
								PendingIntent mPendingIntent = PendingIntent
										.getActivity(c, mPendingIntentId,
												mStartActivity,
												PendingIntent.FLAG_CANCEL_CURRENT);
								AlarmManager mgr = (AlarmManager) c
										.getSystemService(Context.ALARM_SERVICE);
								mgr.set(AlarmManager.RTC,
										System.currentTimeMillis() + 100,
										mPendingIntent);
								System.exit(0);
								dialog.cancel();
							}
						})
				.setNeutralButton(
						c.getResources().getString(R.string.gannulla),
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {
								dialog.cancel();
							}
						})
				.setNegativeButton(
						c.getResources().getString(R.string.gLater),
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {
								// Later postpones the next prompt by 30 days from the stored
								// start, and the saved value is what loadRating reads next time.
								dataDialogRating = aggiungimese(dataDialogRating);
								SavePreferencesLong(c, "dataratingsmo",
										dataDialogRating);
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();

	}
	/*
	   * Finestra di dialogo per la richiesta di voto dell'applicazione
	   */
	public static void dialogRate(final Context c,
			final String linkStore) {
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setMessage(c.getResources().getString(R.string.gRatingapps))
				.setCancelable(false)
				.setPositiveButton(
						c.getResources().getString(R.string.gVota),
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {
								// Clearing "ratingb" stops loadRating from ever showing the prompt
								// again. Both Vote and No clear it, while Later only moves the
								// date.
								SavePreferencesBoolean(c, "ratingb",false);
								dialog.cancel();
								rateApplication(c,linkStore);
							}
						})
				.setNeutralButton(
						c.getResources().getString(R.string.gno),
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {
								SavePreferencesBoolean(c, "ratingb",false);
								dialog.cancel();
							}
						})
				.setNegativeButton(
						c.getResources().getString(R.string.gLater),
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {
								dataDialogRating = aggiungimese(dataDialogRating);
								SavePreferencesLong(c, "dataratingsmo",
										dataDialogRating);
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();

	}
	public static void dialogMessaggio(Context c,String aTitolo,final String aTesto,
        String aBottone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
// A message box whose only button closes it; with setCancelable(false), the back key does not
// dismiss it.
builder.setMessage(aTesto)
        .setTitle(aTitolo)
        .setCancelable(false)
        .setPositiveButton(
                       aBottone,
                       new DialogInterface.OnClickListener() {
                              public void onClick(final DialogInterface dialog,
                                           final int id) {
                                       dialog.cancel();
                              }

                       });
AlertDialog alert = builder.create();
alert.show();

}
	/*
	 * Funzione che genera la finestra di richiesta di Rating
	 */
	public static void loadRating(Context c){
			// "ratingb" defaults to true, so a fresh install is eligible. A "dataratingsmo" of 0
			// means no start time yet, so the current time is stored as the start on the first
			// call.
			SharedPreferences settings= PreferenceManager.getDefaultSharedPreferences(c);
			long dataRate=0;
			java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm");
			// Mostra la finestra di Rating dopo un mese e una settimana
			boolean Rate=settings.getBoolean("ratingb", true);
			if(Rate){
			// DataparteUtilizzo
			dataRate = settings.getLong("dataratingsmo",0);
			
			if(dataRate==0){
			dataRate=System.currentTimeMillis();
			SavePreferencesLong(c, "dataratingsmo", dataRate);
			}
			dataDialogRating=dataRate;
			// Fra un mese e una settimana fai la chiamata di richiesta di Rating
			dataRate=aggiungimese(dataRate)+604800000;
			
			if(dataRate<System.currentTimeMillis()){
				String linkStore=linkMarketfree;
		 	// The pro link is chosen when isProInstalled finds matching signatures; both links are
		 	// built from the same packageName here.
		 	if(isProInstalled(c))linkStore=linkMarketpro;
			
		 	dialogRate(c,linkStore);
}
			}
		}
	/*
	 * aggiunge una settimana
	 */
	public static long aggiungiSettimana(long data){
		// 604,800,000 ms is 7 × 24 × 3600 × 1000, one week.
		return(data+604800000);
	}
	/*
	 * Arrotonda la parte decimale a 0, 0.5 o 1
	 */
	public static float arrotondaNumero05(float n) {
	    // Splits n into its integer part i and its fraction f. A fraction up to 0.25 rounds down,
	    // one of 0.75 or more rounds up, and the rest become .5: 2.2 gives 2.0, 2.3 gives 2.5, 2.8
	    // gives 3.0. A negative n has f of zero or less and is truncated toward zero, so -2.8
	    // gives -2.0.
	    float f = n % 1;
	    float r=0;
	    int i = (int)n;
	    if (f >= 0.75) r = 10;
	    else if (f <= 0.25) r = 0;
	    else if (f > 0.25 && f < 0.75) r = 5;
	    else r = 0;
	    float x=(((float)r)/10);
	    n=i+x;
	    return n;
	    }
public static void rimuoviFragment(FragmentManager fm,String nomeTAG){
}
}
