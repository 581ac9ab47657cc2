package sunw.admin.avm.base;

import java.util.Observable;

/**
  * Use this class in a mix-in-style. The <tt>setChanged()</tt> and
  * <tt>clearChanged()</tt> methods in Observable are protected.
  * This proxy class creates and delegates calls of these methods.
  */

class ObservableProxy extends Observable {

    /**
     * This is widened to public so a holder of the proxy can mark it changed. Observable notifies
     * observers only after setChanged.
     */
    public void setChanged() {
        super.setChanged();
    }

    public void clearChanged() {
        super.clearChanged();
    }
}
