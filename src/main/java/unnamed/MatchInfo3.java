package unnamed;

/*
 * Stores match details
 */
public final class MatchInfo3
{
	private String date;
	private String tournament = "World Cup 2011";
	private String matchTitle = "Team A vs Team B";
	private String venue = "Dehli, Firoz shah kotla stdm";
	private String series;	
	private String toss;
	private String result;
	private String status;

	public final String getDate() {
		return this.date;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final String getTournament() {
		return this.tournament;
	}

	public final void setTournament(String tournament) {
		this.tournament = tournament;
	}

	public final String getMatchTitle() {
		return this.matchTitle;
	}

	public final void setMatchTitle(String matchTitle) {
		this.matchTitle = matchTitle;
	}

	public final String getVenue() {
		return this.venue;
	}

	public final void setVenue(String venue) {
		this.venue = venue;
	}

	public final String getSeries() {
		return this.series;
	}

	public final void setSeries(String series) {
		this.series = series;
	}

	public final String getToss() {
		return this.toss;
	}

	public final void setToss(String toss) {
		this.toss = toss;
	}

	public final String getResult() {
		return this.result;
	}

	public final void setResult(String result) {
		this.result = result;
	}

	public final String getStatus() {
		return this.status;
	}

	public final void setStatus(String status) {
		this.status = status;
	}
}
