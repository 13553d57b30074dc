/*
 * Array adapter that shows each Peso as a list row with its formatted date, note and weight.
 * getView uses the view-holder pattern: a newly inflated row keeps its three text views in a
 * ViewHolderTipo stored as its tag, and a recycled row reads that tag back instead of looking the
 * views up again.
 */
package it.drd.dietacoach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

// ADATTATORE PER LA LISTA DEI PESI INSERITI
class PesoAdapter extends ArrayAdapter<Peso> {


    private final Context context;

    /**
     * The same list handed to the superclass; getView reads items through getItem rather than
     * through this field.
     */
    List<Peso> elencoPesi = null;

    int layoutResourceId;


    public PesoAdapter(Context context, int resource,
                       List<Peso> objects) {

        super(context, resource, objects);

        this.context = context;

        this.elencoPesi = objects;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        ViewHolderTipo tipo;

        // convertView is null only when the list has no row to recycle, so only then is a row
        // inflated and its holder created.
        if (convertView == null) {

            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.peso_adapter, parent, false);

            // INIT COMPONENTI GRAFICI
            tipo=new ViewHolderTipo();
            tipo.htxtData=(TextView) view.findViewById(R.id.psAdaData);
            tipo.htxtNota=(TextView) view.findViewById(R.id.psAdaNota);
            tipo.htxtPeso=(TextView) view.findViewById(R.id.psAdaPeso);


            view.setTag(tipo);

        }

        else
        {
            tipo = (ViewHolderTipo) view.getTag();
        }// END IF ELSE


        tipo.htxtData.setText(DGen.restituisciData(this.getContext(),getItem(position).getpdataPeso(),false));

        tipo.htxtNota.setText(getItem(position).getpDescrizionePeso());
        // The weight is printed with one decimal in the unit system set by DGen.metrico.
        tipo.htxtPeso.setText(DDieta.stampaPeso(getItem(position).getpPeso(),DGen.metrico,1));

        return view;

    } // END GETVIEW

} // END ARRAY ADAPTER
