/*
 * Feeds MatchParser hand-built JSON and checks the Hashtable it returns: an error reply keeps only
 * the error, and a match whose second innings has a null equation stops after the first innings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

public class MatchParserTest {
    @Test
    public void serverErrorIsAllThatIsKept() {
        Hashtable match = new MatchParser().parseMatch("{\"error\":\"No such match\"}");
        assertEquals("No such match", match.get("error"));
        // A size of 1 proves no header or innings key was added beside the error.
        assertEquals(1, match.size());
    }

    @Test
    public void matchWithoutSecondInningsEndsAfterTheFirst() {
        // Template for one innings, filled in order by String.format with the equation, the
        // batting entries and the bowling entries.
        String innings = "{\"tEquation\":%s,\"batting\":[%s],\"bowling\":[%s]}";
        // The second innings gets a JSON null equation and empty batting and bowling lists.
        Hashtable match = new MatchParser().parseMatch("{\"error\":null,\"header\":{\"sname\":\"Cup\",\"teams\":\"A vs B\","
                + "\"venue\":\"V\",\"teamA_id\":\"A\",\"teamB_id\":\"B\",\"teamA_name\":\"Ay\",\"teamB_name\":\"Bee\",\"equation\":null},"
                + "\"innFirst\":" + String.format(innings, "\"A 10/1/2 (2.0 ov)\"",
                        "{\"pName\":\"P\",\"pEquation\":\"5 (4)\",\"pStatus\":\"not out\"}",
                        "{\"pName\":\"Q\",\"pRuns\":\"10\",\"pOvers\":\"2.0\",\"pWickets\":\"1\",\"pEquation\":\"x\"}")
                + ",\"innSecond\":" + String.format(innings, "null", "", "") + "}");
        MatchHeader header = (MatchHeader) match.get("header");
        assertEquals("A vs B", header.getMatchTitle());
        // A JSON null equation in the header comes back as Java null, not as the text null.
        assertEquals(null, header.getEquation());
        assertEquals("A 10/1/2 (2.0 ov)", match.get("atequation"));
        assertEquals("P", ((MatchInfo) ((Vector) match.get("first_inn_bat")).get(0)).getTitle());
        MatchInfo bowler = (MatchInfo) ((Vector) match.get("first_inn_bow")).get(0);
        // Read from pWickets, pRuns and pOvers, so this reads 1 10 2.0.
        assertEquals("1 10 2.0", bowler.getWickets() + " " + bowler.getRuns() + " " + bowler.getOvers());
        // Neither the second equation nor second-innings batting is present: parsing stopped after
        // the first innings.
        assertFalse(match.containsKey("btequation"));
        assertFalse(match.containsKey("sec_inn_bat"));
    }
}
