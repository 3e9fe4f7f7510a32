/*
 * Holds one text entry: an id, primary and secondary labels, and an ordered tag set, each read and
 * written directly through its accessors.
 */
package model;

import java.util.Collection;
import java.util.LinkedHashSet;

public class TextRecord implements api.TextEntry {

    public String identifier;
    public String primaryLabel;
    public String secondaryLabel;
    /**
     * Insertion-ordered; adding a tag already present leaves the set unchanged. getTags returns
     * this same set.
     */
    public Collection<String> tags = new LinkedHashSet<>();

    @Override
    public String getId() {
        return identifier;
    }

    @Override
    public Collection<String> getTags() {
        return tags;
    }

    @Override
    public void setSecondaryLabel(String label) {
        secondaryLabel = label;
    }

    @Override
    public void addTag(String label) {
        tags.add(label);
    }

    @Override
    public void setPrimaryLabel(String val) {
        primaryLabel = val;
    }

    @Override
    public String getSecondaryLabel() {
        return secondaryLabel;
    }

    @Override
    public String getPrimaryLabel() {
        return primaryLabel;
    }

    @Override
    public void setId(String id) {
        identifier = id;
    }
}
