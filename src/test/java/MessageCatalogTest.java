/*
 * Checks MessageCatalog over the resources.GenieData bundle: getMessage returns a missing key, or
 * one holding apostrophes, unchanged, and getFormattedMessage fills numbered arguments into a
 * pattern.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MessageCatalogTest {

    MessageCatalog catalog = new MessageCatalog("resources.GenieData");

    @Test
    public void keyWithApostrophesComesBackUnchanged() {
	assertEquals("' requires that you select '",
		     catalog.getMessage("' requires that you select '"));
    }

    @Test
    public void missingKeyComesBackAsItself() {
	assertEquals("no such key in the bundle", catalog.getMessage("no such key in the bundle"));
    }

    @Test
    public void patternWithTwoArgumentsIsFormatted() {
	// Each doubled apostrophe in the pattern yields one literal quote, so the two arguments end up
	// inside single quotes.
	assertEquals("Selecting 'Tools' requires that you select 'Core'.",
		     catalog.getFormattedMessage("Selecting ''{0}'' requires that you select ''{1}''.",
						 "Tools", "Core"));
    }
}
