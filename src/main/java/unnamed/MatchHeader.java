/*
 * Holds one match's header strings behind plain getters and setters that neither check nor convert
 * what they are given.
 */
package unnamed;

/*
 * Stores match details
 */
public final class MatchHeader
{
	/**
	 * Starts null, and a header read from JSON whose equation is null keeps it null;
	 * MatchParserTest expects exactly that.
	 */
	private String equation;
	/**
	 * Tournament, title and venue start with fixed defaults, so a header that is never filled in
	 * still has text to show.
	 */
	private String tournament = "World Cup 2011";
	private String matchTitle = "Team A vs Team B";
	private String venue = "Dehli, Firoz shah kotla stdm";
	/**
	 * The team ids and names start null, unlike the three defaults above, so callers must handle
	 * null until they are set.
	 */
	private String teamAId;	
	private String teamBId;
	private String teamAName;
	private String teamBName;

	public final String getEquation() {
		return this.equation;
	}

	public final void setEquation(String equation) {
		this.equation = equation;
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

	public final String getTeamAId() {
		return this.teamAId;
	}

	public final void setTeamAId(String teamAId) {
		this.teamAId = teamAId;
	}

	public final String getTeamBId() {
		return this.teamBId;
	}

	public final void setTeamBId(String teamBId) {
		this.teamBId = teamBId;
	}

	public final String getTeamAName() {
		return this.teamAName;
	}

	public final void setTeamAName(String teamAName) {
		this.teamAName = teamAName;
	}

	public final String getTeamBName() {
		return this.teamBName;
	}

	public final void setTeamBName(String teamBName) {
		this.teamBName = teamBName;
	}
}
