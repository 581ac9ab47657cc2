import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;

// asks whether to quit after the web browser was exited
// before setup was completed
public class ReallyQuit extends Frame {

    static MessageCatalog msgCatalog = null;

    /**
     * Marker file created when the user chooses to exit.
     */
    static String filename = Config.installDir + "/done";
    static String[] argv;

    public static void main(String[] args) {
        argv = args;
        new ReallyQuit();
    }

    public ReallyQuit() {
        // for all messages needing translation
        msgCatalog = new MessageCatalog("resources.GenieData");

        super.setTitle(msgCatalog.getMessage("Really Quit?"));
        Container p1 = new Panel();
        p1.add(new Button(msgCatalog.getMessage("Continue with Solaris Web Start")));
        p1.add(new Button(msgCatalog.getMessage("Exit Solaris Web Start")));
        add("South",p1);

        Container p2 = new Panel();
        TextPanel l = new TextPanel();
        l.setMaxWidth(msgCatalog.getMessage("You exited the web browser before completing Solaris Web Start setup."));

        l.addBreak();
        l.addText(msgCatalog.getMessage("You exited the web browser before completing Solaris Web Start setup."));
        l.addText(msgCatalog.getMessage("If you exit the Solaris Web Start Installation Utility at this point,"));
        l.addText(msgCatalog.getMessage("Solaris installation will continue by using the default factory"));
        l.addText(msgCatalog.getMessage("jumpstart profile, and no co-packaged software products will"));
        l.addText(msgCatalog.getMessage("be installed.  If you want to use the Solaris Web Start installation"));
        l.addText(msgCatalog.getMessage("utility to configure your system and install other products,"));
        l.addText(msgCatalog.getMessage("this is your last chance to do so."));
        p2.add(l);
        add("Center",p2);

        pack();
        // The fixed size replaces the packed one.
        resize(500, 210);
        show();
    }

    /**
     * Closing the window or pressing Exit creates the marker file and exits with status 1. Any
     * other button exits with status 0 and no marker.
     */
    public boolean handleEvent(Event e) {
        if (e.id == Event.WINDOW_DESTROY) {
        touch(filename);
            System.exit(1);
            return(true);
        } 
        else if (e.id == Event.ACTION_EVENT &&
                e.target instanceof Button) {
            // Matched by translated label, so this key must be the same one used for the button.
            if (msgCatalog.getMessage("Exit Solaris Web Start").equals(e.arg)) {
                touch(filename);
                System.exit(1);
            }
            System.exit(0);
            return(true);
        }
        return(false);
    }   

    /**
     * Creates the empty marker file through a FileClient, which resolves $INSTALL_DIR, then stops
     * the file server as FileServerKill does. Any exception is ignored so the exit goes ahead, and
     * if the file can't be created the server isn't stopped.
     */
    public static void touch(String s) {
        try {
        Config.server = "localhost";
        FileClient fc = new FileClient();
        fc.touch(s);

        // clean up...
        fc.killServer();

        } catch (Exception e) {
        }
    }

}
