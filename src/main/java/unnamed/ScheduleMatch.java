/*
 * Carries one scheduled match as strings: two teams, each with a full name, short name, id and
 * score, plus a status and a file name, each set and read on its own.
 */
package unnamed;

/**
 * Plain holder for one match's fields, stored as strings. Fields are null until set and nothing is
 * validated.
 */
public final class ScheduleMatch {
   /**
    * The teamOne fields pair with the teamTwo fields, but nothing ties a short name to its full
    * name or id, so callers must set all four for each side.
    */
   private String teamOneShort;
   private String teamOne;
   private String teamTwo;
   private String teamTwoShort;
   private String teamOneId;
   /**
    * Scores are stored as the text the caller gives, so comparing or adding them needs parsing
    * first.
    */
   private String teamOneScore;
   private String teamTwoScore;
   private String status;
   private String teamTwoId;
   /**
    * Kept only as a name; this class never opens or checks a file by it.
    */
   private String fileName;

   public final String getTeamOneShort() {
      return this.teamOneShort;
   }

   public final void setTeamOneShort(String teamOneShort) {
      this.teamOneShort = teamOneShort;
   }

   public final String getTeamOneId() {
      return this.teamOneId;
   }

   public final void setTeamOneId(String teamOneId) {
      this.teamOneId = teamOneId;
   }

   public final String getTeamTwoShort() {
      return this.teamTwoShort;
   }

   public final void setTeamTwoShort(String teamTwoShort) {
      this.teamTwoShort = teamTwoShort;
   }

   public final String getTeamTwoId() {
      return this.teamTwoId;
   }

   public final void setTeamTwoId(String teamTwoId) {
      this.teamTwoId = teamTwoId;
   }

   public final String getFileName() {
      return this.fileName;
   }

   public final void setFileName(String fileName) {
      this.fileName = fileName;
   }

   /**
    * status has a setter but no getter.
    */
   public final void setStatus(String status) {
      this.status = status;
   }

   public final String getTeamOneScore() {
      return this.teamOneScore;
   }

   public final void setTeamOneScore(String teamOneScore) {
      this.teamOneScore = teamOneScore;
   }

   public final String getTeamTwoScore() {
      return this.teamTwoScore;
   }

   public final void setTeamTwoScore(String teamTwoScore) {
      this.teamTwoScore = teamTwoScore;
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
