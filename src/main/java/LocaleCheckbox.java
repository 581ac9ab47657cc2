/*
 * A checkbox tied to a Locale, with a separate boolean that starts as the initial checked state
 * and afterwards changes only through setInternalState. Action events are swallowed while
 * SolarisConfTaskPage.getNoEvents() returns true.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Event;

class LocaleCheckbox extends Checkbox {
    public LocaleCheckbox (String data, CheckboxGroup group, 
                           boolean state, Locale locale) {
	super(data, group, state);
	lcbState = state;
	// Static, so each new checkbox replaces the catalog shared by all of them.
	msgCatalog = new MessageCatalog("resources.GenieData");
	this.locale = locale;
    }
    
    static MessageCatalog msgCatalog = null;
    Locale locale = null;
    boolean lcbState = false;
    

    public Locale getLocaleID() {
	return locale;
    }

    public boolean getInternalState() {
	return lcbState;
    }
	
    public void setInternalState(boolean state) {
	lcbState = state;
    }

    public boolean handleEvent(Event evt) {
        // Returning true marks the event handled, so the checkbox does not process it.
        if (evt.id == Event.ACTION_EVENT && SolarisConfTaskPage.getNoEvents())
            return true;
        return super.handleEvent(evt);
    }
}
