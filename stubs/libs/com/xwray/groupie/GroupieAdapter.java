// Groupie stand-in (library not served): the GroupAdapter of plain view holders.
package com.xwray.groupie;

public class GroupieAdapter extends GroupAdapter<GroupieViewHolder> {
}
