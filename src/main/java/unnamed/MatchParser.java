/*
 * Turns a match-details JSON response into a Hashtable of display data. If the "error" field has a
 * value, the table holds only that value. Otherwise the table gets a MatchHeader under "header",
 * and for each innings a batting and a bowling Vector of MatchInfo plus that innings' tEquation.
 * Any exception is printed and the table built so far is returned, so callers must check which
 * keys are present. The fields players, header and player are reused scratch state and keep the
 * last objects built after a call returns.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public final  class MatchParser {
  private Vector players;
  private MatchHeader header ;
  private MatchInfo player;

   public final Hashtable parseMatch(String mDetailsServerResponse){
        Hashtable matchDetails = new Hashtable();

        try {
            JsonObject mparser = new JsonObject(mDetailsServerResponse);
            // isNull is negated here, so the error branch runs only when the field holds a value.
            if(!mparser.isNull("error")) {
                matchDetails.put("error", mparser.get("error"));
            } else {
                JsonObject header = (JsonObject)mparser.get("header");

                this.header = new MatchHeader();
                this.header.setTournament(header.getString("sname"));
                this.header.setMatchTitle(header.getString("teams"));
                this.header.setVenue(header.getString("venue"));
                this.header.setTeamAId(header.getString("teamA_id"));
                this.header.setTeamBId(header.getString("teamB_id"));
                // The team names are read with get and a String cast rather than getString, so a
                // non-string value raises ClassCastException. That ends parsing with a partial
                // table.
                this.header.setTeamAName((String)header.get("teamA_name"));
                this.header.setTeamBName((String)header.get("teamB_name"));
                // equation is set only when isNull reports false; the other header fields are
                // always read.
                if(!header.isNull("equation"))
                    this.header.setEquation(header.getString("equation"));

                matchDetails.put("header", this.header);

                // Both innings objects and all four arrays are read before any list is built, so a
                // failure here leaves only "header" in the table.
                JsonObject innFirst = (JsonObject)mparser.get("innFirst");
                JsonArray innFirstbat = (JsonArray)innFirst.get("batting");
                JsonArray innFirstbowl = (JsonArray)innFirst.get("bowling");

                JsonObject innSecond = (JsonObject)mparser.get("innSecond");
                JsonArray innSecondbat = (JsonArray)innSecond.get("batting");
                JsonArray innSecondbowl = (JsonArray)innSecond.get("bowling");
                JsonObject header_innfirst = new JsonObject();

                //first Bat requires
                players = new Vector();
                int innFirstBatsize = innFirstbat.size();
                for(int i=0; i< innFirstBatsize; i++) {
                    JsonObject batsman = (JsonObject)innFirstbat.get(i);
                    // A new MatchInfo is made for each batsman, with the name as title, the
                    // equation as subtitle, and the status.
                    player = new MatchInfo();

                    player.setTitle(batsman.getString("pName"));
                    player.setSubtitle(batsman.getString("pEquation"));
                    player.setStatus(batsman.getString("pStatus"));
                    players.addElement(player);
                }
                // "atequation" holds the first innings' team equation, alongside its batting list.
                matchDetails.put("atequation", innFirst.get("tEquation"));
                matchDetails.put("first_inn_bat", players);

                //first Bow. requires
                players = new Vector();
                int bowsize = innFirstbowl.size();
                for(int i=0; i< bowsize; i++) {
                    JsonObject bowler = (JsonObject)innFirstbowl.get(i);

                    // Bowlers carry runs, overs and wickets as strings, besides name and equation.
                    player = new MatchInfo();
                    player.setTitle(bowler.getString("pName"));
                    player.setRuns(bowler.getString("pRuns"));
                    player.setOvers(bowler.getString("pOvers"));
                    player.setWickets(bowler.getString("pWickets"));
                    player.setSubtitle(bowler.getString("pEquation"));

                    players.addElement(player);

                }
                matchDetails.put("first_inn_bow", players);

            //innSecond Inning
                JsonObject header_innsecond = new JsonObject();

            //second Bat. requires
                players = new Vector();
                // innFirstBatsize is reused here to hold the second innings' batting count.
                innFirstBatsize = innSecondbat.size();
                for(int i=0; i< innFirstBatsize; i++) {
                    JsonObject batsman_innsecond = (JsonObject)innSecondbat.get(i);
                    player = new MatchInfo();

                    player.setTitle(batsman_innsecond.getString("pName"));
                    player.setSubtitle(batsman_innsecond.getString("pEquation"));
                    player.setStatus(batsman_innsecond.getString("pStatus"));
                    players.addElement(player);
                }
                // "btequation" is the second innings' counterpart of "atequation".
                matchDetails.put("btequation", innSecond.get("tEquation"));
                matchDetails.put("sec_inn_bat", players);

                //second bowl info requires
                players = new Vector();
                bowsize = innSecondbowl.size();
                for(int i=0; i< bowsize; i++) {
                    JsonObject bowler = (JsonObject)innSecondbowl.get(i);

                    player = new MatchInfo();
                    player.setTitle(bowler.getString("pName"));
                    player.setRuns(bowler.getString("pRuns"));
                    player.setOvers(bowler.getString("pOvers"));
                    player.setWickets(bowler.getString("pWickets"));
                    player.setSubtitle(bowler.getString("pEquation"));

                    players.addElement(player);

                }

                matchDetails.put("sec_inn_bow", players);
            }
          } catch(Exception e) {
            e.printStackTrace();
        }
        return matchDetails;
    }
}
