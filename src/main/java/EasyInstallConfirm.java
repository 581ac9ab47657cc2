/**
 * This is the easy install confirmation page item.
 */
public class EasyInstallConfirm extends ConfigConfirm {
    /** Construct an ConfigConfirm descriptor object. */
    public EasyInstallConfirm() {
	// Only this confirm type distinguishes this item from other ConfigConfirm pages.
	super(INSTALLCONFIRMTYPE.EASYINSTALLCONFIRM);
    }

}
