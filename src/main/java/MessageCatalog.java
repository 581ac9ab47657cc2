import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up the user's texts in a resource bundle (such as resources.GenieData) for the default
 * locale. A key the bundle lacks is its own text.
 */
public class MessageCatalog {

    ResourceBundle bundle;

    /**
     * A bundle that cannot be found leaves the catalog empty, so every key comes back as itself.
     */
    public MessageCatalog(String bundleName) {
	try {
	    bundle = ResourceBundle.getBundle(bundleName);
	} catch (MissingResourceException e) {
	    bundle = null;
	}
    }

    /**
     * Returns the text for key unchanged, apostrophes included.
     */
    public String getMessage(String key) {
	if (bundle != null) {
	    try {
		return bundle.getString(key);
	    } catch (MissingResourceException e) {
	    }
	}
	return key;
    }

    /**
     * Formats the text for key with MessageFormat: {0}.. are replaced by args and '' gives one
     * apostrophe.
     */
    public String getFormattedMessage(String key, String args[]) {
	return MessageFormat.format(getMessage(key), (Object[]) args);
    }

    public String getFormattedMessage(String key, String arg) {
	return getFormattedMessage(key, new String[] {arg});
    }

    public String getFormattedMessage(String key, String arg1, String arg2) {
	return getFormattedMessage(key, new String[] {arg1, arg2});
    }

    public String getFormattedMessage(String key, String arg1, String arg2, String arg3) {
	return getFormattedMessage(key, new String[] {arg1, arg2, arg3});
    }
}
