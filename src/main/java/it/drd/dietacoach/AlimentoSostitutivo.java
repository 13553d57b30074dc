/*
 * Plain data holder for one substitute food: its description, food id, group id and weight.
 * AlimentoSostitutivoAdapter shows the description and scales pPeso by its reference weight before
 * display.
 */
package it.drd.dietacoach;

public class AlimentoSostitutivo {
    private String pDescrizione;
    private long pIdAlimento,pIdGruppo;
    private int pPeso;

    public long getpIdAlimento() {
        return pIdAlimento;
    }

    public void setpIdAlimento(long pIdAlimento) {
        this.pIdAlimento = pIdAlimento;
    }

    public long getpIdGruppo() {
        return pIdGruppo;
    }

    public void setpIdGruppo(long pIdGruppo) {
        this.pIdGruppo = pIdGruppo;
    }

    public String getpDescrizione() {
        return pDescrizione;
    }

    public void setpDescrizione(String pDescrizione) {
        this.pDescrizione = pDescrizione;
    }

    public int getpPeso() {
        return pPeso;
    }

    public void setpPeso(int pPeso) {
        this.pPeso = pPeso;
    }
}
