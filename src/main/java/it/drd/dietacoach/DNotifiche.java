/*
 * Computes the next trigger time for each kind of reminder, in milliseconds since the epoch. Each
 * method starts from dataInfinita, a far-future time that is returned when the reminder's flag is
 * false. Otherwise it sets the hour and minute on a Calendar and moves it forward by a day or by
 * whole weeks until it is no longer earlier than now. Most of the methods add tollerenza to now,
 * so a time only seconds ahead is pushed to its next occurrence.
 */
package it.drd.dietacoach;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DNotifiche {

    public static boolean notificheConsigli;
    public static boolean notifichePesatura;
    public static boolean notificheFisica;

    public static final int NOTYTIP = 0;
    public static final int NOTYFISICA = 1;
    public static final int NOTYMISURAPESO = 3;
    public static final int NOTYMEMOPESO = 2;
    public static final int NOTYMEMOPESOTEMPO = 4;


    public static final long tollerenza = 10000; // quando calcolo data prossimo evento se ha scadenza minuto e' a 10 sec

    public static String stampaDataLog(long myDate) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(myDate);

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String currentDateandTime = sdf.format(c.getTime());

        return currentDateandTime;
    }

    public static long dataInfinita() {
        Calendar c = Calendar.getInstance();
        // set changes only the date fields and keeps the current hour, minute and second, so the
        // value differs from call to call.
        c.set(2099, 11, 31);
        return c.getTimeInMillis();
    }

    public static long calcolaProssimaNotificaConsigli(boolean stato, long dataDieta, int ore, int minuti) {
        long data = dataInfinita();

        Calendar calendarCorrente = Calendar.getInstance();
        // Seconds and milliseconds stay those of the current moment. Example: at 18:00 with ore 9
        // the time has passed, so tomorrow at 9:00 is returned; with ore 20, today at 20:00 is
        // returned.
        calendarCorrente.set(Calendar.HOUR_OF_DAY, ore);
        calendarCorrente.set(Calendar.MINUTE, minuti);

        if (stato) {
            if (calendarCorrente.getTimeInMillis() < (System.currentTimeMillis() + tollerenza)) { // tollerenza dieci secondi
                calendarCorrente.add(Calendar.DAY_OF_MONTH, 1); // + un giorno
            }
            data = calendarCorrente.getTimeInMillis();
        }

        return data;

    }

    public static long calcolaPromemoriaControlloPeso(boolean stato, long dataPesatura, int oreGiorno, int minutiGiorno) {
        long mydata = dataInfinita();

        if (stato) {

            Calendar c = Calendar.getInstance();
            // Starts one day before dataPesatura at the chosen hour, then moves by whole weeks, so
            // each candidate falls on the same weekday.
            c.setTimeInMillis(dataPesatura-1000*60*60*24); // un giorno prima

            c.set(Calendar.HOUR_OF_DAY, oreGiorno);
            c.set(Calendar.MINUTE, minutiGiorno);

            mydata = c.getTimeInMillis();
            if (mydata < System.currentTimeMillis()) {
                while (mydata < (System.currentTimeMillis() + tollerenza)) { // tollerenza dieci secondi
                    // A week on the calendar keeps the hour across a daylight-saving change.
                    c.add(Calendar.DAY_OF_MONTH, 7); // +7 giorni
                    mydata = c.getTimeInMillis();
                }
            }
        }
        return mydata;
    }

    public static long calcolaControlloPeso(boolean stato, long dataPesatura, int oreGiorno, int minutiGiorno) {
        long mydata = dataInfinita();
        if (stato) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(dataPesatura);

            c.set(Calendar.HOUR_OF_DAY, oreGiorno);
            c.set(Calendar.MINUTE, minutiGiorno);
            mydata = c.getTimeInMillis();
            // The outer check uses tollerenza, but the loop compares with now only, so a time up
            // to ten seconds ahead is returned unchanged.
            if (mydata < (System.currentTimeMillis()+tollerenza)) {
                while (mydata < System.currentTimeMillis()) { //  + 7 giorni
                    c.add(Calendar.DAY_OF_MONTH, 7);
                    mydata = c.getTimeInMillis();
                }
            }
        }
        return mydata;

    }

    public static long calcolaAttivitaFisica(boolean stato) {
        long data = dataInfinita();
        if (stato) {
            Calendar c = Calendar.getInstance();
            // Anchored on DDieta.dataInizio, which must be set before this call. The product
            // 1000*60*60*24*3 is 259,200,000 ms and still fits in an int.
            c.setTimeInMillis(DDieta.dataInizio + (1000 * 60 * 60 * 24 * 3)); // tre giorni dopo
            c.set(Calendar.HOUR_OF_DAY, 14);
            c.set(Calendar.MINUTE, 0);
            data = c.getTimeInMillis();
            if (data < System.currentTimeMillis()) {
                while (data < (System.currentTimeMillis()+tollerenza)) {
                    c.add(Calendar.DAY_OF_MONTH, 7);
                    data = c.getTimeInMillis();
                }
            }

        }
        return data;

    }


    public static long calcolaOraDelGionoMilli(int ora, int minuti) {
        // Example: 9 and 30 give 32,400,000 + 1,800,000 = 34,200,000 ms. The product is computed
        // in int and widened to long on return, which fits for any hour of the day.
        return ora * 60 * 60 * 1000 + minuti * 60 * 1000;
    }


}
