import static org.junit.Assert.assertEquals;

import java.io.StreamTokenizer;
import java.io.StringReader;

import org.junit.Test;

public class MyTokenizerTest {

    /** Set up the way Search sets it up. */
    @Test
    public void textRunWithDigitsAndDotsIsOneWord() throws Exception {
	MyTokenizer tkz = new MyTokenizer(new StringReader("<h1>Installing 2.6 disks</h1>"));
	tkz.wordChars(32, 126);
	tkz.wordChars(10, 10);
	tkz.ordinaryChar('<');
	tkz.ordinaryChar('>');
	assertEquals('<', tkz.nextToken());
	assertEquals(StreamTokenizer.TT_WORD, tkz.nextToken());
	assertEquals("h1", tkz.sval);
	assertEquals('>', tkz.nextToken());
	assertEquals(StreamTokenizer.TT_WORD, tkz.nextToken());
	assertEquals("Installing 2.6 disks", tkz.sval);
	assertEquals('<', tkz.nextToken());
	assertEquals(StreamTokenizer.TT_WORD, tkz.nextToken());
	assertEquals("/h1", tkz.sval);
    }
}
