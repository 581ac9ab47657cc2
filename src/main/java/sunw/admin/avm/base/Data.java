package sunw.admin.avm.base;

import java.util.Enumeration;
import java.util.Observable;

/**
  * Abstract class for a GUI-free container of data objects.
  * <p>
  * A Data employs the observer/observable paradigm in messaging to its 
  * Watchers, so a Data can be updated asynchronously with respect to 
  * its watchers.
  */
public abstract class Data extends Observable implements Cloneable {

    /** SCCS ID string */
    private static final String sccs_id =
	"@(#)Data.java 1.10 96/10/02 SMI";

    /**
      * The clone() operation defines which data shall be shared, 
      * uniquely copied or ignored from a current instance to a new one.
      * @return a new Data instance.
      */
    public abstract Object clone();

    /**
     * Subclasses enumerate the data objects they contain.
     */
    public abstract Enumeration elements();

/**
  * Notify Watchers that the object has changed.
  * @see java.util.Observer#update
  */
    public void changed() {
	// setChanged must come first: Observable.notifyObservers does nothing unless the changed flag
	// is set, and it clears the flag afterwards.
	setChanged();
	notifyObservers();
    }

/**
  * Notify Watchers that the object has changed.
  * @param arg some object
  * @see java.util.Observer#update
  */
    public void notify(Object arg) {
	// Same as changed(), but arg reaches each Observer's update.
	setChanged();
	notifyObservers(arg);
    }

    public String getClassVersion() {
	return sccs_id;
    }
}
