// Groupie stand-in (library not served): a group of adapter items, flattened by GroupAdapter.
package com.xwray.groupie;

public interface Group {
    int getItemCount();

    Item getItem(int position);

    void registerGroupDataObserver(GroupDataObserver observer);
}
