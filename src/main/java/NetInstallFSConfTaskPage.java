/*
 * Drives a wizard page of three sections for laying out file systems: section "1" holds a choice
 * group, "1.1" an editable table of file systems, and "2" follows. Back and Next move between
 * sections by index and jump over 1.1 when the selected choice in section 1 is labelled "  No".
 * Add and Modify in 1.1 open a dialog through editFSEntry, and the OK branch in handleEvent writes
 * a name and size row back into the table. The field conf is set when editFSEntry opens a dialog
 * and cleared when it is closed, and entryBeingEdited carries the target row from editFSEntry to
 * that OK branch.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Event;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Enumeration;
import java.util.Vector;

import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.FieldLayout;
import sunw.admin.avm.base.Util;

class NetInstallFSConfTaskPage extends GenieTaskPage {
   Panel bp;
   FileSysSection4 sec4;
   FileSysSection4_1 sec4_1;
   FileSysSection6 sec6;
   Profile profile;

   /**
    * The open add/modify dialog, or null; Add and Modify events are ignored while it is non-null.
    */
   GenieConfirmDialog conf = null;
   Applet applet;
   TextField nameField;
   MyIntegerField sizeField;

   /**
    * Table row the dialog is editing, or -1 when OK should append a new row; set back to -1 after
    * OK.
    */
   int entryBeingEdited = -1;

   public NetInstallFSConfTaskPage(Applet applet) {
      this.profile = KnowledgeApplet.getProfile();

      this.applet = applet;

      // Set page title
      setTitle("Lay Out File Systems");

      // Set the section number font in the Context
      Context.setProperty("sectionNumFont", 
         new Font("Dialog", Font.ITALIC, 18));

      // Create sections
      sec4 = new FileSysSection4(applet);
      sec4_1 = new FileSysSection4_1(applet, this);
      sec6 = new FileSysSection6(applet, this);

      // Add sections to page
      addSection("1", sec4);
      addSection("1.1", sec4_1);
      addSection("2", sec6);

      // Fills the file system table once all three sections are on the page.
      sec4_1.updateTable();
   }

   /**
    * Handles codes 0 cancel, 1 help, 2 back, 3 next and 4 finish; every code, handled here or not,
    * is then passed to the superclass.
    */
   public void buttonPress(int button) {
      int currentSection = getCurrentSection();

      switch (button) {

      // Help
      case 1:
         break;

      // Back; skips section 1.1 when "No" is selected in section 1
      case 2:
         // Row buttons are disabled on leaving a section; only a new table selection event enables
         // them again.
         sec4_1.modifyButton.disable();
         sec4_1.removeButton.disable();
         // Sections are indexed 0, 1, 2 for "1", "1.1", "2"; from index 2 with "  No" selected
         // this steps twice, 2 to 0, skipping 1.1.
         if (currentSection == 2 
	    && sec4.cbgroup.getCurrent().getLabel().equals("  No")) 
	    currentSection--;
         currentSection--;
         this.show(currentSection);
         break;

      case 3:
         // Show the next section; skips section 1.1 when "No" is selected
         sec4_1.modifyButton.disable();
         sec4_1.removeButton.disable();
         // From index 0 with "  No" selected the index goes 0 to 1 to 2, so section 2 is shown
         // next.
         if (currentSection == 0 
	    && sec4.cbgroup.getCurrent().getLabel().equals("  No")) 
	    currentSection++;
         currentSection++;
         this.show(currentSection);
         break;

      // Finish
      case 4:

         popdown();
         break;

      // fall through is intentional 
      case 0:
         // Discards pending profile edits, then falls into default; saveProfile is the call that
         // applies them instead.
         KnowledgeApplet.getProfile().resetChanges();

      default:
         break;
      }
      super.buttonPress(button);
   }

   public void saveProfile() {
      profile.applyChanges();
   }

   public boolean handleEvent(Event event) {
      switch (event.id) {

      case Event.MOUSE_UP:
         if (event.target == getBackButton()) {
	    buttonPress(2);
	 } else if (event.target == getNextButton()) {
	    // Next acts as Finish on the last section.
	    if (onLastPage()) {
	       buttonPress(4);
	    } else {
	       buttonPress(3);
	    }
	 } else if (event.target == getCancelButton()) {
	    // Cancel resets changes through code 0 and also closes the page here.
	    buttonPress(0);
	    popdown();
	 } else if (event.target == getHelpButton()) {
            buttonPress(1);
         }
	 // Every mouse-up is consumed, whether or not it hit a navigation button.
	 return true;

      case Event.LIST_SELECT:
         if (event.target == sec4_1.fsTable) {
	    sec4_1.modifyButton.enable();
            sec4_1.removeButton.enable();
	    return true;
         }

      case Event.LIST_DESELECT:
         if (event.target == sec4_1.fsTable) {
            sec4_1.modifyButton.disable();
            sec4_1.removeButton.disable();
            return true;
         }

      case Event.ACTION_EVENT:
         if (event.target == sec4.infoButton || 
            event.target == sec4_1.infoButton || 
            event.target == sec6.infoButton) {
            // All three info buttons open the same help URL in a browser window named "help".
            Util.findApplet(this).getAppletContext().showDocument(Config.solarisHelpURL, "help");
            return true;
         }

	 if (event.target == sec4_1.addButton) {
	    // Ignored while a dialog is already open, so only one edit runs at a time.
	    if (conf == null) editFSEntry(-1);
	    return true;
	 }

         if (event.target == sec4_1.modifyButton) {
            // Edits whichever row the table reports as selected; Modify is enabled only after a
            // selection event on the table.
            if (conf ==  null) editFSEntry(sec4_1.fsTable.getSelectedIndex());
	    return true;
         }

	 if (conf != null) {
	    if (event.target == conf.okButton) {
	       Vector temp = new Vector();
	       temp.addElement(nameField.getText());
	       // Size is stored as the typed number plus " MB    "; editFSEntry reads it back by
	       // cutting at the first space, so "512 MB    " gives "512".
	       temp.addElement(sizeField.getText() + " MB    ");
	       if (entryBeingEdited == -1)
	          sec4_1.fsTable.addRow(temp);
	       else
	          sec4_1.fsTable.replaceRow(temp, entryBeingEdited);
	       entryBeingEdited = -1;
	    }
	    // Both OK and Cancel close and dispose the dialog and clear conf, so Add and Modify
	    // respond again.
	    if (event.target == conf.cancelButton || 
	       event.target == conf.okButton) {
               conf.hide();
               conf.dispose();
               conf = null;
               return true;
	    }
	 }
      default:
         break;
      }

      return super.handleEvent(event);
   }

   /**
    * Opens the add or modify dialog; -1 means add with empty fields, any other value is a table
    * row whose name and size prefill the fields.
    */
   public void editFSEntry(int entryBeingEdited) {
      String fsName = "";
      String fsSize = "";
      this.entryBeingEdited = entryBeingEdited;

      if (entryBeingEdited != -1) {
         Enumeration e = sec4_1.fsTable.getRow(entryBeingEdited).elements();
         if (e.hasMoreElements()) {
            fsName = (String)
	       e.nextElement();
	 }
	 if (e.hasMoreElements()) {
	    String temp = (String)
	       e.nextElement();
	    fsSize = temp.substring(0, temp.indexOf(' '));
	 }
      }

      Panel msg = new Panel();
      msg.setLayout(new FieldLayout());

      Label nameLabel = new Label("File System Name:", Label.RIGHT);
      Font labelFont = (Font) Context.getProperty("labelFont");
      nameLabel.setFont(labelFont);
      msg.add("Label", nameLabel);
      nameField = new TextField(fsName, 32);

      // The "swap" and "/" entries keep their names; only their size can be changed.
      if (fsName.equals("swap") || fsName.equals("/"))
         nameField.disable();
      msg.add("Field", nameField);

      Label sizeLabel = new Label("File System Size:", Label.RIGHT);
      sizeLabel.setFont(labelFont);
      msg.add("Label", sizeLabel);
      sizeField = new MyIntegerField(fsSize, 8);
      msg.add("Field", sizeField);

      String confTitle;
      if (entryBeingEdited == -1) confTitle = "Add File System";
      else confTitle = "Modify File System";

      conf = new GenieConfirmDialog(Util.findFrame(this), confTitle);
      Container container = conf.getMessagePanel();
      container.setLayout(new BorderLayout());
      container.add("Center", msg);
      conf.validate();
      conf.pack();
      conf.finalInit();
      conf.pack();
      conf.show();
   }
}
