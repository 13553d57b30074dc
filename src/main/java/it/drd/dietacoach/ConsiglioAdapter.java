/*
 * Array adapter that shows each Consigli as a row with its title and description. It reuses row
 * views through a ViewHolderTipoConsiglio stored as the view tag.
 */
package it.drd.dietacoach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

//
// ADAPTER PER VISUALIZZARE CONSIGLI
//


class ConsiglioAdapter extends ArrayAdapter<Consigli> {
    List<Consigli> elencoConsigli = null;
    int layoutResourceId;
    private final Context context;

    public ConsiglioAdapter(Context context, int textViewResourceId, List<Consigli> elencoConsigli) {
        // The list goes to ArrayAdapter, and getView reads rows through getItem. The resource id
        // given here does not decide the row layout, because getView always inflates
        // R.layout.consiglioadapter.
        super(context, textViewResourceId, elencoConsigli);
        this.context = context;
        this.elencoConsigli = elencoConsigli;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View v = view;
        ViewHolderTipoConsiglio holder;
        // A new row is inflated only when no recycled view is offered. A recycled view already
        // carries its holder, which saves the findViewById lookups.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.consiglioadapter, parent, false);
            holder = new ViewHolderTipoConsiglio();

            holder.htxtTitolo = (TextView) v.findViewById(R.id.consTitolo);
            holder.htxtDescrizione = (TextView) v.findViewById(R.id.consDettaglio);
            v.setTag(holder);
        } else
            holder = (ViewHolderTipoConsiglio) v.getTag();

        holder.htxtTitolo.setText(getItem(position).getpTitoloConsiglio());
        holder.htxtDescrizione.setText(getItem(position).getpDescrizioneConsiglio());

        return v;
    }
}
