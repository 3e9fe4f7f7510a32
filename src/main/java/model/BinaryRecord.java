/*
 * Holds one binary entry as a mutable record: a byte payload, several strings, a count and a set
 * of integer values, each with a direct setter and getter that neither checks nor copies.
 */
package model;

import api.BinaryEntry;

import java.util.Collection;
import java.util.HashSet;

public class BinaryRecord implements BinaryEntry {

    /**
     * The array is kept by reference: setPayload stores the caller's array and getPayload returns
     * that same array, so writes through either side are seen by both.
     */
    public byte[] payload;
    public String identifier;
    public String comment;
    public String heading;
    /**
     * Backs getAltName and setAltName.
     */
    public String alias;
    public int count;
    public api.CodeSystem codeSystem = api.CodeSystem.stationUIC;
    /**
     * A HashSet, so iterating values does not follow the order in which they were added;
     * duplicates are still dropped.
     */
    public Collection<Integer> values = new HashSet<>();

    @Override
    public Collection<Integer> getValues() {
        return values;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public void addValue(int reference) {
        values.add(new Integer(reference));
    }

    @Override
    public void setPayload(byte[] data) {
        payload = data;
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public void setHeading(String detail) {
        heading = detail;
    }

    @Override
    public api.CodeSystem getCodeSystem() {
        return codeSystem;
    }

    @Override
    public void setCodeSystem(api.CodeSystem type) {
        codeSystem = type;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }

    @Override
    public String getAltName() {
        return alias;
    }

    @Override
    public void setComment(String descr) {
        comment = descr;
    }

    @Override
    public void setAltName(String detail) {
        alias = detail;
    }

    @Override
    public void setCount(int value) {
        count = value;
    }

    @Override
    public String getHeading() {
        return heading;
    }

    @Override
    public void setIdentifier(String id) {
        identifier = id;
    }
}
