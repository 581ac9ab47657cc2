/*
 * Holds the installer's localized prompt texts, dialog titles and button label sets, all built
 * from the message catalog when the class loads. Each question is routed either to a graphical
 * dialog or to a console prompt, with setUImode picking the route, and UI returns the label of the
 * chosen button. Button arrays list the default choice first, which the console prompt takes on an
 * empty answer.
 */
import java.awt.Frame;
import java.io.DataInputStream;
import java.io.IOException;

public class GenieDialog {

    /**
     * This is declared before the strings below because static fields initialize in textual order
     * and every one of them reads msgCatalog.
     */
    static MessageCatalog msgCatalog = InstallEngine.getMsgCatalog();

    /**
     * UImode starts at 0, which matches neither GUImode nor CUImode, so UI uses the console prompt
     * until setUImode is called with GUImode.
     */
    private static int UImode;
    private static String Answer = null;
    public static int GUImode = 1;

    public static int CUImode = 2;

    /**
     * InstallFailed1 ends with an opening quote and InstallFailed2 starts with the closing one, so
     * they read correctly only when joined around a name. The quote is written doubled only in the
     * patterns passed to getFormattedMessage.
     */
    public static String InstallFailed1 = msgCatalog.getFormattedMessage("{0} could not install ''",InstallEngine.PRODNAME);

    public static String InstallFailed2 = msgCatalog.getFormattedMessage("''.\nPlease check the log file ({0}) \nfor detailed information.",InstallEngine.Logfile);

    /**
     * The product name is concatenated outside the getMessage call, so only the fixed text is
     * passed to the catalog.
     */
    public static String NotEnoughDisk= InstallEngine.PRODNAME +
                                 msgCatalog.getMessage(" could not allocate sufficient disk space to \n" +
                                 "accommodate the file system '");

    public static String Ready = msgCatalog.getMessage("Ready to install ");

    public static String InsertCDROM1 = msgCatalog.getMessage("\nPlease insert CD-ROM labeled '");

    public static String InsertCDROM2 = msgCatalog.getMessage("\ninto CD-ROM drive and continue. \nEnter 'skip' not to install ");

    public static String InsertCDROM3 = msgCatalog.getMessage("\nand move on to the next product.");

    public static String NetServerError= msgCatalog.getMessage("Can not access the install server \nfor the software product image. \nWill try to install software product from a CD-ROM.\nEnter 'exit' not to install any of \nthe software product, or press Return key to continue.");

    public static String NetServerError1= msgCatalog.getMessage("Can not access the install server "+
                          "\nfor the software product image.");

    public static String InvalidNetDir = msgCatalog.getMessage("The net image does not contain ");

    public static String InvalidCDROM = msgCatalog.getMessage("This CD-ROM does not contain ");

    public static String NoCDROM = msgCatalog.getMessage("\nSkipping ");

    public static String TryCDROM1 = msgCatalog.getMessage("\nInsert the CD-ROM labeled '");

    public static String TryCDROM2 = msgCatalog.getMessage("' \ninto the CD-ROM drive and continue. \nEnter 'skip' not to install ");

    public static String TryCDROM3 = msgCatalog.getMessage("\nand move on to the next product.");

    /**
     * Resume2 ends with an opening quote that Resume2_a and Resume2_b each close, so either one
     * completes the sentence once a product name is inserted between them.
     */
    public static String Resume2 = msgCatalog.getMessage("Solaris Web Start has detected that product installation\nended abnormally. At the point the installation ended,\nthe product '");

    public static String Resume2_a =  msgCatalog.getMessage("' was partially installed.\n\nYou have the choice of resuming the installation, or quitting\nSolaris Web Start. If you resume, Solaris Web Start\nwill require some time to remove product packages. If you quit,\nyou'll have to remove the partially installed packages\nyourself and install any remaining products manually.");
    public static String Resume2_b =  msgCatalog.getMessage("' was about to install.\n\nYou have the choice of resuming the installation, or quitting\nSolaris Web Start. If you quit, you'll have to install any\nremaining products manually.");

    public static String Resume1 = msgCatalog.getMessage("Solaris Web Start has detected that product installation\nended abnormally. At the point the installation ended,\nthere were no more products remaining to be installed.");

    public static String CdromError = msgCatalog.getMessage("\nUnable to auto discover the CD-ROM device.\nPlease make sure your CD-ROM drive is turned on.\nFrom a terminal window, type 'reboot -- -r'\nto restart the installation.");

    public static String DoneMsg = msgCatalog.getMessage("\nThe installation process is complete.\n\n");

    public static String NoError= msgCatalog.getMessage("    No errors were encountered.");

    public static String Refer1 = msgCatalog.getMessage("\n\nRefer to the documentation accompanying your product box \nfor instructions on configuring an individual software product.");

    public static String SkipMsg = msgCatalog.getMessage(" product(s) were skipped.\n");

    public static String ErrorMsg = msgCatalog.getMessage(" product(s) cannot be installed.\n");

    public static String LogMsg = msgCatalog.getFormattedMessage("\nFor a complete summary, see the ''{0}'' file.",InstallEngine.Logfile);

    public static String Refer2 = msgCatalog.getMessage("\n\nRefer to the documentation accompanying your product box \nfor instructions on manually installing and configuring \nan individual software product.");
    public static String RebootMsg = msgCatalog.getFormattedMessage("\nSome of the products you have installed require a system reboot. \nWhen you exit {0}, the system will reboot automatically.\n",InstallEngine.PRODNAME);

    /* All UI objects text */
    public static String[] ExitOnly = { msgCatalog.getMessage("Exit") };

    public static String[] QuitOnly = { msgCatalog.getMessage("Quit") };

    public static String[] OkOnly = { msgCatalog.getMessage("Ok") };

    public static String[] SkipOnly = { msgCatalog.getMessage("Skip") };

    public static String[] QuitOrResume= {
                                     msgCatalog.getMessage("Resume"),
			                    msgCatalog.getMessage("Quit") };

    public static String[] ContinueOrSkip= {
			           msgCatalog.getMessage("Continue"),
			           msgCatalog.getMessage("Skip") };

    public static String[] ContinueOrExit= {
			           msgCatalog.getMessage("Continue"),
			           msgCatalog.getMessage("Exit") };

    public static String TitleNotEnoughDisk = msgCatalog.getMessage("Warning - Insufficent Disk Space");

    public static String TitleFailed = msgCatalog.getMessage("Error - Installation Failure");

    public static String TitleMountCDFail = msgCatalog.getMessage("Error - Mount CD-ROM Failed");

    public static String TitleCdromError = msgCatalog.getMessage("Error - No CD-ROM Discovered");

    public static String TitleInvalidCDROM = msgCatalog.getMessage("Error - Wrong CD-ROM");

    public static String TitleInsertCDROM = msgCatalog.getMessage("Insert CD-ROM");

    public static String TitleInvalidNetDir = msgCatalog.getMessage("Error - Wrong CD");

    public static String TitleNetServerError = msgCatalog.getMessage("Error - Invalid Net Install Server");

    public static String Title = msgCatalog.getFormattedMessage("{0} - Co-Packaged Software Products Installation",InstallEngine.PRODNAME);


    /**
     * Returns the chosen button label. Callers pass the message first and the title second; the
     * console path prints the message and returns null when Buttons is empty.
     */
    public static String UI(String Title, String Msg, String[] Buttons) {
	// Any mode value other than GUImode goes to the console, which prints the first argument and
	// does not use Msg.
	if (UImode == GUImode)
	    Answer = GUI(Title, Msg, Buttons);
	else
	    Answer = CUI(Title, Buttons);
	return(Answer);
    }

    private static String GUI(String Title, String Msg, String[] Buttons) {
	// Each dialog gets a fresh Frame as its parent, and the answer is read from GUIdialog's static
	// getAnswer after show returns.
	Frame  frame = new Frame();
    	new GUIdialog(frame, Title, Msg, Buttons).show();
	return(GUIdialog.getAnswer());
    }

    public static int getUImode() {
	return(UImode);
    }

    public static void setUImode(int Mode) {
	UImode = Mode;
    }

    private static String CUI(String Msg, String[] Buttons) {
	int i;
	String Ans = null;

	// The loop runs until an answer maps to a label. An empty line or end of input selects the
	// first label, and unmatched text reprints the prompt.
	for(;;) {
		// forever loop
	    System.out.println("");
	    System.out.println(Msg);

	    // With two labels, the second is the word to type and the first is the Return action. One
	    // label offers only Return, and zero labels print no prompt line.
	    if (Buttons.length == 2) {
    		System.out.print("Type '" + Buttons[1].toLowerCase() +
                        "' or press Return key to " + Buttons[0].toLowerCase()+"=>");
		System.out.flush();
	    }
    	    else if (Buttons.length == 1) {
		System.out.print("Press Return key to "+Buttons[0].toLowerCase()+"=>"); 
		System.out.flush();
            }

    	    DataInputStream inp = new DataInputStream(System.in);
            try {
      		Ans  = inp.readLine();
            } catch(IOException e) {
    	    } catch(NullPointerException e) {
		return(Buttons[0]);
	    } 

	    // With no labels, the line is still read and then null is returned, whatever was typed.
	    if (Buttons.length == 0) {
		return(null);
	    }

    	    if (Ans == null || Ans.compareTo("") ==0)
		return(Buttons[0]);

	    // accept a full answer or any prefix of it, ignoring case
	    for  (i = 0 ; i < Buttons.length ; i++) {
		// Labels are tried in array order, so when two share a prefix the earlier one wins, and an
		// answer longer than a label never matches it. For example, with Continue and Exit, 'e' or
		// 'EXIT' returns Exit, 'c' returns Continue, and 'x' or 'exits' matches nothing, so the
		// prompt repeats.
		if (Ans.length() <= Buttons[i].length()) {
		    if (Ans.length() == Buttons[i].length())
		    {
			if (Ans.equalsIgnoreCase(Buttons[i]))
			    return(Buttons[i]);
		    } else if (Ans.equalsIgnoreCase(Buttons[i].substring(0, Ans.length())))
			return(Buttons[i]);
		}
	    }
	} // end loop
    }
}
