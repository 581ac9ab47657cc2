/*
 * Builds a modeless find dialog with three parts: a radio pair that chooses between free text and
 * objects, a QueryBuilder for criteria, and a row of Find, Find Next, Cancel and Help buttons
 * under an etched separator. Choosing the text radio enables the text field, and choosing objects
 * disables it. reset puts the widgets back in that starting state. The dialog does not handle
 * button presses itself: action passes them to the owner's event handling, which decides what each
 * button does and can read the criteria through getExpression or getQueryBuilder.
 */
package sunw.admin.avm.base;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;

public class FindDialog extends Dialog{
    private static final java.lang.String sccs_id = 
	"@(#)FindDialog.java 1.10 96/10/02 SMI";

    private CheckboxGroup checkboxGroup;

    private QueryBuilder queryBuilder;
    private Panel buttonPanel;

    /**
     * Passed to the QueryBuilder as its statement count; the three-argument constructor passes 0.
     */
    private int maxStatements;

    public Checkbox textCheckbox;
    public Checkbox objectsCheckbox;

    public TextField textField;

    public Button findButton;
    public Button findNextButton;
    public Button cancelButton;
    public Button helpButton;

    public FindDialog(Frame f, String title, QuerySpace space) {
	this(f,title,space, 0);
    }

    public FindDialog(Frame f, String title, QuerySpace space, int nStatements) {
	// The false argument makes the dialog modeless, so the owner frame keeps getting input while
	// the dialog is shown.
	super(f, title, false);

	this.maxStatements = nStatements;

	setLayout(new BorderLayout());

	InsetPanel iPanel = new InsetPanel();
	iPanel.setInsets(new Insets(8,8,4,8));
	iPanel.setLayout(new BorderLayout());

	Panel panel = new Panel();
	panel.setLayout(new BorderLayout());

	Panel tPanel = new Panel();
	tPanel.setLayout(new BorderLayout());

	checkboxGroup = new CheckboxGroup();
	textCheckbox = new Checkbox("Text:", checkboxGroup, false);
	textField = new TextField(40);
	// The field starts disabled because the Objects radio starts selected; action and reset keep
	// the field's enabled state in step with the selected radio.
	textField.disable();

	Panel t1Panel = new Panel();
	t1Panel.setLayout(new BorderLayout());

	t1Panel.add("West",textField);

	tPanel.add("West",textCheckbox);
	tPanel.add("Center",t1Panel);

	panel.add("North",tPanel);

	Panel oPanel = new Panel();
	oPanel.setLayout(new BorderLayout());

	objectsCheckbox = new Checkbox("Objects", checkboxGroup, true);

	oPanel.add("West",objectsCheckbox);

	panel.add("South",oPanel);

        iPanel.add("North",panel);

	// The criteria editor fills the centre, between the radio area above and the buttons below.
	queryBuilder = new QueryBuilder(space,"Criteria", maxStatements);

	iPanel.add("Center",queryBuilder);

	InsetPanel sPanel = new InsetPanel();
	sPanel.setInsets(new Insets(6,0,0,0));
	sPanel.setLayout(new BorderLayout());

	HorizontalSeparator separator;
	separator = new HorizontalSeparator(3,ETCHING.IN);

	sPanel.add("North", separator);

	buttonPanel = new Panel();
	buttonPanel.setLayout(new ButtonLayout());

	findButton = Util.Button("Find");
	findNextButton = Util.Button("Find Next");
	cancelButton = Util.Button("Cancel");
	helpButton = Util.Button("Help");

	buttonPanel.add(findButton);
	buttonPanel.add(findNextButton);
	buttonPanel.add(cancelButton);
	buttonPanel.add(helpButton);
		      
	sPanel.add("Center",buttonPanel);

        iPanel.add("South",sPanel);

	add("Center",iPanel);
    }

    public void reset() {
	textField.setText("");
	textField.disable();
	textCheckbox.setState(false);
	objectsCheckbox.setState(true);
	queryBuilder.reset();
    }

    public QueryBuilder getQueryBuilder() {
	return queryBuilder;
    }

    public boolean action(Event ev, Object obj){
	// Every button press goes to the parent frame through postEvent, and its result is returned,
	// so the event counts as handled only if the parent handles it.
	if (ev.target instanceof Button){
	    Component parent = getParent();
	    return parent.postEvent(ev);
	}
	// Only the radio clicks are handled here; they enable or disable the text field and report the
	// event as handled.
	if (ev.target == textCheckbox){
	    textField.enable();
	    return true;
	}
	if (ev.target == objectsCheckbox){
	    textField.disable();
	    return true;
	}
	return false;
    }
	
    public String getClassVersion(){
	return "@(#)FindDialog.java 1.10 96/10/02 SMI";
    }

    public synchronized Object[] getExpression() {
	return queryBuilder.getExpression();
    }
}
