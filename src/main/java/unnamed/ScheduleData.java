/*
 * Holds one parsed schedule: a failure flag, a name that carries the error text when parsing
 * fails, and a Vector with one entry per date.
 */
package unnamed;

import java.util.Vector;

public final class ScheduleData {

    private boolean failed;
    private String name;
    private Vector dates = new Vector();

    public final String getName() {

        return name;
    }

    public final void setName(String name) {

        this.name = name;
    }

    public final boolean isFailed() {

        return failed;
    }

    public final void setFailed(boolean failed) {

        this.failed = true;
    }

    public final Vector getDates() {

        return dates;
    }

    /**
     * Each date Vector built by ScheduleParser holds the date string at index 0 and a Vector of
     * ScheduleMatch objects at index 1.
     */
    public final void addDate(Vector date) {

        dates.addElement(date);
    }
}
