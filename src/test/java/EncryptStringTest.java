import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.apache.commons.codec.digest.UnixCrypt;
import org.junit.Test;

public class EncryptStringTest {

    @Test
    public void lineIsACryptHashOfThePassword() {
	String line = new EncryptString("secret").GetEncryptedString();
	assertEquals(13, line.length());
	assertNotEquals("secret", line);
	assertEquals(line, UnixCrypt.crypt("secret", line.substring(0, 2)));
    }
}
