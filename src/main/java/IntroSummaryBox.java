/*
 * Shows a read-only text summary of the intro choices. The summary is rebuilt from the live
 * controls of tp's sections on each paint rather than stored when the box is built. The
 * placeholder passed at construction is replaced by the first paint.
 */
import java.awt.Graphics;
import java.awt.TextArea;

class IntroSummaryBox extends TextArea {
    static MessageCatalog msgCatalog = null; 
    IntroConfTaskPage tp;

    public IntroSummaryBox(IntroConfTaskPage tp)
	{
	    // The placeholder text is shown in a 10-row by 40-column area.
	    super("Summary of choices goes here", 10, 40);
	    msgCatalog = new MessageCatalog("resources.GenieData");
	    this.tp = tp;
	    setEditable(false);
	}
    
    public void paint(Graphics g)
	{
	    String text = "";
	
	    // cbgroup must have a selected box. CheckboxGroup.getCurrent returns null otherwise, and
	    // this line then throws NullPointerException.
	    text += msgCatalog.getMessage("Product Box:  ");
	    text += tp.sec1.cbgroup.getCurrent().getLabel().trim(); 
	    text += "\n";

	    // sec3 is read only on this branch, when tp.isEStarCompliant is true.
	    if (tp.isEStarCompliant == true) {
		// On/Off and Yes/No are chosen by comparing the selected label with the catalog text
		// IntroSection3 used to create it, so both must look up identical keys.
		if (tp.sec3.cbgWantEStar.getCurrent().getLabel().equals(msgCatalog.getMessage("  Turn Power Management On")))
		    text += msgCatalog.getMessage("Power Management:  On\n");
		else
		    text += msgCatalog.getMessage("Power Management:  Off\n");
		
		if (tp.sec3.cbgAskAgain.getCurrent().getLabel().equals(msgCatalog.getMessage("  Ask at each reboot.")))
		    text += msgCatalog.getMessage("Prompt for Power Management at each reboot:  Yes\n");
		else
		    text += msgCatalog.getMessage("Prompt for Power Management at each reboot:  No\n");
	    }

	    text += msgCatalog.getMessage("Root Password:  ");
	    // Only whether a password was typed is reported, never its text. An empty field adds the
	    // advice lines.
	    if (tp.sec2.passwdField.getText().equals("")) {
		text += msgCatalog.getMessage("NOT SUPPLIED\n");
		text += "\n";
		text += msgCatalog.getMessage("        We recommend that you supply a root password\n");
		text += msgCatalog.getMessage("        before continuing.  This will protect your\n");
		text += msgCatalog.getMessage("        system from unrestricted access.\n");
	    }
	    else {
		text += msgCatalog.getMessage("SUPPLIED\n");
	    }

            text += "\n\n";

	    // Comparing first means a repaint with unchanged choices leaves the text area's content
	    // untouched.
	    if (!text.equals(this.getText())) {
		this.setText(text);
	    }

	    super.paint(g);
	}    
}
