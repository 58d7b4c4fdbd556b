package unnamed;

/**
 * Plain holder for one match's fields, stored as strings. Fields are null until set and nothing is
 * validated.
 */
public final class MatchInfo2 {
   private String matchId;
   private String teamOne;
   private String teamTwo;
   private String venue;
   private String date;
   private String result;
   private String status;
   private String summary;
   private String time;
   private String series;

   public final String getMatchId() {
      return this.matchId;
   }

   public final void setMatchId(String matchId) {
      this.matchId = matchId;
   }

   public final String getDate() {
      return this.date;
   }

   public final void setDate(String date) {
      this.date = date;
   }

   public final String getVenue() {
      return this.venue;
   }

   public final void setVenue(String venue) {
      this.venue = venue;
   }

   public final String getTime() {
      return this.time;
   }

   public final void setTime(String time) {
      this.time = time;
   }

   public final String getSeries() {
      return this.series;
   }

   public final void setSeries(String series) {
      this.series = series;
   }

   /**
    * summary has a setter but no getter.
    */
   public final void setSummary(String summary) {
      this.summary = summary;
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

   public final String getTeamOne() {
      return this.teamOne;
   }

   public final void setTeamOne(String teamOne) {
      this.teamOne = teamOne;
   }

   public final String getTeamTwo() {
      return this.teamTwo;
   }

   public final void setTeamTwo(String teamTwo) {
      this.teamTwo = teamTwo;
   }
}
