/*
 * Supplies the views for a recipe list: one bold header per title and one text row per
 * AlimentoRicetta description beneath it. Children are found through the header title used as a
 * key into the child map, so each title in the header list needs a matching map entry. Child rows
 * use a view holder stored in the view's tag, so recycled rows skip the findViewById lookup.
 */
package it.drd.dietacoach;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class AlimentoRicettaExpandableAdapter extends BaseExpandableListAdapter {
    private Context _context;
    private List<String> _listDataHeader; // header titles
    // child data keyed by header title
    private HashMap<String, List<AlimentoRicetta>> _listDataChild;

    public AlimentoRicettaExpandableAdapter(Context context, List<String> listDataHeader,
            HashMap<String, List<AlimentoRicetta>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;

    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Looks up the group's title, then the child at that index in the title's list; a title
        // with no map entry makes get return null and the chained call throws.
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

        final AlimentoRicetta ricetta = (AlimentoRicetta) getChild(groupPosition, childPosition);
        String txtitem = ricetta.getpDescrizione();
        Log.i("EXPANDABLE ADAPTER descrizione",ricetta.getpDescrizione());

        Holder holder;
        // A new view gets a Holder saved in its tag; a recycled one reads it back. This works
        // because every child view comes from the same layout.
        if (convertView == null) {
            LayoutInflater inflater  = (LayoutInflater) _context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
             convertView = inflater.inflate(R.layout.strategialist_descrizione, null);

            holder = new Holder();
            holder.htxtDescrizione = (TextView)convertView.findViewById(R.id.lblListItem);
            convertView.setTag(holder);
        } else {
            holder = (Holder)convertView.getTag();
        }

        // The text is set on every call, so a recycled row never shows a previous recipe's
        // description.
        holder.htxtDescrizione.setText(txtitem);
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        // Header views are recycled, and only the title and typeface are set, both on each call.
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

    public class Holder {
        /**
         * Cached reference to the row's description TextView, kept in the view tag.
         */
        TextView htxtDescrizione;

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events.
        return true;
    }
}
