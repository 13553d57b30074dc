/*
 * Plain data holder for one option entry: a food id, an option id, the option's name, its food
 * text and four weight values kept as ppeso1200, ppeso1500, ppeso1600 and ppeso1800. It can be
 * filled either through the full constructor or through the no-argument constructor followed by
 * setters.
 */
package it.drd.dietacoach;

public class AlimentoPastoSostitutivo {


        private  long pIdAlimento,pIdOpzione;
        private String pNomeOpzione,pAlimentoOpzione;
        private int ppeso1200,ppeso1500,ppeso1600,ppeso1800;


    /**
     * Leaves every field at its default, 0 or null, until the setters fill it.
     */
    public AlimentoPastoSostitutivo(){}
    /**
     * The four weights are all ints and are assigned in the order ppeso1200, ppeso1500, ppeso1600,
     * ppeso1800, so swapped arguments still compile and silently store wrong values.
     */
    public AlimentoPastoSostitutivo(long pIdAlimento, long pIdOpzione, String pNomeOpzione, String pAlimentoOpzione, int ppeso1200, int ppeso1500,int ppeso1600,int ppeso1800) {
        this.pIdAlimento = pIdAlimento;
        this.pIdOpzione = pIdOpzione;
        this.pNomeOpzione = pNomeOpzione;
        this.pAlimentoOpzione = pAlimentoOpzione;
        this.ppeso1200 = ppeso1200;
        this.ppeso1500 = ppeso1500;
        this.ppeso1600 = ppeso1600;
        this.ppeso1800 = ppeso1800;
    }

    public long getpIdAlimento() {
        return pIdAlimento;
    }

    public void setpIdAlimento(long pIdAlimento) {
        this.pIdAlimento = pIdAlimento;
    }

    public long getpIdOpzione() {
        return pIdOpzione;
    }

    public void setpIdOpzione(long pIdOpzione) {
        this.pIdOpzione = pIdOpzione;
    }

    public String getpNomeOpzione() {
        return pNomeOpzione;
    }

    public void setpNomeOpzione(String pNomeOpzione) {
        this.pNomeOpzione = pNomeOpzione;
    }

    public String getpAlimentoOpzione() {
        return pAlimentoOpzione;
    }

    public void setpAlimentoOpzione(String pAlimentoOpzione) {
        this.pAlimentoOpzione = pAlimentoOpzione;
    }

    public int getppeso1200() {
        return ppeso1200;
    }

    public void setppeso1200(int ppeso1200) {
        this.ppeso1200 = ppeso1200;
    }

    public int getppeso1500() {
        return ppeso1500;
    }

    public void setppeso1500(int ppeso1500) {
        this.ppeso1500 = ppeso1500;
    }

    public int getppeso1600() {
        return ppeso1600;
    }

    public void setppeso1600(int ppeso1600) {
        this.ppeso1600 = ppeso1600;
    }

    public int getppeso1800() {
        return ppeso1800;
    }

    public void setppeso1800(int ppeso1800) {
        this.ppeso1800 = ppeso1800;
    }
}
