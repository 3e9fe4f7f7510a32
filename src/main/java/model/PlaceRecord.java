/*
 * Holds one place as a plain mutable record behind the Place interface: every getter returns the
 * field as stored, and every setter or add method writes straight into it with no checks or
 * derived values. The collections are insertion-ordered sets, so adding an element equal to one
 * already held keeps only the first. A collection handed back by a getter is the same live object
 * the record keeps.
 */
package model;

import api.Place;

import java.util.Collection;
import java.util.LinkedHashSet;

public class PlaceRecord implements Place {

    public int index;
    public String label;
    /**
     * Starts as stationUIC, so a record whose code system was never set reports that value rather
     * than null.
     */
    public api.CodeSystem codeType = api.CodeSystem.stationUIC;
    public Collection<Place> children = new LinkedHashSet<>();
    /**
     * Kept apart from children: addPendingChild writes only here, and nothing in this class moves
     * entries across to children.
     */
    public Collection<Place> pendingChildren = new LinkedHashSet<>();
    public boolean flagged = false;
    public Collection<String> notes = new LinkedHashSet<>();
    public Collection<Integer> ids = new LinkedHashSet<>();
    /**
     * Backs the secondary-id methods, while ids backs the primary ones; the two sets are
     * independent, so one number may appear in both.
     */
    public Collection<Integer> codes = new LinkedHashSet<>();
    public int size;

    @Override
    public Collection<Integer> getPrimaryIds() {
        return ids;
    }

    @Override
    public Collection<Place> getChildren() {
        return children;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public Collection<String> getNotes() {
        return notes;
    }

    @Override
    public void addNote(String note) {
        notes.add(note);
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void setLabel(String name) {
        label = name;
    }

    @Override
    public api.CodeSystem getCodeSystem() {
        return codeType;
    }

    @Override
    public void setCodeSystem(api.CodeSystem code) {
        codeType = code;
    }

    @Override
    public void addPendingChild(Place child) {
        pendingChildren.add(child);
    }

    @Override
    public void setFlagged(boolean clear) {
        flagged = clear;
    }

    @Override
    public void setSize(int count) {
        size = count;
    }

    @Override
    public void setIndex(int value) {
        index = value;
    }

    @Override
    public boolean isFlagged() {
        return flagged;
    }

    @Override
    public Collection<Place> getPendingChildren() {
        return pendingChildren;
    }

    @Override
    public void addSecondaryId(Integer extra) {
        codes.add(extra);
    }

    @Override
    public Collection<Integer> getSecondaryIds() {
        return codes;
    }

    @Override
    public void addPrimaryId(Integer id) {
        ids.add(id);
    }
}
