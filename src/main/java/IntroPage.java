/**
 * Applet whose domain is set to the localized "Welcome" title.
 */
public class IntroPage extends GenieApplet {
    public IntroPage() {
	    msgCatalog = new MessageCatalog("resources.GenieData");
	    // Set the domain to the welcome title
        setDomain(msgCatalog.getMessage("Welcome"));
    }

    static MessageCatalog msgCatalog = null;

    public void init() {
		// fill in appletname, category, domain fields if null
		Config.fixNulls(this);
    }
    
    public void start() {
        super.start();
    }   
}
