package sunw.admin.avm.base;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Panel;

/**
 * This applet class provides basic functionality for AVM applets:
 * <ol>
 * <li> the applet may display an optional 'logo' at north - use either the
 *	constructor with a logo image argument, or 'setLogo()'
 * <li> the applet displays a 'domain bar' at north, below the logo.
 * <li> a garbage collection is requested on 'stop()'.
 * </ol>
 */
public class AvmApplet extends Applet {
	/**
	 * Returned by getClassVersion.
	 */
	private static final String sccs_id = "@(#)AvmApplet.java 1.10 96/11/06 ACME";

	private boolean	sticky		= false;
	private Image logo;
	private String logoName;
	private Panel logoArea;
	private DomainBar domainBar;
	private ImageCanvas logoCanvas;

	/**
	 * Constructs an AVM applet without a home URL.
	 */
	public AvmApplet() {
		this(null);
	}

        /**
         * Constructs a bare AVM applet object. The absolute minimum object
         * initialization is performed.
         *
	 * @param homeURLString Home URL passed to the domain bar
         */
	public AvmApplet(String homeURLString) {
		// request a garbage collection before building the layout
		System.gc();

		setLayout(new BorderLayout());

		Panel topArea = new Panel();
		// One column stacks the logo area above the domain bar, in the order they are added.
		topArea.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));

		logoArea = new Panel();
		logoArea.setLayout(new BorderLayout());

		topArea.add(logoArea);

		DomainBar domainBar = new DomainBar("Bauhaus", homeURLString);

		this.domainBar = domainBar;
		topArea.add(domainBar);

		add("North", topArea);
	}

        /**
         * Constructs a bare AVM applet object. The absolute minimum object
         * initialization is performed.
	 *
	 * @param homeURLString Home URL passed to the domain bar
	 * @param logo Image to be displayed as 'logo', above domain bar
         */
	public AvmApplet(String homeURLString, Image logo) {
		this(homeURLString);
		this.logo = logo;
	}

        /**
         * Constructs a bare AVM applet object. The absolute minimum object
         * initialization is performed.
	 *
	 * @param homeURLString Home URL passed to the domain bar
	 * @param logoFile Name of image file to be displayed as 'logo',
				above domain bar
         */
	public AvmApplet(String homeURLString, String logoFile) {
		this(homeURLString);
		logoName = logoFile;
	}

	/**
	 * A named logo file is loaded here rather than in the constructor. A load failure is printed
	 * and leaves no logo. Clearing logoName stops a second addNotify from loading again.
	 */
	public void addNotify() {
		if (logoName != null) {
			logo = null;
			try {
				logo = Context.getImage(logoName, this);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (logo != null) {
			logoName = null;
			setLogo(logo);
		}
		// The logo is added before the peer is created, so the first layout already includes it.
		super.addNotify();
	}

        /**
         * Set the logo image.
         *
         * @param logo	Image to be set, may be null.
         */
        public void setLogo(Image logo) {
		// Any earlier logo is removed first, so at most one is shown. A null logo just clears it.
		if (logoCanvas != null) {
			logoArea.remove(logoCanvas);
		}

		if (logo != null)
		{
			logoArea.add("North",
				(logoCanvas = new ImageCanvas(logo)));
			logoName = null;
		}
		logoArea.invalidate();
		// The logo area's parent is the top area built in the constructor, so the layout is redone
		// from there up to the applet.
		logoArea.getParent().invalidate();
		invalidate();
		validate();
        }

        /**
         * Returns the version number for this class.
         * @return	Version number for this class.
         */
        public String getClassVersion() {
          return sccs_id;
        }

	/**
	 * Set the sticky state.
	 *
	 * @param state	'true' to enable sticky, 'false' to disable.
	 */
	public void setSticky(boolean state) {
		sticky = state;
	}

	/**
	 * Report sticky state.
	 *
	 * @return	'true' if sticky behaviour is enabled, else 'false'.
	 */
	public boolean isSticky () {
		return sticky;
	}

	/**
	 * Set the domain displayed in the domain bar.
	 *
	 * @param domain	Domain to be set.
	 */
	public void setDomain(String domain) {
		domainBar.setDomain(domain);
	}

	/**
	 * Notify the applet it is being stopped. Requests a garbage
	 * collection before stopping.
	 */
	public void stop() {
		System.gc();
		super.stop();
	}
}
