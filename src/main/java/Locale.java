/**
 * A locale the software can be installed with: its id (such as "de") and its description.
 */
public class Locale {

    String id;
    String desc;

    public Locale(String id, String desc) {
	this.id = id;
	this.desc = desc;
    }

    public String getID() {
	return id;
    }

    public String getDesc() {
	return desc;
    }
}
