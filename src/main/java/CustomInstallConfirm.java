    /**
     * Fixes ConfigConfirm to the custom install confirmation type.
     */
    public class CustomInstallConfirm
        extends ConfigConfirm 
    {
	public CustomInstallConfirm() {
	    super( INSTALLCONFIRMTYPE.CUSTOMINSTALLCONFIRM) ;
	}
    }
