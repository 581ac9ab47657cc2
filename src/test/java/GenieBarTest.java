import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Label;

import org.junit.Test;

public class GenieBarTest {

    static boolean shows(Container c, String text) {
	for (int i = 0; i < c.getComponentCount(); i++) {
	    Component k = c.getComponent(i);
	    if (k instanceof Label && text.equals(((Label) k).getText()))
		return true;
	    if (k instanceof Container && shows((Container) k, text))
		return true;
	}
	return false;
    }

    @Test
    public void pageDomainIsShownAndChanged() {
	ExitPage page = new ExitPage();
	assertTrue(shows(page, "Exiting"));
	page.setDomain("Customize");
	assertTrue(shows(page, "Customize"));
	assertTrue(!shows(page, "Exiting"));
    }
}
