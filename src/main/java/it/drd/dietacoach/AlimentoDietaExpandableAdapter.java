/*
 * Supplies the views for one day's diet, shown as an expandable list with one group per meal title
 * and one child row per AlimentoDieta. Children are found by using the group's title as the key
 * into the child map, so both collections must stay in step with the same titles. Child rows hide
 * or show the weight, the unit and the substitutes button from each entry's values, and a button
 * click opens AlimentoSostitutivo_list for that entry. Headers for groups 0 and 2 carry a button
 * that opens PastoAlternativo_list, but only when DGen.aPagamento is true; otherwise it shows a
 * message dialog.
 */
package it.drd.dietacoach;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class AlimentoDietaExpandableAdapter extends BaseExpandableListAdapter {
    private Context _context;
    private List<String> _listDataHeader; // header titles
    // child data keyed by header title
    private HashMap<String, List<AlimentoDieta>> _listDataChild;
    public AlimentoDietaExpandableAdapter(Context context, List<String> listDataHeader,
            HashMap<String, List<AlimentoDieta>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;

    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Every header title must have a list in the map; a missing key makes get return null and
        // the chained get throws.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {




        // A new row is inflated on every call and convertView is ignored, so the GONE visibility
        // and underline flag set below never need resetting for a recycled row.
        View rowView = null;
        LayoutInflater inflater = (LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rowView = inflater.inflate(R.layout.alimento_dieta_descrizione_alimento, null);
        final AlimentoDieta alimento = (AlimentoDieta) getChild(groupPosition, childPosition);
        TextView txtAlimento = (TextView) rowView.findViewById(R.id.alidieitem);
        Button bttSostituti = (Button) rowView.findViewById(R.id.alidiebttsos);
        TextView txtPeso = (TextView) rowView.findViewById(R.id.alidieitempeso);
        TextView txtUnita = (TextView) rowView.findViewById(R.id.aliunitamisura);

        // The button is hidden only for entries without a substitute group; otherwise it keeps its
        // visibility from the layout.
        if(alimento.getpSostituto()<=0){
            bttSostituti.setVisibility(View.GONE);
        }
        // The underline marks entries that have a recipe, the same pRicetta > 0 test the
        // fragment's child click uses to open AlimentoRicetta_list.
        if(alimento.getpRicetta()>0){
            txtAlimento.setPaintFlags(txtAlimento.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        txtAlimento.setText(alimento.getpAlimento());
        // The unit label is shown only with a positive weight; for zero, the text is also blanked.
        if(alimento.getpPeso()>0) {
            txtUnita.setVisibility(View.VISIBLE);
            txtUnita.setText(DDieta.stampaUnitaMisura(DGen.metrico));
        }else
        {
            txtUnita.setVisibility(View.GONE);
            txtUnita.setText("");
        }
        if(alimento.getpPeso()>0) {
            txtPeso.setVisibility(View.VISIBLE);
            txtPeso.setText(DDieta.stampaPeso(alimento.getpPeso(),DGen.metrico));
        }else
        {
            txtPeso.setVisibility(View.GONE);
        }
        txtPeso.setText(DDieta.stampaPeso(alimento.getpPeso(), DGen.metrico));
        // The listener captures the final alimento, so each row's button sends that row's weight,
        // substitute group id and name as the "peso", "idgruppo" and "nome" extras.
        bttSostituti.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(_context, AlimentoSostitutivo_list.class);
            intent.putExtra("peso",alimento.getpPeso());
            intent.putExtra("idgruppo",alimento.getpSostituto());
            intent.putExtra("nome",alimento.getpAlimento());
            _context.startActivity(intent);

            }
        });


        return rowView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        // Unlike child rows, header views are recycled, so everything below must be set on every
        // call.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.alimento_dieta_categoria, null);
        }





        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.alidiecatePasto);
        Button ss = (Button) convertView.findViewById(R.id.alidiecatebtt);
        // The listener is replaced on each bind and captures groupPosition, so a recycled header
        // always acts for the group it now shows.
        ss.setOnClickListener(new OnClickListener() {



            @Override
            public void onClick(View v) {

                if(DGen.aPagamento)
                {

                    // Only positions 0 and 2 start PastoAlternativo_list, passing the position
                    // itself as "pasto"; other positions do nothing here because their button is
                    // hidden below.
                    switch (groupPosition)
                    {
                        case 0:
                        {
                            Intent intent = new Intent(_context, PastoAlternativo_list.class);
                            intent.putExtra("pasto", 0);
                            _context.startActivity(intent);
                        }

                            break;
                        case 2:
                        {
                            Intent intent = new Intent(_context, PastoAlternativo_list.class);
                            intent.putExtra("pasto", 2);
                            _context.startActivity(intent);
                        }
                            break;
                    }
                }else {
                    DGen.dialogMessaggio(_context,_context.getString(R.string.gAttenzione),_context.getString(R.string.pastoAlternativoApagamento),_context.getString(R.string.gok));
                }

            }
        });

        // Visibility is set in both branches because a recycled header may come from a group with
        // the other setting.
        switch (groupPosition)
        {
            case 0:
            case 2:
            {
                ss.setVisibility(View.VISIBLE);
            }
            break;
            default :
            {
                ss.setVisibility(View.GONE);
            }
            break;
        }



        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    public class Holder {
        TextView htxtAlimento;
        Button hbttSostituti;
        TextView htxtPeso;
    }



    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
