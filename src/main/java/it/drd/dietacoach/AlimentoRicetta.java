/*
 * Plain data holder for one recipe line. AlimentoRicetta_list groups these by pTitolo, and
 * AlimentoRicettaExpandableAdapter shows each one's pDescrizione as a child row.
 */
package it.drd.dietacoach;

public class AlimentoRicetta {
    private String pDescrizione,pTitolo;
    /**
     * Note that the getter and setter for pIDAlimento keep its capital D.
     */
    private long pIDAlimento,pIdProg;
    private int pPeso;

    public long getpIdProg() {
        return pIdProg;
    }

    public void setpIdProg(long pIdProg) {
        this.pIdProg = pIdProg;
    }

    public long getpIDAlimento() {
        return pIDAlimento;
    }

    public void setpIDAlimento(long pIDAlimento) {
        this.pIDAlimento = pIDAlimento;
    }

    public String getpDescrizione() {
        return pDescrizione;
    }

    public void setpDescrizione(String pDescrizione) {
        this.pDescrizione = pDescrizione;
    }

    public String getpTitolo() {
        return pTitolo;
    }

    public void setpTitolo(String pTitolo) {
        this.pTitolo = pTitolo;
    }

    public int getpPeso() {
        return pPeso;
    }

    public void setpPeso(int pPeso) {
        this.pPeso = pPeso;
    }
}
