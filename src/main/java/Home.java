/*
 * Applet page that offers the installer's choices. It shows a red header, then a scrollable
 * clickable image whose regions link to the easy install, options and help pages, and a Back
 * button that returns to Config.homeURL. Everything is built in init; start only restores the
 * header color.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Event;
import java.awt.Image;
import java.awt.Panel;
import java.net.URL;

import sunw.admin.avm.base.ComponentScroller;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.Header;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.Util;

public class Home extends GenieApplet {
    public Home() {
        // Sets the shared static catalog before the domain title is looked up.
        msgCatalog = new MessageCatalog("resources.GenieData");
        setDomain(msgCatalog.getMessage("Solaris Web Start"));
    }

    static MessageCatalog msgCatalog = null;
    Header header;
    Button backb;

    public void init() {
	super.init();
	Container c1 = new Panel();
	c1.setLayout(new BorderLayout());
	header = new Header(msgCatalog.getMessage("Your Choices"));
	header.setBackground(new Color(204,0,0));
	c1.add("North", header);

	Container c2 = new InsetPanel();
        c2.setLayout(new BorderLayout(0,15));
	Image image = null;
	try {
	    image = Context.getImage(getDocumentBase(), "images/home.gif", this);
	} catch (Exception e) {
	    System.err.println(e);
	}
	// Without the image no map is added, but the Back button still is.
	if (image != null) {
	    ImageMap map = new ImageMap(image);
	    boolean locked = false;
	    try {
	        FileClient fclient = new FileClient();
                // The presence of this file selects exit2.html over exit.html; any
                // FileClientException leaves locked false.
                locked = fclient.doesExist("/tmp/.smi_boot"); // lock file
	        fclient.close();
	    } catch (FileClientException fce) {
	    }
	    // A malformed URL ends region setup silently and keeps only the regions already added.
	    try {
		URL easy = new URL(getDocumentBase(), "easyInstall.html");
		URL custom = new URL(getDocumentBase(), "options.html");
		URL exit = locked ? 
		    new URL(getDocumentBase(), "exit2.html") :
		    new URL(getDocumentBase(), "exit.html");
		URL help = new URL(getDocumentBase(), "help/index.htm");

		map.addRect(13,15,455,90,easy,true);
		map.addRect(13,125,455,90,custom);
		map.addRect(13,234,455,90,help,"help");

	    } catch (Exception e) {
	    }
	    c2.add("Center", map);
	}
	Container c3 = new Panel();
	backb = Util.Button(msgCatalog.getMessage(" Back "));
	c3.add(backb);
	c2.add("South", c3);

	ComponentScroller scrollPanel = new ComponentScroller();
	scrollPanel.setHorizontalScrolling(false);
	scrollPanel.setComponent(c2);

	c1.add("Center", scrollPanel);

	add("Center", c1);
    }
    
    public void start() {
	super.start();
	// Reapplied on each start so the header keeps its red background.
	header.setBackground(new Color(204,0,0));
    }

    public boolean handleEvent(Event evt) {
	if (evt.id == Event.ACTION_EVENT) {
	    // The event is still passed to the superclass after the navigation.
	    if (evt.target == backb) {	
		getAppletContext().showDocument(Config.homeURL);	
	    }
	}
	return super.handleEvent(evt);
    }
}
