package it.drd.dietacoach;

import android.widget.TextView;

//HELPER PER LA LISTA DEI PESI
class ViewHolderTipo {
    /**
     * Date, weight and note views of one weights-list row.
     */
    public TextView htxtData;
    public TextView htxtPeso;
    public TextView htxtNota;
}
