/*
 * Loads a GIF from a fixed path through the default toolkit, blocks in the constructor until a
 * MediaTracker reports it finished, and paints it horizontally centred at the top of a canvas. The
 * canvas's preferred and minimum size are the screen width by the image height. State becomes true
 * only when loading was not interrupted.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

public class Banner extends Canvas {

        private static String BannerFilename =
                "/var/sadm/mcd/lib/header.gif";

        private Image GenieBanner;

        private int     ImageWidth;
        private int     ImageHeight;

        private Dimension preferredSize;
	private boolean State = false;

        public Banner() {
		MediaTracker tracker = new MediaTracker(this);
                GenieBanner = Toolkit.getDefaultToolkit().getImage(BannerFilename);
		tracker.addImage(GenieBanner, 0);
		// wait for image to load
		try {
			tracker.waitForAll();
		} catch (InterruptedException ex) {
                	System.out.println("Banner Error:" + ex);
			// Returning here leaves preferredSize null and State false.
			return;
		}
                ImageWidth = GenieBanner.getWidth(this);
                ImageHeight = GenieBanner.getHeight(this);
                preferredSize = new Dimension(
			Toolkit.getDefaultToolkit().getScreenSize().width,
			ImageHeight
		);
		State = true;
        }

        // paint directly, without clearing the background first
        public void update(Graphics g){
                paint(g);
        }

        public Dimension minimumSize() {
                return preferredSize;
        }
        public Dimension preferredSize() {
                return preferredSize;
        }

        public void paint(Graphics g) {
		// A 1000-pixel-wide canvas and a 600-pixel image give x = 200; a wider image gives a
		// negative x, which is clamped to 0 so its left edge stays visible.
		int x = (size().width - ImageWidth)/2;
		if (x < 0)
			x = 0;
                g.drawImage(GenieBanner, x, 0, this);
        }
}
