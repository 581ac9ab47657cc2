import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Event;
import java.util.Enumeration;
import java.util.Vector;

/**
 *  This class is an extended Checkbox object that stores some product data
 *  to keep track of state changes when differente pages are processed
 *  by the SolsticeConfTaskPage class. It also manages the list of Locale objects
 *  associated to the current product.
 */
class ProdCheckbox extends Checkbox {
	
  // Message Catalog for Labels
  static MessageCatalog msgCatalog = null;
  Product prod;
  private Product prodcopy;
  Vector supportedLocales;

  // internal state: needed because the page event mechanism may cancel the
  // execution of handleEvent method if the user has pressed the back button.
  boolean cbState;

 public Product getProduct() {
	return prod;
  }
  public Product getProdcopy() {
  	return prodcopy;
  }
  public void setProdcopy(Product p) {
  	prodcopy = p;
  }
  public boolean getInternalState() {
  	return cbState;
  }
  public void setInternalState(boolean state) {
  	cbState = state;
  }
  public Vector getLocales() {
  	return supportedLocales;
  }
  
  public void enableLocales() {
  	Enumeration e = supportedLocales.elements();
  	while (e.hasMoreElements()) {
  		ProdLocaleCheckbox cb = (ProdLocaleCheckbox) e.nextElement();
  		cb.enable(true);
  		// Enabling also selects the applet's default locale, in both the box and its internal
  		// state.
  		if (cb.getTheLocale().getID().equalsIgnoreCase(KnowledgeApplet.getDefaultLocale())) {
  			cb.setState(true);
  			cb.setInternalState(true);
  		}
  	}
  }
  public void disableLocales() {
  	Enumeration e = supportedLocales.elements();
  	while (e.hasMoreElements()) {
  		ProdLocaleCheckbox cb = (ProdLocaleCheckbox) e.nextElement();
  		cb.enable(false);
  		cb.setState(false);
  		cb.setInternalState(false);
  	}
  }
  public int getNumSelectedLocales() {
  	int n = 0;
  	Enumeration e = supportedLocales.elements();
  	while (e.hasMoreElements()) {
  		ProdLocaleCheckbox cb = (ProdLocaleCheckbox) e.nextElement();
  		if (cb.getState())
  			n++;
  	}
  	return n;
  }
  public String[] getSelectedLocales() {
  	Enumeration e = supportedLocales.elements();
	// The array is sized by a separate count. Both passes use getState, so they agree as long as
	// no state changes in between.
	String[] selectedLocales = new String[getNumSelectedLocales()];
	int i = 0;
  	while (e.hasMoreElements()) {
  		ProdLocaleCheckbox cb = (ProdLocaleCheckbox) e.nextElement();
  		if (cb.getState()) {
  			selectedLocales[i] = cb.getTheLocale().getID();
  			i++;
  		}
  	}
  	return selectedLocales;
  }
  /**
   * Offers only the locales in the applet's list whose IDs the product supports. IDs are compared
   * case-insensitively, and the applet's list order is kept.
   */
  public ProdCheckbox(String prodname, CheckboxGroup cbg, boolean state, Product pr) {
    super(prodname, cbg, state);
	cbState = state;
	
	/* get message catalogs */
    msgCatalog = new MessageCatalog("resources.GenieData");

  	prod = pr;
  	supportedLocales = new Vector();
  	String[] locale_ids = prod.getSuppLocales();
  	Locale curr;
  	Vector loc_list = KnowledgeApplet.getLocaleList();
  	Enumeration e = loc_list.elements();
  	while (e.hasMoreElements()) {
  		curr = (Locale) e.nextElement();
  		boolean found_it = false;
  		for (int i = 0; i < locale_ids.length; i++) {
  			if (curr.getID().equalsIgnoreCase(locale_ids[i])) {
  				found_it = true;
  				break;
  			}
  		}
  		if (found_it) {
  			boolean tmpstate = false;

  			// In the case that this is an original product, if this locale
  			// is already requested for the product, give the corresponding
  			// check box that state.
  			if ((prod.orig) &&
  				(prod.isARequestedLocale (curr.getID()))) {
  					tmpstate = true;
  			}
  			
  			// No CheckboxGroup is given, so several locales can be selected at once.
  			ProdLocaleCheckbox cbl = 
  			  new ProdLocaleCheckbox(curr.getDesc(), null,
				tmpstate, curr, this);
  			// Locales of a product that is not original stay disabled.
  			if (!prod.orig) {
  				cbl.enable(false);
  			}
  			supportedLocales.addElement(cbl);
  		}
  	}
  }

  /*
   * toggle the state ourselves while page events are suppressed
   */
  public boolean handleEvent(Event evt) {
	if (evt.id == Event.ACTION_EVENT) {
		// While page events are suppressed, the box toggles itself and keeps the new value in
		// cbState. Returning true stops the superclass from handling the event.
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
