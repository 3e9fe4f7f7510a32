/*
 * Holds a named integer range as three independent fields; setStart and setEnd store any values,
 * with no check that start is at most end.
 */
package model;

public class RangeRecord implements api.Range {

    public String name;
    public int start;
    public int end;

    @Override
    public void setEnd(int stop) {
        end = stop;
    }

    @Override
    public void setStart(int offset) {
        start = offset;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getEnd() {
        return end;
    }

    @Override
    public int getStart() {
        return start;
    }

    @Override
    public void setName(String descr) {
        name = descr;
    }
}
