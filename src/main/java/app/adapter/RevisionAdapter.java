/*
 * Backs a single-choice list. getView checks the row whose revision's form_id equals
 * selectedFormId, and getItemId returns that form_id, so a click handler gets the form id straight
 * from the id. Rows are recycled CheckedTextViews.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.dratavo.common_uses.data.entity.Revision;

import java.util.List;

/**
 * The form's revisions for the version picker, one checkable row each, with the current revision
 * checked. A row's item id is its revision's form id, which the picker returns.
 */
public class RevisionAdapter extends BaseAdapter {

    private final List<Revision> revisions;
    /**
     * Each revision's form_id is compared with this value: if none matches, no row is checked, and
     * if several match, each of them is checked.
     */
    private final long selectedFormId;

    public RevisionAdapter(List<Revision> revisions, long selectedFormId) {
        this.revisions = revisions;
        this.selectedFormId = selectedFormId;
    }

    @Override
    public int getCount() {
        return revisions.size();
    }

    @Override
    public Revision getItem(int position) {
        return revisions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return revisions.get(position).form_id;
    }

    @Override
    public boolean hasStableIds() {
        // The ids come from the data, not from the position, so they stay with their revision.
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and the cast expects it to be this adapter's
        // single-choice row.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        Revision revision = getItem(position);
        row.setText(revision.title);
        row.setChecked(revision.form_id == selectedFormId);
        return row;
    }
}
