package it.drd.dietacoach;

import android.widget.TextView;

//HELPER PER LA LISTA DELLE SOSTITUZIONI
class ViewHolderSostituto {
    /**
     * Row views of the substitutions list, found once per row.
     */
    public TextView htxtDescrizione;
    public TextView htxtPeso;
}
