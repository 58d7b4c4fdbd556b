/*
 * Entry point of the application. startApp copies the optional Cricket-Server and Zig2Cric-Site
 * application properties into GlobalState and builds a GameCanvas. It stores the canvas, the
 * Display and this MIDlet in the AppState singleton, opens a SplashScreen and attaches the Exit
 * command. Both pauseApp and the Exit command end the application.
 */
package com.sydenix.midlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AppState;
import unnamed.GameCanvas;
import unnamed.GlobalState;
import unnamed.SplashScreen;

public class AppMIDlet extends MIDlet implements CommandListener {
	private Command exitCommand = new Command("Exit", Command.EXIT, 0);

    public void startApp() {
        // Server addresses come from the JAD or manifest when it names them.
        String server = getAppProperty("Cricket-Server");
        // A missing property leaves the GlobalState default in place, and ScoreScreen later builds
        // its fetch URL from serverUrl.
        if (server != null) {
            GlobalState.serverUrl = server;
        }
        String site = getAppProperty("Zig2Cric-Site");
        if (site != null) {
            GlobalState.siteUrl = site;
        }
        GameCanvas midpCanvas = new GameCanvas(this);
        
        AppState.getInstance().setCanvas(midpCanvas);
        AppState.getInstance().setDisplay(Display.getDisplay(this));
        AppState.getInstance().setMidlet(this);
        
        midpCanvas.setScreen(new SplashScreen(midpCanvas));
        midpCanvas.addCommand(exitCommand);
        midpCanvas.setCommandListener(this);
        Display.getDisplay(this).setCurrent(midpCanvas);
    }

    /**
     * Pausing ends the application outright, so the MIDlet is never resumed after a pause.
     */
    public void pauseApp() {
    	destroyApp(true);
        notifyDestroyed();
    }

    public void destroyApp(boolean unconditional) {
        
    }
    
    public void commandAction(Command c, Displayable s) {
        if (c == exitCommand) {
            destroyApp(false);
            notifyDestroyed();
        }
    }
}
