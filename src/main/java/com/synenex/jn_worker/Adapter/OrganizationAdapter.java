/*
 * Feeds an ExpandableListView a two-level tree: group rows are the organizations in data, and
 * child rows are the entries of each one's child list, each shown as its name in a single
 * TextView. Group and child ids are plain positions, so the ids move with the list.
 */
package com.synenex.jn_worker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.synenex.jn_worker.Bean.OrganizationBean;
import com.synenex.jn_worker.R;

import java.util.List;

/**
 * Organization tree: the groups are the given organizations, the children of each are its
 * getList(), in that order (ActivityOrganization indexes the same lists on a child click).
 */
public class OrganizationAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<OrganizationBean> data;

    public OrganizationAdapter(Context context, List<OrganizationBean> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        // A null list gives an empty tree rather than an exception.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null child list shows no children and cannot expand into rows.
        List<OrganizationBean> children = data.get(groupPosition).getList();
        return children == null ? 0 : children.size();
    }

    @Override
    public OrganizationBean getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public OrganizationBean getChild(int groupPosition, int childPosition) {
        // No null check: the list only asks for children below getChildrenCount, which is zero
        // when the child list is null.
        return data.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // False because the ids are positions: after data changes, the same id can name a
        // different organization.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recycled rows are reused; the row layout's root must be a TextView, as the cast below
        // needs.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_organization_group, parent, false);
        }
        ((TextView) convertView).setText(getGroup(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Same rule as group rows: item_organization_child must have a TextView as its root.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_organization_child, parent, false);
        }
        ((TextView) convertView).setText(getChild(groupPosition, childPosition).getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows open the organization's street list.
        return true;
    }
}
