/*
 * Holds the diet profile as static fields shared across the app and computes values from them:
 * diet id, weeks to target, BMI and ideal weight, weight strings in grams or ounces, and a
 * starting calorie level. Methods without parameters read the static altezza, peso, pesoObiettivo
 * and maschio, so these must be set first. The ConDati variants take the values as arguments
 * instead. elencoPasti stays null until inizializzaElencoPasti is called with a Context.
 */
package it.drd.dietacoach;

import android.content.Context;
import android.util.Log;

public class DDieta {

    public static String[] elencoPasti;

    public static String nome;
    public static boolean bonusSettimanale;
    public static String descrizioneBonusSettimanale;
    public static boolean vaiInPalestra = false;

    public static float bmi = 0;
    public static int classe;

    public static long dataNascita = 0;  // se uguale a zero non  stata mai immessa
    public static int altezza = 175;
    public static boolean maschio = false;
    public static float pesoObiettivo;
    public static float peso = 70;
    public static long idPesoiniziale = -1; // se -1 non ancora impostato

    public static long dataPesatura = 0; //  -data di riferimento immessa dall'utente
    public static long dataInizio = 0; //  -data di partenza inizio dieta
    public static int calorieDietaSelezionata;

    public static final float dimagrimentoGiornaliero = 0.1f;

    public static void inizializzaElencoPasti(Context c) {
        // Indexes 0 to 4 follow the order of the string resources set below.
        elencoPasti = new String[5];
        elencoPasti[0] = c.getString(R.string.colazione);
        elencoPasti[1] = c.getString(R.string.spuntinomattutino);
        elencoPasti[2] = c.getString(R.string.Pranzo);
        elencoPasti[3] = c.getString(R.string.spuntino);
        elencoPasti[4] = c.getString(R.string.Cena);
    }

    public static int calcolaIdDieta(long data, int livelloDieta) {
        // ciclo di quattro diete, una per settimana
        int weekNumber = (int) (data / 7);
        // Example: data 15 and livelloDieta 10 give weekNumber 2, then 2 % 4 = 2, so id is 13. For
        // non-negative data the result lies between livelloDieta + 1 and livelloDieta + 4. A
        // negative data makes the remainder negative.
        int id = 1 + (weekNumber % 4) + livelloDieta;
        return id;
    }

    public static int calcolaSettimaneObiettivo() {
        // Example: peso 70 and pesoObiettivo 65 give 5 / 0.8 = 6.25, cut to 6, plus 1 = 7 weeks.
        // The cast truncates toward zero, so the result is 1 at 70 and 70, and 0 at 64 and 65.
        return ((int) ((peso - pesoObiettivo) / 0.8) + 1);
    }

    public static int pesoMassinoSeekBar(boolean kg) {
        if (kg)
            return 10;
        else
            return 22;
    }

    public static float calcoloBMIOxford() {
        float a = (float) altezza / 100;
        // Uses height to the power 2.5 with a factor of 1.3 instead of height squared. At 70 kg
        // and 175 cm this gives about 91 / 4.05 = 22.5, against 22.9 from calcoloBMI.
        return (float) ((peso * 1.3) / (Math.pow(a, 2.5)));
    }

    public static float calcoloBMIPeso(float pesoDato) {
        float a = (float) altezza / 100;
        // Same formula as calcoloBMI, but with a given weight and the static altezza.
        return (float) (pesoDato / (Math.pow(a, 2)));
    }

    public static float calcoloBMIPesoAltezza(float pesoDato, float altezzaDato) {
        float a = altezzaDato / 100;
        return (float) (pesoDato / (Math.pow(a, 2)));
    }

    public static float calcoloBMI() {
        float a = (float) altezza / 100;
        return (float) (peso / (Math.pow(a, 2)));
    }

    public static float calcoloBMIRiferimento() {
        if (maschio) {
            return 23f;
        } else
            return 20f;
    }

    public static float calcoloBMIRiferimentoConDati(boolean maschio) {
        if (maschio) {
            return 23f;
        } else
            return 20f;
    }

    public static float calcoloPesoFormaConDati(int altezza, boolean maschio) {
        float bmi = calcoloBMIRiferimentoConDati(maschio);
        float a = (float) altezza / 100;
        // Returns the weight that gives the reference BMI at this height. For 175 cm that is 1.75
        // × 1.75 × 20 = 61.25 when maschio is false, and 70.4375 with 23 when it is true.
        return a * a * bmi;
    }

    public static float calcoloPesoForma() {
        float bmi = calcoloBMIRiferimento();
        float a = (float) altezza / 100;
        return a * a * bmi;
    }

    public static String stampaUnitaMisura(boolean kg) {
        if (kg)
            return "gr.";
        else
            return "oz.";
    }

    public static String stampaPeso(int pesoIn, boolean kg) {
        if (pesoIn > 0) {
            if (kg) {
                return "" + pesoIn;
            } else {
                // Example: 100 becomes about 3.527 before DGen.arrotondaNumero05. Zero or
                // negative input returns an empty string.
                return DGen.FloatToString(DGen.arrotondaNumero05((float) (pesoIn / 28.3495)), 0);
            }
        } else
            return "";
    }

    public static String stampaPesoGr(int pesoIn, boolean kg) {
        String risultato = "";
        String space = "";

        // Values below 100 get one extra space. For example, 50 in grams gives "gr.  50". Zero or
        // negative input still returns an empty string.
        if (pesoIn < 100)
            space = " ";

        if (pesoIn > 0) {
            String simbolo;

            if (kg) {
                simbolo = "gr. ";
                risultato = simbolo + space + pesoIn;
            } else {
                simbolo = "oz. ";
                // In ounces the extra space goes before the symbol instead of before the number.
                risultato = space + simbolo + DGen.FloatToString(DGen.arrotondaNumero05((float) (pesoIn / 28.3495)), 0);
            }
        }
        Log.i("DDIETA STAMPA PESO GR", "_" + risultato + "/" + risultato.length() + "/" + pesoIn + "/" + space.length() + "_" + space + "_");
        return risultato;
    }

    public static String stampaPeso(float pesoIn, boolean kg, int numeroDecimali) {
        String simbolo;

        if (kg) {
            simbolo = " Kg";
        } else {
            simbolo = " lb";
        }
        // The number is formatted by DGen.FloatToString with numeroDecimali digits and followed by
        // " Kg" or " lb". No conversion is done, so pesoIn must already be in the chosen unit.
        return DGen.FloatToString(pesoIn, numeroDecimali) + simbolo;
    }

    public static int calcolareCalorieDieta1(Context context) {
        // calcoliamo un suggerimento  delle calorie di partenza
        DataSource mDataSource = new DataSource(context);
        // The DataSource is closed right after reading, before any branch, so no path returns with
        // it open.
        mDataSource.open();
        Peso ultimoPeso = mDataSource.getUltimoPeso();
        mDataSource.close();
        if (ultimoPeso == null) {
            //  peso iniziale inesistente
            if (maschio)
                return 1600;
            else
                return 1500;
        } else {
            // BMI of the last stored weight at the static altezza. Example: at 175 cm and 70 kg it
            // is 22.86. With maschio false that is above 20.5, so 1200 is returned; with maschio
            // true it is below 23.0, so 1800 is returned.
            float bmiPeso = calcoloBMIPeso(ultimoPeso.getpPeso());
            if (maschio) {
                if (bmiPeso > 23.0f) {
                    return 1600;
                } else {
                    return 1800;
                }
            } else {
                if (bmiPeso > 20.5) {
                    return 1200;
                } else {
                    return 1500;
                }

            }

        }


    }

    public static void messaggioBravo(Context c) {
    }

    public static void messaggioMale(Context c) {
    }


}
