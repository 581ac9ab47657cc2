/*
 * Shows a closing page for a remote installation, worded by whether the install directory holds
 * the network-install marker file, and acts on its Continue and Exit button events. Continue opens
 * Config.homeURL, while Exit writes a quit file through FileClient and then calls killAll for a
 * localhost server or killServer otherwise. start calls killServer when KnowledgeApplet reports
 * quitting, clearing that flag after a successful call.
 */
import java.awt.Button;
import java.awt.Event;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Vector;

import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;

public class RemoteFinish extends GenieApplet {

    public RemoteFinish() {
	msgCatalog = new MessageCatalog("resources.GenieData");
	setDomain(msgCatalog.getMessage("Remote Installation"));
    }

    static MessageCatalog msgCatalog = null;

    protected Button exitButton;
    protected Button continueButton;
    protected Panel  buttonPanel;

    public void init() {
	// Decided once per init through a FileClient directory listing; any listing failure counts as
	// not a network install.
	Boolean isaNetworkInstall = (Boolean) isaNetworkInstall();

        InsetPanel p0 = new InsetPanel();
        p0.setInsets(new Insets(15,12,10,10));
        p0.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND,0,0));

        TextPanel messagePanel = new TextPanel();
        messagePanel.setMaxWidth("You may want to view the progress of the installation on    ");

        String host = Config.server;
 
        String firstPara = msgCatalog.getFormattedMessage("Installation is proceeding on \"{0}\".", host);
	messagePanel.addText(firstPara);
	messagePanel.addBreak();

	if (isaNetworkInstall.booleanValue()) {
            String secondPara = msgCatalog.getFormattedMessage("You may want to view the progress of the installation on \"{0}\".", host);
            messagePanel.addText(secondPara);

            String thirdPara = msgCatalog.getFormattedMessage("After the installation is complete, you will need to reboot \"{0}\".", host);
            messagePanel.addText(thirdPara);
	}
	else {
	    String secondPara = msgCatalog.getMessage("You should go to that machine to attend the installation process and insert CDs as prompted.");
            messagePanel.addText(secondPara);
	}
	messagePanel.addBreak();
	
	String fourthPara = msgCatalog.getMessage("You may now exit this web browser.");
	messagePanel.addText(fourthPara);
	
	p0.add(messagePanel);

	add("Center", p0);
    }

    public void start(){
	super.start();
	if (KnowledgeApplet.getQuitting()){
		try {
			FileClient c = new FileClient();
			c.killServer();
			KnowledgeApplet.setQuitting(false);
			c.close();
		} catch (FileClientException ex){
			System.err.println(ex);
		}
	}
    }

    public void stop() {
    }

    /**
     * Buttons are recognised by their label, which arrives as evt.arg and is compared with the
     * catalog's " Continue " and " Exit " messages, spaces included. After an Exit press the
     * method still returns false, as for an unhandled event.
     */
    public boolean	handleEvent(Event evt)
    {
	switch (evt.id) {
        case Event.ACTION_EVENT:

            if ((evt.target instanceof Button)) {
                if (evt.arg.equals(msgCatalog.getMessage(" Continue "))) {
                    getAppletContext().showDocument(Config.homeURL);
                    return true;
                } else if (evt.arg.equals(msgCatalog.getMessage(" Exit "))) {
		    String stamp;
		    String quitFile;
		    stamp = Config.installDir;
		    // With Config.installDir of "/x/inst" the quit file is "/x/inst/quit"; the client is
		    // closed even if opening it fails.
		    quitFile = new StringBuffer(String.valueOf(stamp)).append("/quit").toString();
		    try {
			FileClient c = new FileClient();
			try {
				c.writeOpen(quitFile);
			} finally {
				c.close();
			}
		    } catch (FileClientException ex){
			System.err.println(ex);
		    }
		    // A separate FileClient and try block are used, so a failure writing the quit file
		    // does not skip the kill step.
		    try {
			FileClient c = new FileClient();
			String server = Config.server;
			// Config.server is compared exactly with "localhost"; any other name, including an
			// address of the same machine, takes the killServer branch.
			if (server.equals("localhost"))
				c.killAll();
			else
				c.killServer();
			c.close();
		    } catch (FileClientException ex){
			System.err.println(ex);
		    }
                }

                return false;
            }

	default:
	    break;
	}

	return false;
    }

    public boolean isaNetworkInstall(){
	try {
		FileClient c = new FileClient();
		Vector v;
		try {
			v = c.ls(Config.installDir);
		} finally {
			c.close();
		}
		// The client is already closed here, and true results only when the listing holds an entry
		// equal to Config.isNetInstallFile.
		if (v.contains(Config.isNetInstallFile)){
			return true;
		}
	} catch (FileClientException ex){
	    	System.err.println(ex);
	}
	return false;
    }
}
