/*
 * Builds the profile-location step of a task screen by doing all its work in the constructor. The
 * directions column holds a section number, short instructions, two checkboxes in one group and a
 * text field for a server path. The graphics column has a black background, a logo at the top and
 * a blue help panel in the centre. The fields keep references to the input controls. The logo is
 * loaded relative to the applet's document base, and a load failure is only printed.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.ImageCanvas;
import sunw.admin.avm.base.InsetPanel;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.RowLayout;
import sunw.admin.avm.base.TaskSection;

/* 
 * Creates the section of the location: either floppy or server path
 */
class ProfSection2 extends TaskSection
{
	Button	infoButton;
	Applet	applet;
	TextField	profilePathField;
	Choice	destinationChoice;
	/**
	 * The group lets only one of floppyCheckBox and pathCheckBox be selected. pathCheckBox is
	 * created selected, so the server directory is the starting choice.
	 */
	CheckboxGroup	cbgroup;
	Checkbox	floppyCheckBox;
	Checkbox	pathCheckBox;
	
	public ProfSection2(Applet applet)
		{
		super();

		this.applet = applet;

		Panel graphicsPanel = getGraphicsPanel();
		Container directionsPanel = getDirectionsPanel();
		directionsPanel.setLayout( new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND,0,0 ) );

		Image image = null;

		graphicsPanel.setBackground(Color.black);
		Insets insets = new Insets(0,0,0,0);
		((InsetPanel)graphicsPanel).setInsets(insets);
		graphicsPanel.setLayout(new BorderLayout());

		//Section # is just as string label next to the directions 
		Label sectionLabel = new Label( "1." );
		sectionLabel.setFont((Font)Context.getProperty("sectionNumFont"));
		directionsPanel.add(sectionLabel);
		
		GenieHorizontalSeparator sep = new GenieHorizontalSeparator();
		directionsPanel.add(sep);
		directionsPanel.add(new Label(""));
		TextPanel descTP = new TextPanel();
		descTP.setMaxWidth("Specify the location of the Custom Jumpstart               ");
		descTP.addText("Specify the location of the Custom Jumpstart");
		descTP.addText("profile you want to create.");
		descTP.addBreak();
		directionsPanel.add(descTP);
		cbgroup = new CheckboxGroup();
		Container temp = new Panel();
		temp.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
		temp.add(new Label(""));
		floppyCheckBox = new Checkbox("  Floppy          (NOT ACTIVE FOR BETA)",cbgroup,false);
		// The box stays in cbgroup but is disabled, so the user can pick only the server-directory
		// option.
		floppyCheckBox.disable();
		temp.add(floppyCheckBox);
		directionsPanel.add(temp);


		temp = new Panel();
		temp.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
		temp.add(new Label(""));
		pathCheckBox = new Checkbox("  Directory on Server:",cbgroup,true);
		temp.add(pathCheckBox);
		directionsPanel.add(temp);
		
		InsetPanel inpan = new InsetPanel();
		// The 48-pixel left inset sets the path field in from the checkbox rows above it, against
		// 20 on the right.
		inpan.setInsets(new Insets(10,48,10,20));
		inpan.setLayout(new ColumnLayout());
		
		profilePathField = new TextField(20);
      inpan.add(profilePathField);
		directionsPanel.add(inpan);

		// If getImage throws, image stays null and the ImageCanvas below is built with null.
		try {
			image = Context.getImage(this.applet.getDocumentBase(),
				  "images/taskLogo.gif", this.applet);
		}
		catch (Exception e) {
			System.err.println(e);
		}
		ImageCanvas logoCanvas = new ImageCanvas(image);
		graphicsPanel.add("North", logoCanvas);

		InsetPanel inpan2 = new InsetPanel();
		inpan2.setInsets(new Insets(15,15,15,15));
		inpan2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));	
		TextPanel desc2TP = new TextPanel();
		desc2TP.setMaxWidth("wwwwwwwwwwwwwwwww");
		desc2TP.setFont(new Font("Dialog", Font.BOLD, 12));
		desc2TP.setBackground(Color.blue);
		desc2TP.setForeground(Color.white);
		desc2TP.addText("Floppy:  Insert a formatted");
		desc2TP.addText("diskette into the drive.");
		desc2TP.addBreak();
		desc2TP.addText("Directory on Server: Type");
		desc2TP.addText("an absolute pathname to a");
		desc2TP.addText("particular server directory.");
		inpan2.add(desc2TP);
		inpan2.setBackground(Color.blue);
		// The help panel goes in the centre under the logo, and its blue background matches inpan2
		// around it.
		graphicsPanel.add("Center", inpan2);
	}
}
