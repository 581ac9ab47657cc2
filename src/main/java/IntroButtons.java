/*
 * Applet that shows the intro buttons and routes their clicks. The start/continue button goes to
 * the main page, loads a product first when an intro-done file names one, or else opens an
 * IntroConfFrame holding an IntroConfTaskPage. Exit checks a marker file through FileClient to
 * pick one of two exit pages. The static introFrame is shared with IntroConfFrame, whose hide
 * calls hideIntroFrame to clear it.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.net.URL;

import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.Util;

public class IntroButtons extends Applet
{
    /**
     * Rebuilt by each constructor; handleEvent matches clicks by comparing the event argument with
     * the same catalog messages used for the labels.
     */
    static MessageCatalog msgCatalog = null;
    /**
     * Static so destroy and hideIntroFrame can reach the open dialog; null when none is shown.
     */
    static IntroConfFrame introFrame = null;

    IntroConfTaskPage	 introPage ;

    protected Button		continueButton ;
    protected Button		exitButton;
public  Button              proceedButton;
    Panel		lowerPanel ;
    InsetPanel		buttonPanel;


public IntroButtons() {
	msgCatalog = new MessageCatalog("resources.GenieData") ;
}

public void init() {
	Config.fixNulls(this);
	Panel	topSection = new Panel();
	topSection.setLayout(new BorderLayout());
	// topSection has nothing in it now.

	lowerPanel = new Panel();
	lowerPanel.setLayout(new BorderLayout());
	add("South", lowerPanel);
}

/**
 * Rebuilds the button row on every start, first removing any earlier row; the first label depends
 * on KnowledgeApplet.initialized.
 */
public void start() {
	if (buttonPanel != null) {
		lowerPanel.remove(buttonPanel);
	}
	buttonPanel = new InsetPanel();
	Insets buttonInsets = new Insets(5, 5, 0, 5);
	buttonPanel.setInsets(buttonInsets);
	buttonPanel.setLayout(new FlowLayout());
	if (KnowledgeApplet.initialized) {
		continueButton = Util.Button(msgCatalog.getMessage("             Continue...               "));
	} else {
		continueButton = Util.Button(msgCatalog.getMessage("        Start Installation...        "));
	}
	buttonPanel.add(continueButton);
	exitButton = Util.Button(msgCatalog.getMessage("     Exit...      "));
	buttonPanel.add(exitButton);
	proceedButton = Util.Button(msgCatalog.getMessage(" Proceed "));
	lowerPanel.add("Center", buttonPanel);
	lowerPanel.validate();
	remove(lowerPanel);
	add("South", lowerPanel);
}

public void stop() {
}

public void destroy() {
	// Clearing the static first makes the hideIntroFrame call triggered by IntroConfFrame.hide
	// find null and do nothing.
	IntroConfFrame myFrame = introFrame;
	introFrame = null;
	if (myFrame != null) {
		myFrame.hide();
		myFrame.dispose();
	}
}

public boolean handleEvent(Event	evt) {
	switch(evt.id) {
	case Event.WINDOW_DESTROY:
		if (evt.target instanceof IntroConfFrame) {
			return introPage.handleEvent(evt);
		}
		break;
	case Event.ACTION_EVENT:
		if (evt.target instanceof Button) {
			if (evt.arg.equals(msgCatalog.getMessage(
			"        Start Installation...        ")) ||
			evt.arg.equals(msgCatalog.getMessage(
			"             Continue...               "))) {
				if (KnowledgeApplet.initialized) {
					getAppletContext().showDocument(Config.mainURL);
				} else {
					// A non-null name means the intro was finished earlier, so the product is
					// loaded and the main page shown without the dialog.
					String productToBeLoaded = hasCompletedIntroTaskGenie();
					if (productToBeLoaded != null) {
						KnowledgeApplet.setProductBox(productToBeLoaded);
						KnowledgeApplet.loadInfo(this);
						getAppletContext().showDocument(Config.mainURL);
						break;
					}
					showIntroFrame();
					return true;
				}
			} else if (evt.arg.equals(msgCatalog.getMessage("     Exit...      "))) {
				// Stays false if FileClient fails, so the plain exit page is used.
				boolean onDisc = false;
				// check to see if the  /tmp/.smi_boot file exists.
				try {
					FileClient fc = new FileClient();
					try {
						onDisc = fc.doesExist("/tmp/.smi_boot");
					} finally {
						fc.close();
					}
				} catch (FileClientException ex) {
					System.err.println("FileClientException: " + ex);
				}
				try {
					URL url;
					if (onDisc) {
						url = new URL(getDocumentBase(), "exit2.html");
					} else {
						url = new URL(getDocumentBase(), "exit.html");
					}
					getAppletContext().showDocument(url);
				} catch (Exception ex) { }
				return true;
			} else if (evt.arg.equals(msgCatalog.getMessage(" Proceed "))) {
				System.err.println("Got a Proceed event") ;
			getAppletContext().showDocument(Config.mainURL);
	return true;
			}
		}
		break;
	}
	return false;
}

public void showIntroFrame() {
	if (introFrame == null) {
		Util.setBusy(true, this);
		String title = msgCatalog.getMessage("Initial Selections");
		introFrame = new IntroConfFrame(title, this);
		introPage = new IntroConfTaskPage(this);
		introFrame.add("Center", introPage);
		introFrame.resize(610, 500) ;

		introFrame.show();
		Util.setBusy(false, this);
		} else {
			// A repeated request only raises the existing dialog.
			introFrame.toFront();
	}
}

public void hideIntroFrame()
{
	if (introFrame != null) {
		IntroConfFrame myFrame = introFrame;
		// Nulling before hide matters: IntroConfFrame.hide calls back into this method, which then
		// returns at once.
		introFrame = null;
		myFrame.hide();
		myFrame.dispose();
		if (hasCompletedIntroTaskGenie() != null)
			getAppletContext().showDocument(Config.mainURL);
	}
}

/**
 * Returns the trimmed first line of Config.introDoneFile, or null when the file is absent or
 * FileClient fails.
 */
public String hasCompletedIntroTaskGenie()
{
	boolean status = false;
	String productToBeLoaded = null;

	try {
		FileClient fc = new FileClient();
		try {
			if (fc.doesExist(Config.introDoneFile)) {
				fc.readOpen(Config.introDoneFile);
				productToBeLoaded = fc.readLine().trim();
			}
		} finally {
			fc.close();
		}
	} catch (FileClientException ex) {
	}

	return productToBeLoaded;
}

}
