/*
 * Wraps wait and notify on one object. monitorWait sets isWaiting and blocks until monitorSignal
 * clears the flag and wakes one waiting thread.
 */
package sunw.admin.avm.base;

class Monitor {

    private static final String sccs_id = "@(#)Monitor.java 1.4 96/10/02 SMI";
    private boolean isWaiting = false;

    public Monitor() {}

    public synchronized void monitorWait()
	throws InterruptedException {
	isWaiting = true;
	wait();
    }

    public synchronized void monitorSignal() {
	isWaiting = false;
	notify();
    }

    public synchronized boolean isWaiting() {
	return isWaiting;
    }

    public String getClassVersion() {
	return sccs_id;
    }
}
