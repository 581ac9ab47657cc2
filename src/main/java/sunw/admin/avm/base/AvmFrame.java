package sunw.admin.avm.base;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;

/**
 * This frame class was designed to subclass for AVM frames. It leaves some
 * space at the top for an optional 'logo' image, which can be given in the
 * constructor or set with <code> setLogo() </code>.
 */
public class AvmFrame extends Frame {
	private static final String sccs_id = "@(#)AvmFrame.java 1.9 96/10/02 ACME";

	private Image logo;
	private String logoName;
	private Panel logoArea;
	private ImageCanvas logoCanvas;

        /**
         * Constructs a bare AVM frame object.
         */
        public AvmFrame() {
                construct();
        }

        /**
         * Constructs an AVM frame object with the specified title.
         *
         * @param title Frame title
         */
        public AvmFrame(String title) {
                super(title);
                construct();
        }

        /**
         * Constructs an AVM frame object with the specified title and logo image.
         *
         * @param title Frame title
         * @param logoImage Image displayed as 'logo'
         */
        public AvmFrame(String title, Image logoImage) {
                super(title);
		logo = logoImage;
                construct();
        }

        /**
         * Constructs an AVM frame object with the specified title and logo
	 * image filename.
         *
         * @param title Frame title
         * @param logoFile Name of the image file displayed as 'logo'
         */
        public AvmFrame(String title, String logoFile) {
                super(title);
		logoName = logoFile;
                construct();
        }

	/**
	 * Shared by all constructors and run after logo or logoName is set. The image itself is only
	 * placed in addNotify.
	 */
	private void construct() {
		// request a garbage collection before building the layout
		System.gc();

		setLayout(new BorderLayout());

		logoArea = new Panel();
		logoArea.setLayout(new BorderLayout());

		// A 3x3 spacer under the logo keeps a small gap at the top, even with no logo.
		Canvas c = new Canvas();
		c.resize(3, 3);
		logoArea.add("South", c);
		add("North", logoArea);
	}

	/**
	 * Same order as AvmApplet: load the named file if there is one, place the logo, then create
	 * the peer.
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
		super.addNotify();
	}

        /**
         * Set the logo image.
         * 
         * @param logo	Image to be set, may be null.
         */
        public void setLogo(Image logo) {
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
		// The logo area is validated directly, not through its parent as in AvmApplet.
		logoArea.validate();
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
}
