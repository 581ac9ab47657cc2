/**
  *
  *   This enum is used to distinguish what type
  * of Installation Confirm panel will be displayed.
  *
  **/
public class INSTALLCONFIRMTYPE {

    public final static INSTALLCONFIRMTYPE EASYINSTALLDETAILS = new INSTALLCONFIRMTYPE();
    public final static INSTALLCONFIRMTYPE EASYINSTALLCONFIRM = new INSTALLCONFIRMTYPE();
    public final static INSTALLCONFIRMTYPE CUSTOMINSTALLCONFIRM = new INSTALLCONFIRMTYPE();

    
    /**
     * The private constructor keeps the three constants above as the only instances, so they can
     * be compared with ==.
     */
    private INSTALLCONFIRMTYPE() { }    
}
