/**
 * Applet page whose domain is the catalog's localized "Exiting" message.
 */
public class ExitPage extends GenieApplet {

    static MessageCatalog msgCatalog = null;

    public ExitPage() {
	msgCatalog = new MessageCatalog("resources.GenieData");
	setDomain(msgCatalog.getMessage("Exiting"));

    }
}
