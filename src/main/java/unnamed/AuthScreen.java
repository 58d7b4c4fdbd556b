/*
 * Runs the sign-in screen, which either signs in again from a saved mobile number and key or
 * collects a mobile number and password in a form. On start it reads the "UserInfo" record store:
 * if a record exists, the stored number and key go straight to the login page through the
 * platform, and otherwise the form is built. Key presses move focus or scroll through the item
 * list, and pressing on an input field opens a system TextBox whose OK command writes the text
 * back. Submitting checks both values, then swaps the form for a ZoomItem repainted by a timer and
 * hands an HttpFetchTask this screen. onResponse then stores the key or rebuilds the form with the
 * server's message.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class AuthScreen extends BaseScreen implements CommandListener
{
	/**
	 * Total laid-out height, rebuilt by each paint from 2 plus every item's height and a 1-pixel
	 * gap. It sizes the scrollbar thumb.
	 */
	private int contentY = 0;
	/**
	 * Number of scroll steps, computed in paint as (contentY - viewport height) / scrollStep + 1.
	 */
	private int pageCount;
	/**
	 * Current scroll step, kept between 0 and pageCount by navigate; it positions the scrollbar
	 * thumb.
	 */
	private int pageIndex;
	/**
	 * Pixel offset subtracted from item positions when painting; navigate changes it by
	 * scrollStep.
	 */
	private int scrollY = 0;
	private int scrollStep = 10;
	private TextBox inputBox;
	private String mobileNo = "";
	private String password = "";
	private String maskedPassword = "";
	private String authKey;
	private Command okCommand;
	private Command backCommand;
	/**
	 * Index of the item that currently holds the active state; navigate refreshes it while walking
	 * the items.
	 */
	private int focusIndex;
	private Timer refreshTimer;
	/**
	 * Text of the RoundLabel being edited ("mobile" or "password"); commandAction uses it to pick
	 * which value the TextBox result goes into.
	 */
	private String inputType;
	private Timer requestTimer;
	private RoundLabel activeInput;
	
	/**
	 * Picks auto-login or the form from the record store, then always loads the six tab images and
	 * selects tab 3.
	 */
	public final void initScreen()
	{
		try
		{
			RecordStore recordStore = null;
	        try
	        {
	            // Opened with create set to true, so on a first launch the store is empty and the
	            // else branch builds the form.
	            recordStore = RecordStore.openRecordStore("UserInfo", true);
	            RecordEnumeration recordEnum = recordStore.enumerateRecords(null, null, false);
	            if (recordEnum.hasNextElement())
	            {
	               // The record holds the number and key joined by '#', the format that onResponse
	               // writes.
	               String keyData = new String(recordEnum.nextRecord());
	               String[] tempData = StringUtil.split(keyData, '#');
	               this.mobileNo = tempData[0];
	               this.authKey = tempData[1];
	               // The login page is handed to the platform, and the screen shows only a status
	               // text, with no form.
	               AppState.getInstance().getMidlet().platformRequest(GlobalState.siteUrl + "/login.aspx?p_no=" + this.mobileNo + "&key=" + this.authKey);
	               showStatus("You will now enter our gaming zone 'Zig2Cric'. Happy Scoring!");
	            }
	            else
	            {
	            	System.out.println("get RMS::::::::::::::");
	                buildForm(null);
	            }
	        }
	        catch (Exception e)
	        {
	        	e.printStackTrace();
	        }
	        finally
	        {
	            // Closing in finally releases the store even when reading the record or the
	            // platform request throws.
	            if (recordStore != null)
	            {
	                try
	                {
	                    recordStore.closeRecordStore();
	                }
	                catch (Exception me)
	                {
	                	me.printStackTrace();
	                }
	            }
	        }
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		try
        {
			TabBar menu = AppState.getInstance().getCanvas().getMenu();

            // The image order matches the tab indexes that keyReleased switches on; index 3 is
            // this screen's tab.
            Image[] images = new Image[6];
            images[0] = Image.createImage(getClass().getResourceAsStream("/matches.png"));
            images[1] = Image.createImage(getClass().getResourceAsStream("/news.png"));
            images[2] = Image.createImage(getClass().getResourceAsStream("/points.png"));
            images[3] = Image.createImage(getClass().getResourceAsStream("/zig2cric.png"));
            images[4] = Image.createImage(getClass().getResourceAsStream("/pavilion.png"));
            images[5] = Image.createImage(getClass().getResourceAsStream("/exit.png"));
            menu.setImages(images);
            
            // select the zig2cric tab
            menu.setSelectedIndex(3);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

	}
	
	/**
	 * Lays the items top to bottom in a column, then draws a fixed scrollbar down the right edge.
	 */
	public final void paint(Graphics g)
	{
		this.contentY = 2;
		// Shifting up by scrollY scrolls the items. The shift is undone at 124 so that the
		// scrollbar stays fixed.
		g.translate(0, -this.scrollY);
		
		for (int i = 0; i < this.items.size(); i++)
		{
			Item item = (Item)this.items.elementAt(i);
			// The width leaves a 2-pixel margin on each side plus 5 pixels for the scrollbar.
			item.setWidth(AppState.getInstance().getCanvas().getContentWidth() - 4 - 5);
			item.setPosX(2);
			item.setPosY(this.contentY);
			item.paint(g);
			this.contentY += item.getHeight();
			this.contentY += 1;
		}
		
		g.translate(0, this.scrollY);
		
		g.setColor(221, 221, 221);
		int scrollBarHeight = AppState.getInstance().getCanvas().getContentHeight();
		g.fillRect(AppState.getInstance().getCanvas().getContentWidth() - 5, 0, 5, scrollBarHeight);
		
		g.setColor(102, 102, 102);
		
		this.pageCount = (this.contentY - AppState.getInstance().getCanvas().getContentHeight()) / this.scrollStep + 1;
		
		// Thumb height is viewport squared over content height. Example: viewport 200 and content
		// 300 give 200*200/300 = 133.
		int indicatorHeight = AppState.getInstance().getCanvas().getContentHeight() * AppState.getInstance().getCanvas().getContentHeight() / this.contentY;
		int indicatorY = 0;
		// The guard is needed because pageCount can be 0. Example: content 185 and viewport 200
		// give -15/10 = -1, plus 1 = 0.
		if (this.pageCount != 0) {
			indicatorY = (AppState.getInstance().getCanvas().getContentHeight() - indicatorHeight) / this.pageCount;
		}
		indicatorY *= this.pageIndex;
		if (this.pageCount != 0) {
			// The remainder lengthens the thumb so it reaches the bottom on the last step.
			// Example: 200, 300 and step 10 give pageCount 11, a step of 67/11 = 6 and a height of
			// 133 + 67%11 = 134. At pageIndex 11 that is y 66, ending at 200.
			indicatorHeight += (AppState.getInstance().getCanvas().getContentHeight() - indicatorHeight) % this.pageCount;
		}
		g.fillRect(AppState.getInstance().getCanvas().getContentWidth() - 5, indicatorY, 5, indicatorHeight);
	}
	
	public final String getTitle() 
	{
		return "Authentication";	
	}
	
	public final void keyPressed(int key)
	{
		System.out.println("key code   :::::::::" + key);
		Item item = getFocusedItem();
		
		navigate(key);
	}
	
	/**
	 * UP and DOWN either scroll one step or move focus to the next marked item. Every other action
	 * works on the selected item.
	 */
	private void navigate(int key)
	{
		int action = AppState.getInstance().getCanvas().getGameAction(key);
		switch (action)
		{
			case Canvas.UP:
			{
				// The walk runs from the last item upward. The scroll test comes before the focus
				// test for each item, so an item whose top is at or above scrollY causes a scroll,
				// not a focus move.
				for (int i = this.items.size() - 1; i >= 0; i--)
				{
					Item item = (Item)this.items.elementAt(i);
					if (item.isActive()) 
					{
						this.focusIndex = i;
					}
					if (item.getPosY() <= this.scrollY)
					{
						this.scrollY -= this.scrollStep;
						this.pageIndex = (this.pageIndex <= 0 ? 0 : this.pageIndex - 1);
						break;
					}
					else
					{
						// Only marked items can take focus, so the text labels are passed over.
						if ((i < this.focusIndex) && (((Item)this.items.elementAt(i)).isMarked()))
						{
							((Item)this.items.elementAt(i)).setActive(true);
							
							if (this.focusIndex != -1)
							{
								((Item)this.items.elementAt(this.focusIndex)).setActive(false);
								this.focusIndex = i;
							}
							break;
						}
					}
				}
				break;
			}
			case Canvas.DOWN:
			{
				// Mirrors UP, walking forward. It scrolls when an item's bottom reaches the
				// viewport's bottom edge (contentHeight + scrollY).
				for (int i = 0; i < this.items.size(); i++)
				{
					Item item = (Item)this.items.elementAt(i);
					if (item.isActive()) 
					{
						this.focusIndex = i;
					}
					if (item.getPosY() + item.getHeight() >= AppState.getInstance().getCanvas().getContentHeight() + this.scrollY)
					{
						this.scrollY += this.scrollStep;
						this.pageIndex = (this.pageIndex >= this.pageCount ? this.pageCount : this.pageIndex + 1);
						break;
					}
					else
					{
						if ((i > this.focusIndex) && (((Item)this.items.elementAt(i)).isMarked()))
						{
							((Item)this.items.elementAt(i)).setActive(true);
							
							if (this.focusIndex != -1)
							{
								((Item)this.items.elementAt(this.focusIndex)).setActive(false);
								this.focusIndex = i;
							}
							break;
						}
					}
				}
				break;
			}
			default:
			{
				try 
				{
					// The focused item is found through isSelected, not isActive. If none is
					// selected the result is null, both instanceof tests fail and the key does
					// nothing.
					Item item = getFocusedItem();
					if (item instanceof RoundLabel)
					{
						this.activeInput = (RoundLabel)getFocusedItem();
						this.inputType = this.activeInput.getText();
						
						// Mobile entry is the default: phone-number mode, 10 characters, prefilled
						// with the current number. Password switches to masked mode with 16
						// characters.
						int inputMode = TextField.PHONENUMBER;
						int numChars = 10;
						String defaultInput = this.mobileNo;
						String prompt = "Mobile No.:";
						if ("password".equals(this.inputType))
						{
							inputMode = TextField.PASSWORD;
							numChars = 16;
							defaultInput = this.password;
							prompt = "Password:";
						}
						// The TextBox replaces the canvas on the display until commandAction
						// restores it.
						this.inputBox = new TextBox(prompt, defaultInput, numChars, inputMode);
						this.okCommand = new Command("Ok", Command.OK, 0);
						this.backCommand = new Command("Back", Command.BACK, 0);
						this.inputBox.addCommand(this.okCommand);
						this.inputBox.addCommand(this.backCommand);
						this.inputBox.setCommandListener(this);
						AppState.getInstance().getDisplay().setCurrent(inputBox);
					}
					else if ((Canvas.FIRE == action) && ((item instanceof StatusIcon)))
					{
						submit();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Returns the first item whose isSelected is true, or null when none is.
	 */
	private Item getFocusedItem()
	{
		int i = 0;
		for (; i < this.items.size(); i++)
		{
			Item item = (Item)this.items.elementAt(i);
			if (item.isSelected())
			{
				return item;
			}
		}
		return null;
	}

	/**
	 * Rebuilds the whole item list. The marked items come in order: mobile field, password field,
	 * submit button. navigate moves focus by that order, and the mobile field starts active.
	 */
	private void buildForm(String message)
	{
		try 
		{
			this.items.removeAllElements();
			
			TextBlock errorBlock;
			
			
			// A non-null message is shown first as an error line above the form.
			if (message != null) 
			{
				errorBlock = new TextBlock();
				errorBlock.setMarked(false);
				errorBlock.setTextX(8);
				errorBlock.setText(message);
				this.items.addElement(errorBlock);
			}
			
			TextBlock mobileLabel = new TextBlock();
			mobileLabel.setMarked(false);
			mobileLabel.setUseCache(false);
			mobileLabel.clearHighlight(false);
			mobileLabel.setTextX(15);
			mobileLabel.resetTextColor(0xffffff);
			mobileLabel.setText("Mobile no.:");
			this.items.addElement(mobileLabel);
			
			RoundLabel mobileField = new RoundLabel();
			mobileField.setMarked(true);
			mobileField.setActive(true);
			// This text is the key that navigate reads back as inputType. commandAction matches on
			// it, so renaming it would stop values from being stored.
			mobileField.setText("mobile");
			mobileField.highlight(0xff00ff);
			
			// The label shows the current value, so a rebuild after a failed check keeps what was
			// typed. The password field shows only the masked form.
			mobileField.setLabel(this.mobileNo);
			this.items.addElement(mobileField);
			
			TextBlock passwordLabel = new TextBlock();
			passwordLabel.setMarked(false);
			passwordLabel.setUseCache(false);
			passwordLabel.clearHighlight(false);
			passwordLabel.setTextX(15);
			passwordLabel.resetTextColor(0xffffff);
			passwordLabel.setText("Password:");
			this.items.addElement(passwordLabel);
			
			RoundLabel passwordField = new RoundLabel();
			passwordField.highlight(0xff00ff);
			passwordField.setMarked(true);
			passwordField.setActive(false);
			passwordField.setText("password");
			passwordField.setLabel(this.maskedPassword);
			this.items.addElement(passwordField);
			
			StatusIcon submitBtn = new StatusIcon();
			submitBtn.setOnImage(Image.createImage(getClass().getResourceAsStream("/buttonhover.png")));
			submitBtn.setOffImage(Image.createImage(getClass().getResourceAsStream("/button.png")));
			submitBtn.setMarked(true);
			submitBtn.setActive(false);
			this.items.addElement(submitBtn);
			
			TextBlock splashText = new TextBlock();
			splashText.setText("After submitting, you will enter our gaming zone ''Zig2Cric''. Happy Scoring!\nPlay the Game, Make highest score & Win Acme Zigtech Shoes.");
			splashText.setMarked(false);
			splashText.setUseCache(false);
			splashText.clearHighlight(false);
			splashText.setTextX(5);
			splashText.resetTextColor(0xffffff);
			this.items.addElement(splashText);
			
			TextBlock forgotPassword = new TextBlock();
			forgotPassword.setText("Forget password? just send SMS FB to 50000.");
			forgotPassword.setMarked(false);
			forgotPassword.setUseCache(false);
			forgotPassword.clearHighlight(false);
			forgotPassword.setTextX(5);
			forgotPassword.resetTextColor(0xffffff);
			this.items.addElement(forgotPassword);
			
			AppState.getInstance().getCanvas().repaint();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs the checks in order. The first failure rebuilds the form with its message and returns.
	 * Example: "12345" fails the 10-digit check, while "12345abcde" passes length but fails the
	 * numeric check.
	 */
	private void submit()
	{
		try 
		{
			if (this.mobileNo.trim().length() == 0)
			{
				buildForm("Please enter mobile no.");
				AppState.getInstance().getCanvas().repaint();
				return;
			}
			if (this.mobileNo.length() < 10)
			{
				buildForm("Mobile no. can not be less than 10 digits.");
				AppState.getInstance().getCanvas().repaint();
				return;
			}
			
			boolean result = false;
			for (int i = 0, lenMobileNo = this.mobileNo.length(); i < lenMobileNo; i++) 
			{
				if ((this.mobileNo.charAt(i) < '0') || (this.mobileNo.charAt(i) > '9'))
				{
					result = true;
					break;
				}
			}
			if (result)
			{
				buildForm("Mobile number should be numeric only.");
				AppState.getInstance().getCanvas().repaint();
				return;
			}
			
			if (this.password.trim().length() == 0)
			{
				buildForm("Please enter password");
				AppState.getInstance().getCanvas().repaint();
				return;
			}
			
			// The password checks use the trimmed value. Example: " abc def " trims to "abc def"
			// (7 characters), passes the length check, then fails on the inner space.
			if (this.password.trim().length() < 6)
			{
				buildForm("Password can't be less than 6 characters.");
				AppState.getInstance().getCanvas().repaint();
				return;
			}
			
			this.password = this.password.trim();
			result = false;
			for (int i = 0, lenPassword = this.password.length(); i < lenPassword; i++)
			{
				if (this.password.charAt(i) == ' ')
				{
					result = true;
					break;
				}
			}
			if (result)
			{
				buildForm("Space is not allowed in password.");
				AppState.getInstance().getCanvas().repaint();
				return;
			}
			
			try 
			{
				// The form is replaced by a full-height ZoomItem shown while the request runs.
				this.items.removeAllElements();
				
				ZoomItem zoomItem = new ZoomItem();
				zoomItem.setHeight(AppState.getInstance().getCanvas().getHeight());
				this.items.addElement(zoomItem);
				
				AppState.getInstance().getCanvas().repaint();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			// Repaints every 700 ms to animate the waiting display. onResponse and
			// showNetworkError cancel both timers.
			this.refreshTimer = new Timer();
			RepaintTask task = new RepaintTask(this);
			this.refreshTimer.schedule(task, 0L, 700L);
			
			String url = GlobalState.siteUrl + "/Register.ashx?p_no=" + this.mobileNo + "&pass=" + this.password;
			HttpFetchTask requestTask = new HttpFetchTask(url, 9, this);
			// The request runs once on its own Timer thread, so the network call happens off the
			// key-handling thread.
			this.requestTimer = new Timer();
			this.requestTimer.schedule(requestTask, 0L);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Character 0 of the reply is the status and character 1 is skipped. The payload starts at
	 * index 2, so "0" followed by any separator and "K1" yields the key "K1".
	 */
	public final void onResponse(String data)
	{
		try 
		{
			// Both timers are stopped first, so the animation ends whatever the reply is.
			this.refreshTimer.cancel();
			this.requestTimer.cancel();
			String PASSINDEX = "0";
			if (PASSINDEX.equals(""+data.charAt(0)))
			{
				String authKey = data.substring(2, data.length());
				
				RecordStore recordStore = null;
		        try
		        {
		        	System.out.println("User authe setRMS:::::: ");
		            // addRecord appends a record, while initScreen reads only the first record the
		            // enumeration returns.
		            recordStore = RecordStore.openRecordStore("UserInfo", true);
		            // Stored as number#key, the format initScreen splits on '#'.
		            String keyData = this.mobileNo + "#" + authKey;
		            byte[] b = keyData.getBytes();
		            recordStore.addRecord(b, 0, b.length);
		            System.out.println("Add records:::::: ");
		            AppState.getInstance().getMidlet().platformRequest(GlobalState.siteUrl + "/login.aspx?p_no=" + this.mobileNo + "&key=" + authKey);
		        }
		        catch (Exception e)
		        {
		           e.printStackTrace();
		        }
		        finally
		        {
		            if (recordStore != null)
		            {
		                try
		                {
		                    recordStore.closeRecordStore();
		                }
		                catch (Exception me)
		                {
		                	me.printStackTrace();
		                }
		            }
		        }
				
				showStatus("You will now enter our gaming zone 'Zig2Cric'. Happy Scoring!");
			}
			else
			{
				// A non-zero status rebuilds the form with the server's text as the error line.
				buildForm(data.substring(2, data.length()));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// An answer too short to read shows the connection message.
			showNetworkError();
		}
	}
	
	/**
	 * Replaces every item with a single text block. With no marked item left, up and down can only
	 * scroll.
	 */
	private void showStatus(String message)
    {
        try
        {
            this.items.removeAllElements();
            TextBlock splashText = new TextBlock();
            splashText.setText(message);
            splashText.setMarked(false);
            splashText.setUseCache(false);
            splashText.clearHighlight(false);
            splashText.setTextX(5);
            splashText.resetTextColor(0xffffff);
            this.items.addElement(splashText);
            
            AppState.getInstance().getCanvas().repaint();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

	/**
	 * Shows the stored connection message and stops the animation and request timers.
	 */
	public final void showNetworkError()
	{
		try
        {
            String t = Messages.messages[3];
            showStatus(t);
            this.refreshTimer.cancel();
            this.requestTimer.cancel();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
	}
	
	/**
	 * The key is handled as a tab index matching the image order in initScreen. Tabs 0, 1, 2 and 4
	 * open screens 2, 5, 8 and 10, tab 3 is this screen and tab 5 ends the application.
	 */
	public final void keyReleased(int key)
	{
		try 
		{
			switch (key)
			{
				case 0: 
				{
					AppState.getInstance().getCanvas().setScreen(AppState.getInstance().createScreen(2));
					break;
				}
				case 1: 
				{
					AppState.getInstance().getCanvas().setScreen(AppState.getInstance().createScreen(5));
					break;
				}
				case 2: 
				{
					AppState.getInstance().getCanvas().setScreen(AppState.getInstance().createScreen(8));
					break;
				}
				case 4:
				{	
					AppState.getInstance().getCanvas().setScreen(AppState.getInstance().createScreen(10));
					break;
				}
				case 5:
				{
					AppState.getInstance().getCanvas().getMenu().setSelectedIndex(key);
					AppState.getInstance().getCanvas().getMidlet().destroyApp(true);
					AppState.getInstance().getCanvas().getMidlet().notifyDestroyed();
				}
			}
			AppState.getInstance().getCanvas().repaint();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * OK copies the TextBox text into the value chosen by inputType. Both OK and Back give the
	 * display back to the canvas with this screen current.
	 */
	public final void commandAction(Command cmd, Displayable disp)
	{
		try 
		{
			if (cmd == this.okCommand)
			{
				if ("mobile".equals(this.inputType)) 
				{
					this.mobileNo = this.inputBox.getString();
					this.activeInput.setLabel(this.mobileNo);
				}
				else if ("password".equals(this.inputType))
				{
					this.password = this.inputBox.getString();
					// The mask has one '*' per typed character. Example: "secret1" becomes
					// "*******".
					this.maskedPassword = "";
					for (int i = 0; i < this.password.length(); i++) 
					{
						this.maskedPassword += "*";
					}
					this.activeInput.setLabel(this.maskedPassword);
				}
				
				AppState.getInstance().getDisplay().setCurrent(AppState.getInstance().getCanvas());
				AppState.getInstance().getCanvas().setScreen(this);
				AppState.getInstance().getCanvas().repaint();
			}
			else if (cmd == this.backCommand)
			{
				AppState.getInstance().getDisplay().setCurrent(AppState.getInstance().getCanvas());
				AppState.getInstance().getCanvas().setScreen(this);
				AppState.getInstance().getCanvas().repaint();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
