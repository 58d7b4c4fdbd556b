/*
 * Draws a full-screen frame around whichever BaseScreen is current: a 20-pixel banner row, a
 * 20-pixel header with the screen title, a 32-pixel tab bar at the bottom and a clipped content
 * area between them. Left and right keys go to the tab bar, other keys go to the current screen,
 * and then it repaints. paint records the content width and height, which screens read back for
 * their own layout. The constructor loads the frame images and starts a RefreshTask every three
 * seconds.
 */
package unnamed;

import com.sydenix.midlet.AppMIDlet;

import java.io.IOException;
import java.util.Date;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements CommandListener
{
    /**
     * Must be set before the first paint or key press, because both use it directly.
     */
    private BaseScreen currentScreen;
    private final Font smallFont = Font.getFont(0, 1, 8);
    private final Font itemFont = Font.getFont(0, 0, 8);
    private Image headerBg = null;
    /**
     * Written during paint, so these read 0 until the first framed paint has run.
     */
    private int contentWidth;
    private int contentHeight;
    private final AppMIDlet midlet;
    private Vector overlays = new Vector();
    private TabBar menu = new TabBar();
    private Image contentBg = null;
    private Image titleImage;
	private Image bannerImage = null;
    
    public GameCanvas(AppMIDlet midlet)
    {
        this.midlet = midlet;
        setFullScreenMode(true);
        try 
		{
			this.headerBg = Image.createImage(getClass().getResourceAsStream("/header_bg.png"));
			this.contentBg = Image.createImage(getClass().getResourceAsStream("/content_bg.png"));
			this.titleImage = Image.createImage(getClass().getResourceAsStream("/httitle.png"));
			
			// Both banners are kept in GlobalState, where code outside this canvas can reach them.
			GlobalState.firstBanner = Image.createImage(getClass().getResourceAsStream("/banner1.png"));
			GlobalState.secondBanner = Image.createImage(getClass().getResourceAsStream("/banner2.png"));
			
			this.bannerImage = GlobalState.firstBanner;
			
			Timer timer = new Timer();
			// The first run comes after 3000 ms, then every 3000 ms.
			timer.schedule(new RefreshTask(), 3000L, 3000L);
		}
		catch (IOException e)
		{
		    e.printStackTrace();
		}
    }

    /**
     * On a 240x320 screen with a tab bar, the content area starts at y 40 and is 320 - 32 - 40 =
     * 248 pixels high.
     */
    public final void paint(Graphics g)
    {
    	g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
    	
    	// A SplashScreen is painted on the whole canvas with no frame, and the content sizes are
    	// left unchanged.
    	if (!(this.currentScreen instanceof SplashScreen))
    	{
    		g.setFont(this.smallFont);
    		int oColor = g.getColor();
    		g.setColor(0, 0, 0);
    		if (this.bannerImage != null) 
    		{
    			g.fillRect(0, 0, getWidth(), 20);
    			// Anchor 3 is HCENTER and VCENTER, so the banner is centred on the canvas width at
    			// half its own height.
    			g.drawImage(bannerImage, getWidth() / 2, bannerImage.getHeight()/2, 3);
			}
    		
    		g.setColor(oColor);
    		
    		
    		for (int i = 0; i < AppState.getInstance().getCanvas().getWidth(); i++)
    		{
    		    g.drawImage(this.headerBg, i, 20, Graphics.TOP|Graphics.LEFT);
    		}
    		
    		String title = this.currentScreen.getTitle();
    		// The title image sits 5 pixels from the right edge, centred in the 20-pixel header
    		// row that starts at y 20.
    		g.drawImage(this.titleImage, getWidth() - this.titleImage.getWidth() - 5, 20 + ((20 - this.titleImage.getHeight()) / 2), Graphics.TOP|Graphics.LEFT);
    		g.setColor(0xffffff);
    		g.drawString(title, 5, 20 + ((20 - this.smallFont.getHeight()) / 2), Graphics.TOP|Graphics.LEFT);
    		
    		if (this.menu != null) 
    		{
				// Moves to the bottom 32 pixels for the tab bar, then moves back.
				g.translate(0, getHeight() - 32);
				this.menu.paint(g);
				g.translate(0, -(getHeight() - 32));
			}
    		
    		g.setColor(0x0099FF);
    		this.contentWidth = getWidth();
    		if (this.menu != null) 
    		{
    			this.contentHeight = getHeight() - 32 - 40;
			}
    		else
    		{
    		    this.contentHeight = getHeight() - 40;
    		}
    		// The shift and the clip below stay in effect, so the screen paints in content
    		// coordinates starting at (0, 0).
    		g.translate(0, 40);
    		
    		// draw base screen.
    		g.setColor(0xffffff);
    		g.fillRoundRect(0, 0, this.contentWidth, this.contentHeight, 0, 0);
    		g.setClip(0, 0, this.contentWidth, this.contentHeight);
    		
    		if (this.contentBg != null) 
			{
				// The content background is tiled every 16 pixels across the width.
				for (int i = 0; i < this.getWidth(); i += 16)
				{
				    g.drawImage(this.contentBg, i, 0, Graphics.TOP|Graphics.LEFT);
				}
			}
    	}
        
        this.currentScreen.paint(g);
        
        for (int i = 0; i < this.overlays.size(); i++)
        {
            this.overlays.elementAt(i);
        }
        
        this.overlays.removeAllElements();
    }

    protected final void keyPressed(int key)
    {
    	int action = getGameAction(key);
    	
    	if ((action == Canvas.RIGHT) || (action == Canvas.LEFT))
    	{
    		if (this.menu != null)
    		{
    			this.menu.handleKey(key);
    		}
    	}
    	else
    	{
    		this.currentScreen.keyPressed(key);
    	}
    	
        repaint();
    }

	protected final void keyReleased(int key)
	{
        
    }
	
    /**
     * Held keys act like repeated presses, so holding up or down keeps scrolling or moving focus.
     */
    protected final void keyRepeated(int key)
    {
        keyPressed(key);
    }
    
    protected final void pointerDragged(int x, int y)
    {
        
    }

    protected final void pointerPressed(int x, int y)
    {
        
    }

    protected final void pointerReleased(int x, int y)
    {
        
    }
    
    public final void commandAction(Command cmd, Displayable disp)
    {
        
    }
    
    /**
     * Only swaps the reference. Callers repaint on their own.
     */
    public final void setScreen(BaseScreen currentScreen)
    {
        this.currentScreen = currentScreen;
    }
    
    public final BaseScreen getScreen()
    {
    	return this.currentScreen;
    }
    
    public final int getContentWidth()
    {
        return this.contentWidth;
    }
    
    public final int getContentHeight()
    {
        return this.contentHeight;
    }
    
    public final AppMIDlet getMidlet()
    {
        return this.midlet;
    }
    
    public final TabBar getMenu()
    {
        return this.menu;
    }
    
    public final Image getBanner()
    {
        return this.bannerImage;
    }
    
    public final void setBanner(Image image)
    {
        this.bannerImage = image;
    }
}
