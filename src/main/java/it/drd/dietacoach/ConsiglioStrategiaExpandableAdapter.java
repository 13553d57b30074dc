/*
 * Expandable list adapter where each group is a header string and its children are the Consigli
 * stored under that same string in the map. The group position picks the header from the list, and
 * the header then picks the child list from the map. Every header must be a key of the map, or
 * getChild and getChildrenCount fail on a null list. Two equal headers share one child list.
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

public class ConsiglioStrategiaExpandableAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private List<String> _listDataHeader; // header titles
    // child data grouped by header title
    private HashMap<String, List<Consigli>> _listDataChild;

    public ConsiglioStrategiaExpandableAdapter(Context context, List<String> listDataHeader, HashMap<String, List<Consigli>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false: the same id can
        // point to a different item once the data changes.
        return childPosition;
    }

    public class Holder {
        TextView htxtDescrizione;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Holder holder;

        // Only the description of the Consigli is shown in the child row; its title is not used
        // here.
        Consigli childText = (Consigli) getChild(groupPosition, childPosition);
        String testo = childText.getpDescrizioneConsiglio();
        Log.i("EXPANDABLE ADAPTER descrizione", childText.getpDescrizioneConsiglio());

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.strategialist_descrizione, null);
            holder = new Holder();

            holder.htxtDescrizione = (TextView) convertView.findViewById(R.id.lblListItem);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.htxtDescrizione.setText(testo);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        // Group rows keep no holder, so the header TextView is looked up on every call, whether
        // the view is recycled or new.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.strategialist_categoria, null);
        }

        TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
        // Bold is set on each bind, so a recycled header view keeps the same look.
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
