/*
 * Shows a page telling the user that installation on the configured server has ended and that the
 * browser may be closed. When the applet starts while KnowledgeApplet reports quitting, it opens a
 * FileClient, calls killServer and then clears the quitting flag.
 */
import java.awt.Button;
import java.awt.Insets;
import java.awt.Panel;

import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;

public class RemoteExit extends GenieApplet {

    public RemoteExit() {
	msgCatalog = new MessageCatalog("resources.GenieData");
	setDomain(msgCatalog.getMessage("Solaris Web Start Done"));
    }

    static MessageCatalog msgCatalog = null;

    protected Button exitButton;
    protected Button continueButton;
    protected Panel  buttonPanel;

    public void init() {

        InsetPanel p0 = new InsetPanel();
        p0.setInsets(new Insets(15,12,10,10));
        p0.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND,0,0));

        TextPanel messagePanel = new TextPanel();
        messagePanel.setMaxWidth("You have exited Solaris Web Start installation on \"        ");

        String host = Config.server;

        // The host from Config.server fills the {0} slot, so a value of "hostA" reads as: exited
        // ... on "hostA".
        String thirdPara = msgCatalog.getFormattedMessage("You have exited Solaris Web Start installation on \"{0}\".", host);
        messagePanel.addBreak();
        messagePanel.addText(thirdPara);

        String fourthPara = msgCatalog.getMessage("You may now quit this web browser.");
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
			// Reached only when killServer does not throw, so after a failure the flag stays set
			// and the next start tries again.
			KnowledgeApplet.setQuitting(false);
			c.close();
		} catch (FileClientException ex){
			System.err.println(ex);
		}
	}
    }

    public void stop() {
    }
}
