/*
 * Six independent string properties with plain accessors and no validation, defaults or derived
 * values, so each getter returns exactly what was last set, null included.
 */
package unnamed;

/**
 * Plain holder of a player's display strings. Each field stays null until its setter is called.
 */
public final class MatchInfo {
    private String title;
    private String subtitle;
    private String status;
    /**
     * Runs, wickets and overs are kept as text; nothing here parses or checks them as numbers.
     */
    private String runs;
    private String wickets;
    private String overs;
    
    // MatchInfo methods
    public final String getTitle() {
        return title;
    }

    public final void setTitle(final String title) {
        this.title = title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(final String status) {
        this.status = status;
    }

    public final String getOvers() {
        return overs;
    }

    public final void setOvers(final String overs) {
        this.overs = overs;
    }

    public final String getRuns() {
        return runs;
    }

    public final void setRuns(final String runs) {
        this.runs = runs;
    }

    public final String getWickets() {
        return wickets;
    }

    public final void setWickets(final String wickets) {
        this.wickets = wickets;
    }
}
