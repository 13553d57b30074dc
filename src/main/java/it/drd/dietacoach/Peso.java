/*
 * Plain data record for one weight entry: an id, a date value, the weight as a float and a
 * free-text note, each with a getter and setter. setpTipologia works as a factory: it fills and
 * returns a new Peso and leaves the instance it is called on unchanged. For example,
 * p.setpTipologia(3, t, 81.5f, "note") returns a separate object holding those values while p
 * keeps its own.
 */
package it.drd.dietacoach;

public class Peso {

    private long pIdPeso;
    private long pdataPeso;
    /**
     * Shown with one decimal by both the summary screen and the weight list.
     */
    private float pPeso;
    private String pDescrizionePeso;

    public long getpIdPeso() {
        return pIdPeso;
    }

    public void setpIdPeso(long pIdPeso) {
        this.pIdPeso = pIdPeso;
    }

    public long getpdataPeso() {
        return pdataPeso;
    }

    public void setpdataPeso(long pdataPeso) {
        this.pdataPeso = pdataPeso;
    }

    public float getpPeso() {
        return pPeso;
    }

    public void setpPeso(float pPeso) {
        this.pPeso = pPeso;
    }

    public String getpDescrizionePeso() {
        return pDescrizionePeso;
    }

    public void setpDescrizionePeso(String pDescrizionePeso) {
        this.pDescrizionePeso = pDescrizionePeso;
    }

    public Peso setpTipologia(long idPeso, long datapeso, float peso, String descrizione) {

        Peso peso1=new Peso();
        peso1.setpIdPeso(idPeso);
        peso1.setpdataPeso(datapeso);
        peso1.setpPeso(peso);
        peso1.setpDescrizionePeso(descrizione);

        return peso1;
    }
}
