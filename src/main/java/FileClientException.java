/**
 * Checked exception FileClient throws for connection, protocol and file errors.
 */
public class FileClientException extends Exception {
    public FileClientException () {
	super();
    }
    public FileClientException (String reason) {
	super(reason);
    }
}
