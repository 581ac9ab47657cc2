/*
 * Checkbox tied to a Product, with a second product slot and a boolean cbState kept apart from the
 * displayed state, since setState changes only the display. Every action event is consumed without
 * reaching the superclass while SolarisConfTaskPage.getNoEvents() is true.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Event;

 class OSCheckbox extends java.awt.Checkbox{
        public OSCheckbox(String label,  CheckboxGroup group, boolean state ,Product product) {
            super(label,group,state);
	    this.cbState = state;
	    // The static catalog is replaced each time a checkbox is constructed.
	    msgCatalog = new MessageCatalog("resources.GenieData");
	    this.prod = product;
        }

        static MessageCatalog msgCatalog = null;
        Product prod;
        private Product prodcopy;
	boolean cbState;

        public Product getProduct() {
            return prod;
        }

        public Product getProdcopy() {
            return prodcopy;
        }

        public void setProdcopy(Product product){
            this.prodcopy = product;
        }

	public boolean getInternalState() {	
	    return cbState;
	}

        public void setInternalState(boolean cbState) {
	    this.cbState = cbState;
	}

	public void setState(boolean b) {
	    super.setState(b);
	}


	public boolean handleEvent (Event evt) {
	    if ( evt.id == Event.ACTION_EVENT ) {
		if(SolarisConfTaskPage.getNoEvents()) {
		    return true;
		}
	    }
	    return super.handleEvent(evt);
	}

}
