/*
 * Plain data holder for one food entry in a day's diet: its name, note, weight, calories, day,
 * meal and the ids that link it to a diet, a food, a substitute group and a recipe.
 * AlimentoDietaExpandableAdapter reads it to draw one row and to decide what the row offers. A
 * positive pSostituto shows the substitutes button. A positive pRicetta underlines the name, and
 * AlimentoDieta_list then opens the recipe list on click.
 */
package it.drd.dietacoach;

public class AlimentoDieta {
    private String pAlimento,pNotaDieta;
    /**
     * pSostituto and pRicetta act as ids where zero or less means none, and pPeso zero or less
     * hides the weight and unit in the row.
     */
    private int pPeso,pSostituto,pRicetta,pRicettaPrecisa;
    /**
     * pRicetta, not pIdAlimento, is the value passed as "idali" when the recipe list is opened.
     */
    private long pIdDieta,pIdAlimento;
    private int pCalorieDieta;
    private int pGiorno,pPasto;

    public long getpIdAlimento() {
        return pIdAlimento;
    }

    public void setpIdAlimento(long pIdAlimento) {
        this.pIdAlimento = pIdAlimento;
    }

    public long getpIdDieta() {
        return pIdDieta;
    }

    public void setpIdDieta(long pIdDieta) {
        this.pIdDieta = pIdDieta;
    }

    public String getpNotaDieta() {
        return pNotaDieta;
    }

    public void setpNotaDieta(String pNotaDieta) {
        this.pNotaDieta = pNotaDieta;
    }

    public int getpCalorieDieta() {
        return pCalorieDieta;
    }

    public void setpCalorieDieta(int pCalorieDieta) {
        this.pCalorieDieta = pCalorieDieta;
    }

    public int getpGiorno() {
        return pGiorno;
    }

    public void setpGiorno(int pGiorno) {
        this.pGiorno = pGiorno;
    }

    public int getpPasto() {
        return pPasto;
    }

    public void setpPasto(int pPasto) {
        this.pPasto = pPasto;
    }

    public String getpAlimento() {
        return pAlimento;
    }

    public void setpAlimento(String pAlimento) {
        this.pAlimento = pAlimento;
    }

    public int getpPeso() {
        return pPeso;
    }

    public void setpPeso(int pPeso) {
        this.pPeso = pPeso;
    }

    public int getpSostituto() {
        return pSostituto;
    }

    public void setpSostituto(int pSostituto) {
        this.pSostituto = pSostituto;
    }

    public int getpRicetta() {
        return pRicetta;
    }

    public void setpRicetta(int pRicetta) {
        this.pRicetta = pRicetta;
    }

    public int getpRicettaPrecisa() {
        return pRicettaPrecisa;
    }

    public void setpRicettaPrecisa(int pRicettaPrecisa) {
        this.pRicettaPrecisa = pRicettaPrecisa;
    }
}
