package it.drd.dietacoach;

import android.widget.TextView;

//HELPER PER LA LISTA DEI CONSIGLI
class ViewHolderTipoConsiglio {
    /**
     * Title and description views of one tips-list row.
     */
    public TextView htxtTitolo;
    public TextView htxtDescrizione;
}
