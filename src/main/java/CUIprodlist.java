/*
 * CUIprodlist prints the products that are to be installed, with a
 * status symbol next to each product.
 */

public class CUIprodlist {

        // public methods:

        public CUIprodlist() {
                // Printing happens in the constructor: one line per InstallEngine.ObjList entry,
                // giving its status symbol, product name and any non-English locales.
                System.out.println("");
                System.out.println("You have chosen to install the following software products:");
                System.out.println("");

                // print out list of products:
                for (int i = 0; i < InstallEngine.ObjList.length; i++) {
			System.out.print(getSymbol(InstallEngine.ObjList[i]) +
					InstallEngine.ObjList[i].getProdname() + 
					getLocale(InstallEngine.ObjList[i]));

			System.out.println("");
                }
                System.out.println("");
        }

        public void setStatusLine(String string) {
                System.out.println(string);
        }

        /**
         * Flushing makes each progress dot appear at once, since print adds no newline.
         */
        public void printDot() {
		System.out.print(".");
		System.out.flush();
	}

        /*
         * CUI properties:
         */
	private static String Skip = "  [   ]  ";
	private static String Notdone = "         ";
	private static String Fail = "  [ ? ]  ";
	private static String Done = "  [ X ]  ";

	private String getSymbol(InstallObj obj) {
		// Status 2 maps to Skip, 4 to Fail, 0 to Done, and any other value to blank padding.
		if (obj.getStatus() == 2)
			return Skip;
		else if (obj.getStatus() == 4)
			return Fail;
		else if (obj.getStatus() == 0)
			return Done;
		else
			return Notdone;
	}

	/**
	 * For locales {English, French, German} this returns ' (French, German)'; if English is the
	 * only locale, or there are none, it returns an empty string.
	 */
	private String getLocale(InstallObj obj) {
		String locales[] = obj.getReqLocales();
		String ret = null;
		for (int j = 0; j < locales.length; j++) {
			if (locales[j].compareTo("English") != 0) {
				if (ret == null)
					ret = locales[j];
				else
					ret += ", " + locales[j];
			}
		}
		if (ret != null)
			return " (" + ret + ")";
		else
			return "";
	}
}
