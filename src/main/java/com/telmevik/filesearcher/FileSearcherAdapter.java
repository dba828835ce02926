/*
 * Adapter that shows FileItem search results in a RecyclerView as single-choice rows with name,
 * date, size and a type icon. addItem appends a batch, re-sorts the whole list and carries the
 * current selection over to its new position. onBindViewHolder fills each row and installs a click
 * handler that reports the item to the OnItemSelectCallback and makes that row the only checked
 * one. The states map links the two by holding a checked flag per position, so it has to be
 * remapped whenever the order of items changes.
 */
package com.telmevik.filesearcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.telmevik.filesearcher.searchengine.FileItem;
import com.telmevik.filesearcher.searchengine.SearchEngine;
import com.telmevik.filesearcher.util.FileSearcherUtil;
import com.telmevik.filesearcher.util.FormatUtils;
import com.telmevik.filesearcher.util.SortComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FileSearcherAdapter extends RecyclerView.Adapter<FileSearcherAdapter.FileSearcherVH> {

    /**
     * Backing list in display order; addItem re-sorts it after every append.
     */
    private List<FileItem> items = new ArrayList<>();
    private SearchEngine searchEngine;
    private Context mContext;
    /**
     * Receives row clicks; while it is null, a click neither reports anything nor changes the
     * selection.
     */
    private OnItemSelectCallback callback;
    /**
     * Keys are adapter positions as strings, not files. After addItem re-sorts, a selection is
     * moved to the new position of its file.
     */
    HashMap<String, Boolean> states = new HashMap<>();

    public FileSearcherAdapter(Context context, SearchEngine engine) {
        searchEngine = engine;
        mContext = context;
    }

    @Override
    public FileSearcherVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileSearcherVH(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.file_searcher_item, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(FileSearcherVH holder, final int position) {
        final FileItem item = items.get(position);
        holder.title.setText(item.getName());
        holder.item_select_file_tv_date.setText(FormatUtils.format("yyyy-MM-dd HH:mm",item.getDate()));
        String sizeString = FormatUtils.formatFileSize(item.getSize());
        String displaySizeString = String.format("%s: %s", mContext.getString(R.string.file_size), sizeString);
        // For overflowSize items only the size value, not the label before it, is coloured red.
        if (item.overflowSize) {
            FileSearcherUtil.setTextKeywordColor(mContext, holder.tvSize, displaySizeString, sizeString, R.color.color_red);
        } else {
            holder.tvSize.setText(displaySizeString);
        }
        String suffix = FileUtils.getFileExtension(item.getName());
        switch (suffix) {
            case "docx":
            case "doc":
                holder.item_select_file_iv_icon.setImageResource(R.drawable.word_icon);
                break;
            case "pdf":
                holder.item_select_file_iv_icon.setImageResource(R.drawable.pdf_icon);
                break;
            default:
                break;
        }
        // A position with no entry counts as unchecked and is given an explicit false, so the
        // click handler's reset loop covers it too; for example, the first bind of position 3
        // stores "3" -> false.
        boolean selected = states.get(String.valueOf(position)) != null && states.get(String.valueOf(position));
        if(!selected) {
            states.put(String.valueOf(position), false);
        }
        holder.radioButton.setChecked(selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    // The callback gets the holder's current layout position, while the stored
                    // selection below uses the position captured when the row was bound.
                    callback.onSelectStateChanged(item, holder.getLayoutPosition());
                    // Every known key is cleared first so that only the clicked row stays checked,
                    // and the full refresh then redraws all radio buttons.
                    for(String key : states.keySet()){
                        states.put(key,false);
                    }
                    states.put(String.valueOf(position),true);
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setOnItemSelectCallback(OnItemSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(List<FileItem> item) {
        // The checked file is looked up before the list changes because its key is an index into
        // the current order, so that key must be a valid index of items here.
        FileItem selectedItem = null;
        for (String key : states.keySet()) {
            if (Boolean.TRUE.equals(states.get(key))) {
                selectedItem = items.get(Integer.parseInt(key));
            }
        }
        items.addAll(item);
        // Sorting descending with the "time" key can move existing rows as well as new ones, which
        // is why the selection is remapped below.
        Collections.sort(items, new SortComparator(SortComparator.SortEnum.DESC, "time"));
        if (selectedItem != null) {
            // Example: the checked file sits at index 2 and two added items sort ahead of it, so
            // states becomes {"4": true}; indexOf finds the file through FileItem equality.
            states.clear();
            states.put(String.valueOf(items.indexOf(selectedItem)), true);
        }
        notifyDataSetChanged();
    }

    interface OnItemSelectCallback {
        // 当选择状态发生改变时触发
        void onSelectStateChanged(FileItem item, int layoutPosition);
    }

    /**
     * Looks up the row's views once per inflated layout so that binding does not repeat the
     * findViewById calls.
     */
    class FileSearcherVH extends RecyclerView.ViewHolder {
        TextView title;
        TextView tvSize;
        TextView item_select_file_tv_date;
        ImageView item_select_file_iv_icon;
        RadioButton radioButton;

        public FileSearcherVH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_select_file_tv_name);
            tvSize = itemView.findViewById(R.id.item_select_file_tv_size);
            item_select_file_tv_date = itemView.findViewById(R.id.item_select_file_tv_date);
            item_select_file_iv_icon = itemView.findViewById(R.id.item_select_file_iv_icon);
            radioButton = itemView.findViewById(R.id.rb_radio_button);
        }
    }
}
