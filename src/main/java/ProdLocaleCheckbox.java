import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Event;

/**
 * This class is an extended Checkbox object that stores some locale data
 * to keep track of state changes when differente pages are processed
 * by the SolsticeConfTaskPage class.
 */
class ProdLocaleCheckbox extends Checkbox {
	
  // Message Catalog for Labels
  static MessageCatalog	msgCatalog = null;
  /**
   * The product checkbox whose locale list holds this box.
   */
  ProdCheckbox prodCheckBox;
  Locale locale;

  // internal state: needed because the page event mechanism may cancel the
  // execution of handleEvent method if the user has pressed the back button.
  boolean lcbState;

  public ProdCheckbox getProdCheckbox() {
  	return prodCheckBox;
  }
  public Locale getTheLocale() {
  	return locale;
  }
  public boolean getInternalState() {
  	return lcbState;
  }
  public void setInternalState(boolean state) {
  	lcbState = state;
  }
  public ProdLocaleCheckbox(String desc, CheckboxGroup cbg, boolean state, Locale loc, ProdCheckbox pcb) {
    super(desc, cbg, state);
	// lcbState starts out equal to the shown state.
	lcbState = state;

	/* get message catalogs */
    msgCatalog = new MessageCatalog("resources.GenieData");

  	prodCheckBox = pcb;
  	locale = loc;
  }

  /*
   * toggle the state ourselves while page events are suppressed
   */
  public boolean handleEvent(Event evt) {
	if (evt.id == Event.ACTION_EVENT) {
		// Same handling as ProdCheckbox: while page events are suppressed, toggle both the state
		// and lcbState. Return true so the superclass does not see the event.
		if(SolsticeConfTaskPage.getNoEvents() == true) {
			boolean st = this.getState();

			// To handle an error resulting from waking the GUI too fast,
			// where the user presses the back button before the check boxes
			// react to the given state, we need to keep an internal state.
			// This way, even if handleEvent gets called wihtout processing
			// the given action, the changes are preserved when the
			// notification is finally sent after the user presses Next.

			this.setState (!st);
			this.setInternalState (!st);
			return true;
		}
	}

	return super.handleEvent(evt);
  }
}
