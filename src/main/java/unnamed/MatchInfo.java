package unnamed;

/**
 * Plain holder of match display strings. Each field stays null until its setter is called.
 */
public final class MatchInfo {
    private String title;
    private String subtitle;
    private String status;
    private String date;
    private String time;
    private String result;
    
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

    public final String getResult() {
        return result;
    }

    public final void setResult(final String result) {
        this.result = result;
    }

    public final String getDate() {
        return date;
    }

    public final void setDate(final String date) {
        this.date = date;
    }

    public final String getTime() {
        return time;
    }

    public final void setTime(final String time) {
        this.time = time;
    }
}
