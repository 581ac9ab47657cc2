/*
 * Keeps an applet's main panel across restarts: start() looks up an earlier instance stored in
 * Context under the instance name, reuses its panel and calls copy(), or else builds the panel
 * once with onceOnlyInit() and stores itself. reset() removes the stored instance so the next
 * start() rebuilds.
 */
package sunw.admin.avm.base;

import java.awt.Panel;

public abstract class PersistentApplet extends AvmApplet {
    private static final String sccs_id = "@(#)PersistentApplet.java 1.10 96/10/02 SMI";

    public String getClassVersion() {
	return sccs_id;
    }

    private String _instanceName = new String(getClass().getName());
    private Panel _mainPanel;

    public void start() {
	PersistentApplet old = 
	    (PersistentApplet)Context.getProperty(getInstanceName());
	if (old != null) {
	    _mainPanel = old.getMainPanel();
	    if (_mainPanel != null) {
		add(_mainPanel);
		copy(old);
	    } else {
		// The stored instance has no panel, so it is dropped and start() runs again, now taking
		// the build path.
		restart();
	    }
	} else {
	    _mainPanel = onceOnlyInit();
	    add(_mainPanel);
	    Context.setProperty(getInstanceName(), this);
	}
    }

    public void reset() {
	Context.removeProperty(getInstanceName());
    }

    public void restart() {
	reset();
	start();
    }

    public void setInstanceName(String name) {
	_instanceName = new String(getClass().getName() + name);
    }

    public String getInstanceName() {
	return _instanceName;
    }

    // Methods that have to be overridden

    protected abstract Panel onceOnlyInit(); 

    // Methods that may be overridden.

    protected void copy(PersistentApplet old) {}

    // Methods that are handy.

    public Panel getMainPanel() {
	return _mainPanel;
    }
}
