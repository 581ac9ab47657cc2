/*
 * Read-only text area, 10 rows by 40 columns, that regenerates its summary on every paint from the
 * task page. The summary covers sec1's selected software group and sec1_1's locales. When
 * KnowledgeApplet.isServer() is true, it adds the profile's client settings. The text is replaced
 * only when the new summary differs from the current one, and then normal painting runs.
 */
import java.awt.Graphics;
import java.awt.TextArea;
import java.util.Enumeration;

class SolarisSummaryBox extends TextArea {

    static MessageCatalog msgCatalog = null;

    SolarisConfTaskPage tp;

    public SolarisSummaryBox(SolarisConfTaskPage tp) {
	super(" ", 10, 40);
	msgCatalog = new MessageCatalog("resources.GenieData");
	this.tp = tp;
	setEditable(false);
    }
    public void paint(Graphics g) {

	Profile profile = KnowledgeApplet.getProfile();

	String text = "";
	text = text + msgCatalog.getMessage("Solaris Software Group:");
	String value = tp.sec1.cbgroup.getCurrent().getLabel();
	text += (value + msgCatalog.getMessage("\n"));

	// Locale codes are stored as strings and converted to descriptions; with no locales the whole
	// block is omitted.
	if (!tp.sec1_1.installLocale.isEmpty()) {
	    text += (msgCatalog.getMessage("  Supported Languages:\n"));
	    Enumeration localeN = tp.sec1_1.installLocale.elements();
	    while (localeN.hasMoreElements()) {
		value = (String)localeN.nextElement();
		text += ("    " + 
			KnowledgeApplet.getLocaleDesc(value) +
			msgCatalog.getMessage("\n"));
	    }
	}

	if (KnowledgeApplet.isServer()) {
	    String temp;
	    boolean bvalue = profile.isServer();
	    temp = 
		text + msgCatalog.getMessage("Diskless and AutoClient Systems:  ");

	    if (bvalue)
		temp += msgCatalog.getMessage("Yes");
	    else
		temp = temp + msgCatalog.getMessage("No");
  
	    text = temp + msgCatalog.getMessage("\n");

	    // Client count, architectures and per-client disk space appear only when the profile
	    // answers "Yes".
	    if (bvalue) {
		value = String.valueOf(profile.getNumClients());
		text += (msgCatalog.getMessage("  Number of clients supported:  ") +
			    value + msgCatalog.getMessage("\n"));
		// The architecture list is skipped when the install architecture equals "i86pc".
		if (!(tp.sec2_1.installArch).equals("i86pc")) {
		    text += msgCatalog.getMessage("  Architectures supported:\n");

		    Enumeration archN = profile.getAllSupportedArch();
		    while (archN.hasMoreElements()) {
			text += ("    " + (String)archN.nextElement() +
						msgCatalog.getMessage("\n"));
		    }
		}
		text += msgCatalog.getMessage("  Disk space per client:\n");
		value = String.valueOf(profile.getClientRoot());
		text += (msgCatalog.getMessage("    Root: ") + value +
			    msgCatalog.getMessage("MB\n"));
		value = String.valueOf(profile.getClientSwap());
		text += (msgCatalog.getMessage("    Swap: ") + value +
			    msgCatalog.getMessage("MB\n"));
	    }
	}
	text += msgCatalog.getMessage("\n");
	// Comparing first leaves the area's contents untouched on repaints where nothing changed.
	if (!text.equals(getText())) {
	    setText(text);
	}
	super.paint(g);
    }

}
