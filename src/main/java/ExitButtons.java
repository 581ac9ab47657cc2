/*
 * Applet with Exit and Back buttons. Back sends the browser to the configured home URL. Exit shows
 * a busy state, creates a quit file under the install directory and marks the knowledge applet as
 * quitting. It then either has a FileClient kill all processes on a local server or opens the
 * remote exit page.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.Label;
import java.awt.Panel;

import sunw.admin.avm.base.ButtonLayout;
import sunw.admin.avm.base.Util;

public class ExitButtons extends java.applet.Applet {

    static MessageCatalog msgCatalog = null;
    /**
     * The catalog must exist before init, because init and handleEvent both look up the button
     * labels through it.
     */
    public ExitButtons() {
	msgCatalog = new MessageCatalog("resources.GenieData");
    }

    public void init() {
        Container p2 = new Panel();
        p2.setLayout(new BorderLayout());
	buttonPanel = new Panel();
	buttonPanel.setLayout(new ButtonLayout());
	exitButton = Util.Button(msgCatalog.getMessage(" Exit "));
	buttonPanel.add(exitButton);
	continueButton = Util.Button(msgCatalog.getMessage(" Back "));
	buttonPanel.add(continueButton);
        p2.add("North", new Label());
        p2.add("Center", buttonPanel);

        add("South", p2);
    }

    public boolean handleEvent(Event evt) {
	switch (evt.id) {
	case Event.ACTION_EVENT:
	    if (evt.target instanceof Button) {
		// Buttons are matched by their localized label, so this lookup must use the same key that
		// init used to create the button.
		if (evt.arg.equals(msgCatalog.getMessage(" Back "))) {
		    getAppletContext().showDocument( Config.homeURL );	    
		    return true;
		} else if (evt.arg.equals(msgCatalog.getMessage(" Exit "))) {
		    Util.setBusy(true, this);
		    String quitPath = Config.installDir + "/quit";
		    // The quit path is only opened for writing and closed; failures are printed and the
		    // exit continues.
		    try {
			FileClient client = new FileClient();
			client.writeOpen(quitPath);
			client.close();
		    } catch (FileClientException e) {
			System.err.println(e);
		    }
		    KnowledgeApplet.setQuitting(true);
		    if (Config.server.equals("localhost")) {
			try {
			    FileClient client = new FileClient();
			    client.killAll();
			    client.close();
			} catch (FileClientException e) {
			    System.err.println(e);
			}	    
		    } else {
			getAppletContext().showDocument(Config.remoteExitURL);
		    }
		    Util.setBusy(false, this);
		}
	    }
	}
	return false;
    }

    public void start() {}

    public void stop() {}

    protected Button exitButton;
    protected Button continueButton;
    protected Panel buttonPanel;

}
