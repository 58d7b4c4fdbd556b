/*
 * Turns a JSON schedule string into a ScheduleData. Each entry of the "dates" array becomes a
 * two-element Vector (date string, then its matches). Each match becomes a ScheduleMatch filled
 * from the match fields. Team logos from "tImages" are Base64-decoded into Images and stored in
 * the shared ImageCache. Both fields are reassigned on every call, so one parser instance keeps
 * only the state of its latest parse.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ScheduleParser {

    private ScheduleData schedule;
    private ScheduleMatch currentMatch;

    /**
     * Always returns a ScheduleData. If an exception stops parsing, it is marked failed with the
     * connection message.
     */
    public final ScheduleData parseSchedule(String data) {

        // A fresh result per call, so a parser can be reused without earlier dates leaking into
        // the new schedule.
        this.schedule = new ScheduleData();

        try {
            // Convert JSON string to object
            JsonObject scheduleJson = new JsonObject(data);

            // Check if file contains error
            if (scheduleJson.isNull("error") == false) {
                // Set schedule error and exit
                this.schedule.setFailed(true);
                // On a server-reported error the name field holds the error text instead of a
                // schedule name, and no dates are parsed.
                this.schedule.setName(scheduleJson.getString("error"));
                return this.schedule;
            }

            // Dates property that holds a list of dates with associated matches
            JsonArray dates = (JsonArray) scheduleJson.get("dates");
            // Team images, keyed by team id
            JsonObject images = (JsonObject) scheduleJson.get("tImages");

            // If "dates" or "tImages" is missing, the casts or calls below throw, and the catch
            // block marks the schedule failed.
            int dLen = dates.size();
            for (int i = 0; i < dLen; i++) {
                JsonObject continent = (JsonObject) dates.get(i);
                JsonArray matches = (JsonArray) continent.get("matches"); // Sub matches in the date

                int mLen = matches.size(); // Num of matches in a date
                Vector dateData = new Vector();
                Vector dMatches = new Vector();
                // The date string goes in first so that index 0 is always the date and index 1 the
                // match list.
                dateData.addElement((String) continent.get("date"));
                
                for (int j = 0; j < mLen; j++) {
                    JsonObject match = (JsonObject) matches.get(j);
                    this.currentMatch = new ScheduleMatch();
                    String s_date = match.getString("mDate");
                    String t_stp = match.getString("mTime");

                    String time = match.getString("mTime");
                    String series = match.getString("mSeries");
                    


                    currentMatch.setTeamOneShort(match.getString("mTeamA_sh"));
                    currentMatch.setTeamTwoShort(match.getString("mTeamB_sh"));
                    currentMatch.setTeamOne(match.getString("mTeamA"));
                    currentMatch.setTeamTwo(match.getString("mTeamB"));
                    currentMatch.setTeamOneId(match.getString("mTeamA_id"));
                    currentMatch.setTeamTwoId(match.getString("mTeamB_id"));
                    currentMatch.setFileName(match.getString("mFile"));
                    


                    // Because ImageCache is static, each team logo is decoded only once across all
                    // parses. For example, a team playing on three dates is decoded on its first
                    // match only. Later matches reuse the cached Image.
                    String mTeamA_id = match.getString("mTeamA_id");
                    System.out.println("======"+j);
                    if (ImageCache.images.containsKey(mTeamA_id) == false) {
                        // The id must appear in "tImages" with valid Base64 image bytes; otherwise
                        // the decode or createImage call throws and the whole parse is marked
                        // failed.
                        byte[] imageData = Base64.decode(images.getString(mTeamA_id));
                        ImageCache.images.put(mTeamA_id, Image.createImage(imageData, 0, imageData.length));
                    }

                    String mTeamB_id = match.getString("mTeamB_id");
                    System.out.println("key  ::: "+mTeamB_id);
                    if (ImageCache.images.containsKey(mTeamB_id) == false) {
                        System.out.println("Team key  ::: "+mTeamB_id);
                        System.out.println("Team name  ::: "+match.getString("mTeamB_sh"));
                        System.out.println("Image Data"+images.getString(mTeamB_id));
                        byte[] imageData = Base64.decode(images.getString(mTeamB_id));
                        System.out.println("Length:::"+imageData.length);
                        ImageCache.images.put(mTeamB_id, Image.createImage(imageData, 0, imageData.length));
                    }
                    
                    // Scores and status are optional, so they are set only when present and
                    // non-null; otherwise the ScheduleMatch keeps its defaults.
                    if (!match.isNull("mTeamA_score")) {
                        currentMatch.setTeamOneScore(match.getString("mTeamA_score"));
                    }

                    if (!match.isNull("mTeamB_score")) {
                        currentMatch.setTeamTwoScore(match.getString("mTeamB_score"));
                    }

                    if (!match.isNull("mStatus")) {
                        currentMatch.setStatus(match.getString("mStatus"));
                    }

                    
                    dMatches.addElement(currentMatch);
                }
                
                // The match list is appended after all matches of this date are built, keeping the
                // [date, matches] layout.
                dateData.addElement(dMatches);
                
                this.schedule.addDate(dateData);
            }
        } catch (Exception e) {
            // Any exception ends parsing at that point. Dates already added stay in the schedule,
            // but the failed flag and the replaced name tell callers to treat the result as an
            // error.
            e.printStackTrace();
            this.schedule.setFailed(true);
            this.schedule.setName(Messages.messages[3]);
        }

        return this.schedule;
    }

}
