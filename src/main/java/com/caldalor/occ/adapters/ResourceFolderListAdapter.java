/*
 * Shows each ResourceItem of the given list as a row inflated from item_resource, with the item's
 * name and a share button that is visible only for documents. The list is kept by reference, not
 * copied, so a caller that changes it must notify the adapter before the rows update. Taps on a
 * row and on its share button both go to the one listener, which receives the item and the open
 * mode.
 */
package com.caldalor.occ.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalor.ounc.R;

import java.util.List;

import documents.ResourceItem;

/**
 * Rows of a folder listing. A tap on a row opens it (mode 1); a document's Share button shares it
 * (mode 2).
 */
public class ResourceFolderListAdapter extends RecyclerView.Adapter<ResourceFolderListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ResourceItem item, int openMode);
    }

    private final Context context;
    private final List<ResourceItem> items;
    private OnItemClickListener listener;

    public ResourceFolderListAdapter(Context context, List<ResourceItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Call this before any row can be tapped, because both click handlers call the listener
     * without checking it for null.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_resource, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ResourceItem item = items.get(position);
        holder.name.setText(item.getName());
        // Folders (type 0) get GONE rather than INVISIBLE, so their rows leave no gap where the
        // button would be.
        holder.share.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
        // The handlers are set again on every bind because holders are recycled. Each one captures
        // the item now at this position, so a reused row never reports the item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item, 1);
            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item, 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final Button share;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.resource_name);
            share = view.findViewById(R.id.resource_share);
        }
    }
}
