package sunw.admin.avm.base;

import java.util.Observable;
import java.util.Observer;

/**
 * Pipe organizes relationships in data enhancing its flow.
 * <p>
 * Components of the same type of class can exchange information via a Pipe.
 * Instances of {@link Data} are both sources and terminuses for the
 * pipes role.  
 *
 * @see Data
 */

public abstract class Pipe extends Observable implements Observer {
    /**
     * The Data being watched between domains of execution.
     */
    protected Data data;
    
    private static final String sccs_id = "@(#)Pipe.java 1.11 96/10/04 SMI";
    
    /**
     * Create the Pipe given one end as one of it's components.
     * A clone of the Data is made and the Data is monitored for changes.
     *
     * @param theData end of Pipe to be managed
     * @see Observable
     */
    public Pipe(Data theData) {
	Assert.notNull(theData);
	// The pipe works on its own clone. Registering as an observer means that later changes to
	// theData arrive through update().
	data = (Data)theData.clone(); // Child can override.
	theData.addObserver(this);
    }
    
    /**
     * Create the piped instance by isolating the domains of execution.
     *
     * @param thePipe Pipe in other domain
     */
    public Pipe(Pipe thePipe) {
	Assert.notNull(thePipe);
	// Changes made on the other side arrive through thePipe.changed(), which passes that pipe's
	// getPipeData() as the argument.
	data = (Data)thePipe.getPipeData().clone(); // Doesn't force set!
	thePipe.addObserver(this);
    }	

    /**
     * Notifiy those that are observing us.
     *
     * @see Observable
     * @see Observer
     */
    protected void changed() {
	setChanged();
	// The data is passed as the notify argument because update() clones that argument when the
	// sender is a Pipe.
	notifyObservers(getPipeData());    
    }	

    /**
     * Get the Data that we are pipe monitoring.
     * Execution domains are implicitly crossed by the caller.  The
     * caller always gets a clone.
     * Provided the setter does Pipe.changed() at the right time, he can 
     * allow others to clone, work with copies and return them 
     * to the Pipe without 
     * race condition problems or knowing who is consuming his data.
     * Pretend that it makes a cross machine RPC call to get its value.
     */
    abstract public Data getPipeData();
    
    /** 
     * Observer interface.
     */
    public synchronized void update(Observable o, Object arg) {
	// This is here so I only have to implement getter for Pipe with data. 
	if (o instanceof Data)
	    data = (Data)((Data)o).clone();
	else if (o instanceof Pipe)
	    data = (Data)((Data)arg).clone();
	// Whichever side sent the change, data now holds a fresh clone, so the subclass only has to
	// push it onward.
	updatePipeData();
    }
    abstract protected void updatePipeData();
	    
    /** 
     * {@link sunw.admin.avm.base.Sccs Sccs} interface.
     */
    public String getClassVersion() {
	return sccs_id;
    }
}
