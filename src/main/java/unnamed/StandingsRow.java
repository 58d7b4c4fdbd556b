/*
 * Draws one row of a points table, either the fixed column header or one team's ranking, name,
 * points and rate taken from a JSON object. The header and team rows use the same x formulas, so
 * their columns line up. The row learns its height only while painting.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A row of the points table: either the column header or a team
 *
 */
public final class StandingsRow extends Item {

    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int color = 0xffffff;
    private int paddingX = 3;
    private int columnGap = 10;
    private JsonObject data;
    private boolean header;

    // Paint the row.
    public final void paint(Graphics g) {

        try {
            g.setFont(this.font);
            g.setColor(this.color);
            // Using the width of "Rank" as the unit keeps the rank column and the team-name start
            // at the same offsets in header and data rows.
            final int rankStrLen = this.font.stringWidth("Rank");

            if (this.header) {

                g.drawString("Rank", this.paddingX, this.posY, Graphics.LEFT | Graphics.TOP);
                g.drawString("Teams", this.paddingX + rankStrLen + (rankStrLen / 2),
                        this.posY, Graphics.LEFT | Graphics.TOP);
                // Pts centre is width minus a third plus a twelfth minus the gap. For example,
                // width 231 gives 231 - 77 + 19 - 10 = 163, and the RR centre gives 231 - 19 - 10
                // = 202.
                g.drawString("Pts", this.width - (this.width / 3) +
                        ((this.width / 3) / 4) - this.columnGap,
                        this.posY, Graphics.HCENTER | Graphics.TOP);
                g.drawString("RR", this.width - ((this.width / 3) / 4) - this.columnGap,
                        this.posY, Graphics.HCENTER | Graphics.TOP);
            } else {
                // The rank value is centred under the middle of the "Rank" header text.
                g.drawString(this.data.getString("tRanking"), this.paddingX + (rankStrLen / 2),
                        this.posY, Graphics.HCENTER | Graphics.TOP);

                g.drawString(this.data.getString("tName"), this.paddingX + rankStrLen + (rankStrLen / 2),
                        this.posY, Graphics.LEFT | Graphics.TOP);

                g.drawString(this.data.getString("tPoints"), this.width - (this.width / 3) +
                        ((this.width / 3) / 4) - this.columnGap,
                        this.posY, Graphics.HCENTER | Graphics.TOP);

                g.drawString(this.data.getString("tRate"), this.width - ((this.width / 3) / 4) - this.columnGap,
                        this.posY, Graphics.HCENTER | Graphics.TOP);
            }

            // Height is the font height, updated after drawing. If data is unset or a key is
            // missing, the exception skips this line.
            this.height = this.font.getHeight();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Until paint has run, this returns whatever height was last set on the row.
     */
    public final int getHeight() {
        return this.height;
    }

    public final void setHeader(boolean header) {
        this.header = header;
    }

    public final void setData(JsonObject data) {
        this.data = data;
    }
}
