package sunw.admin.avm.base;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;

/**
 * The bar under an applet's logo: the name on the left and the current domain on the right, in
 * the title colours. The domain starts as the home URL, which may be null.
 */
public class DomainBar extends Panel {

    private static final String
     sccs_id = "%Z%%M% %I% %E% SMI";

    protected Label nameLabel;
    protected Label domainLabel;

    public DomainBar(String name, String homeURL) {
	setLayout(new BorderLayout());
	nameLabel = new Label(name == null ? "" : name, Label.LEFT);
	domainLabel = new Label("", Label.RIGHT);
	nameLabel.setFont(Context.getFontProperty("titleFont"));
	domainLabel.setFont(Context.getFontProperty("titleFont"));
	add("West", nameLabel);
	add("Center", domainLabel);
	setDomain(homeURL);
	setColors();
    }

    public void setDomain(String domain) {
	domainLabel.setText(domain == null ? "" : domain);
    }

    /**
     * Gives the bar and its labels the title colours.
     */
    protected void setColors() {
	Color bg = Context.getColorProperty("titleBackground");
	Color fg = Context.getColorProperty("titleForeground");
	setBackground(bg);
	nameLabel.setBackground(bg);
	domainLabel.setBackground(bg);
	nameLabel.setForeground(fg);
	domainLabel.setForeground(fg);
    }

    public String getClassVersion() {
	return(sccs_id);
    }
}
