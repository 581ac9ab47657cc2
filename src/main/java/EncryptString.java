import org.apache.commons.codec.digest.UnixCrypt;

/**
 * Encrypts a password the way crypt(3) does for the passwd and shadow files: a random two
 * character salt followed by eleven characters of hash.
 */
public class EncryptString {

    String encrypted;

    public EncryptString(String password) {
	encrypted = UnixCrypt.crypt(password);
    }

    public String GetEncryptedString() {
	return encrypted;
    }
}
