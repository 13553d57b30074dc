/*
 * Array adapter that draws each AlimentoSostitutivo as its description plus a weight scaled by the
 * pesorif value given at construction. Rows are recycled through a ViewHolderSostituto kept in the
 * view's tag.
 */
package it.drd.dietacoach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class AlimentoSostitutivoAdapter extends ArrayAdapter<AlimentoSostitutivo> {
	int layoutResourceId;
	/**
	 * Scale factor for every row's weight: the shown weight is pPeso times pesorif divided by 100.
	 */
	int pesorif;
	private final Context context;
	List<AlimentoSostitutivo> elencoPesi = null;

	public AlimentoSostitutivoAdapter(Context context,int layoutResourceId,List<AlimentoSostitutivo> data,int pesorif){
		super(context, layoutResourceId, data);
		
		this.context=context;
		elencoPesi=data;
		this.pesorif=pesorif;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolderSostituto holder = null;
		
        // A new row gets a holder with both TextViews saved in its tag, and a recycled row reads
        // it back.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.alimento_sostitutivo_adapter, parent, false);
            holder = new ViewHolderSostituto();
            holder.htxtDescrizione = (TextView) convertView.findViewById(R.id.sositem);
            holder.htxtPeso = (TextView) convertView.findViewById(R.id.sospeso);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolderSostituto) convertView.getTag();
        }

        holder.htxtDescrizione.setText(getItem(position).getpDescrizione());
        // pPeso*pesorif/100 uses int division, so fractions drop before DGen.arrotondaNumero05 is
        // applied to that result divided by 10.0F, and the rounded value times 10 is cast back to
        // int. For example, pPeso 150 and pesorif 80 give 12000/100 = 120, then 12.0 goes to the
        // rounding step.
        int pp1 = (int)(DGen.arrotondaNumero05(getItem(position).getpPeso()*pesorif/100/10.0F)*10.0F);
        holder.htxtPeso.setText(DDieta.stampaPesoGr(pp1, DGen.metrico));


		// return the completed view to render on screen
		return convertView;
	}


}
