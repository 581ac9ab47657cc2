import java.io.Reader;
import java.io.StreamTokenizer;

/**
 * A StreamTokenizer that does not parse numbers, so that digits, '.' and '-' in a run of text
 * stay in its word.
 */
public class MyTokenizer extends StreamTokenizer {

    public MyTokenizer(Reader r) {
	super(r);
	ordinaryChars('0', '9');
	ordinaryChar('.');
	ordinaryChar('-');
	wordChars('0', '9');
	wordChars('.', '.');
	wordChars('-', '-');
    }
}
