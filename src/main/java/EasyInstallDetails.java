/**
 * This is the easy install details page item.
 */
public class EasyInstallDetails extends ConfigConfirm {
    /** Construct an ConfigConfirm descriptor object. */
    public EasyInstallDetails() {
	// Only this details type distinguishes this item from other ConfigConfirm pages.
	super(INSTALLCONFIRMTYPE.EASYINSTALLDETAILS);
    }

}
