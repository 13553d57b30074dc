/*
 * Expandable-list adapter for a meal's foods. Each group is a header string, and its children are
 * the AlimentoPastoSostitutivo items stored in the map under that same string. A child row shows
 * the food name and its weight for the diet's calorie level, read from the static
 * DDieta.calorieDietaSelezionata and printed in the unit system given by DGen.metrico. The
 * substitutes button in the row layout is always hidden. Every header must have an entry in the
 * map, because getChild and getChildrenCount look it up with no check.
 */
package it.drd.dietacoach;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class PastoPranzoDietaExpandableAdapter extends BaseExpandableListAdapter {


    public class Holder{
        TextView htxtAlimento;
        Button hbttSostituti;
        TextView htxtPeso;



    }


    private Context _context;
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<AlimentoPastoSostitutivo>> _listDataChild;

    public PastoPranzoDietaExpandableAdapter(Context context, List<String> listDataHeader,
                                      HashMap<String, List<AlimentoPastoSostitutivo>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return childPosition;
    }

    /**
     * Returns the weight field for the given calorie level. Only 1200, 1500, 1600 and 1800 have
     * their own fields; any other value, such as 2000 or 0, falls back to the 1200 weight.
     */
    public int restituisciPesoDieta(int calorie,AlimentoPastoSostitutivo altemp) {
        int ret=0;

        switch(calorie){
            case 1200:
                ret=altemp.getppeso1200();
                break;
            case 1500:
                ret=altemp.getppeso1500();
                break;
            case 1600:
                ret=altemp.getppeso1600();
                break;
            case 1800:
                ret=altemp.getppeso1800();
                break;
            default:
                ret=altemp.getppeso1200();
                break;

        }

        return ret;

    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final AlimentoPastoSostitutivo aptemp = (AlimentoPastoSostitutivo) getChild(groupPosition, childPosition);



        LayoutInflater infalInflater = (LayoutInflater) this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = infalInflater.inflate(R.layout.alimento_dieta_descrizione_alimento, null);


        final TextView txtAlimento=(TextView)convertView.findViewById(R.id.alidieitem);
        final Button    btSostituti=(Button)convertView.findViewById(R.id.alidiebttsos);
        final TextView txtPeso=(TextView)convertView.findViewById(R.id.alidieitempeso);
        final TextView txtMisuraUnitaMisura=(TextView)convertView.findViewById(R.id.aliunitamisura);

        // QUESTO NON SERVE NEL PASTOPRANZODIETA
        btSostituti.setVisibility(View.GONE);



        // A negative weight hides the food name, and the checks below also hide the weight and
        // unit because they need a value above 0. For example, -1 hides all three, 0 shows only
        // the name, and 150 shows the name, the weight and the unit.
        if(restituisciPesoDieta(DDieta.calorieDietaSelezionata,aptemp)<0){
            txtAlimento.setVisibility(View.GONE);
        }else{

            // The food text is parsed as HTML, so any markup stored with it is rendered as
            // formatting.
            txtAlimento.setText(Html.fromHtml(aptemp.getpAlimentoOpzione()));
        }


        int pesotemp = restituisciPesoDieta(DDieta.calorieDietaSelezionata, aptemp);
        if (pesotemp > 0) {
            txtMisuraUnitaMisura.setVisibility(View.VISIBLE);
            txtMisuraUnitaMisura.setText(DDieta.stampaUnitaMisura(DGen.metrico));
        } else {
            txtMisuraUnitaMisura.setVisibility(View.GONE);
            txtMisuraUnitaMisura.setText("");
        }


        Log.i("ALIMENTODIETAADAPTER",DGen.metrico+"/");


        if (pesotemp>0){
            txtPeso.setVisibility(View.VISIBLE);
            txtPeso.setText(DDieta.stampaPeso(pesotemp,DGen.metrico));
        }else{
            txtPeso.setVisibility(View.GONE);
        }
        Log.i("ALIMENTODIETAADAPTER",DGen.metrico+"/");
        // END PESO

        return convertView;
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        // Group rows reuse convertView when one is given and inflate the header layout only when
        // none is available.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.strategialist_categoria, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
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
