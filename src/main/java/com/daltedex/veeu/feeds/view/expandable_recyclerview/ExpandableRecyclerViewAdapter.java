package com.daltedex.veeu.feeds.view.expandable_recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExpandCollapseController;
import unnamed.ExpandableChangeListener;
import unnamed.ExpandableList;
import unnamed.ExpandableListPosition;

/**
 * RecyclerView adapter over groups and their children. Row type 999 is a group row and 1 a child
 * row; a collapsed group shows its last child only.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ExpandableChangeListener, GroupViewHolder.OnGroupClickListener {

    protected ExpandableList<ExpandableGroup, Object> expandableList = new ExpandableList<>(new ArrayList<>());
    /**
     * The controller is bound to the current expandableList with this adapter as its change
     * listener. Assigning a new list to the field later leaves the controller on the old one.
     */
    private final ExpandCollapseController<ExpandableGroup, Object> controller = new ExpandCollapseController<>(expandableList, this);

    public abstract GVH createGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH createChildViewHolder(ViewGroup parent, int viewType);

    public abstract void bindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group, boolean isExpand);

    public abstract void bindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 is a child. Any other type, including 999, gets a group holder whose clicks
        // come back to onGroupClick.
        if (viewType == 1) {
            return createChildViewHolder(parent, viewType);
        }
        GVH holder = createGroupViewHolder(parent, viewType);
        holder.setOnGroupClickListener(this);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpandableListPosition pos = expandableList.getExpandableListPosition(position);
        ExpandableGroup group = expandableList.getExpandableGroup(pos);
        boolean expanded = isGroupExpanded(group);
        if (pos.type == 1) {
            // Collapsed, the child row shows the group's last child. With 3 children it binds
            // index 2.
            int childIndex = expanded ? pos.childPos : group.getItemCount() - 1;
            bindChildViewHolder((CVH) holder, position, group, childIndex);
        } else {
            bindGroupViewHolder((GVH) holder, position, group, expanded);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return expandableList.getExpandableListPosition(position).type;
    }

    @Override
    public int getItemCount() {
        return expandableList.getVisibleItemCount();
    }

    public List<ExpandableGroup> getAdapterableGroups() {
        return expandableList.groups;
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        return controller.isGroupExpanded(group);
    }

    @Override
    public boolean onGroupClick(int flatPos) {
        // Negative positions, as an unbound holder reports, are ignored without toggling.
        return flatPos >= 0 && controller.toggleGroup(flatPos);
    }

    @Override
    public void onItemRangeInserted(int position, int itemCount) {
        // The row just above the range is rebound too, so a row above the change, such as its
        // group row, shows the new state.
        notifyItemChanged(position - 1);
        notifyItemRangeInserted(position, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int position, int itemCount) {
        notifyItemChanged(position - 1);
        notifyItemRangeRemoved(position, itemCount);
    }

    /**
     * Adds groups at a group index; the caller notifies the change.
     */
    @SuppressWarnings("unchecked")
    public void addComments(int position, List<? extends ExpandableGroup> groups) {
        expandableList.addGroups(position, (List<ExpandableGroup>) groups);
    }

    /**
     * Adds one group at a group index; the caller notifies the change.
     */
    public void addGroup(int position, ExpandableGroup group) {
        expandableList.addGroup(position, group);
    }

    /**
     * Adds a child to the group whose row is at the given flat position.
     */
    public void addChild(int groupFlatPos, Object child) {
        expandableList.addChildItem(groupFlatPos, child);
        // Every row is refreshed, since flat positions after the group shift.
        notifyDataSetChanged();
    }
}
