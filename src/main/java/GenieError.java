/*
 * Carries one validation result for the installer screens: an integer code from the constants
 * below, plus an ordered list of detail values whose meaning and positions depend on the code. A
 * checker calls reset, sets a code and appends details in the order setDisplayMsg expects.
 * setDisplayMsg then reads the details by position and writes localized paragraphs, breaks and
 * list items into a TextPanel. The message catalog is static, so every instance shares whichever
 * catalog the last constructor created.
 */
import java.util.Vector;

public class GenieError {

  public GenieError() {

    // Each construction replaces the static catalog that all instances read; reset then gives this
    // instance a fresh code and list.
    msgCatalog = new MessageCatalog("resources.GenieData");
    reset();
  }

  /**
   * These are the codes setDisplayMsg switches on through the matching literals 0 to 12; any other
   * code leaves the panel unchanged.
   */
  public final static int SUCCESS = 0;
  public final static int PROD_NEEDS_MORE_OS = 1;
  public final static int CORE_OS_NOT_VALID = 2;
  public final static int OS_NOT_VALID = 3;
  public final static int NOT_ENOUGH_FS_SPACE = 4;
  public final static int MISSING_PROD_DEPEND = 5;
  public final static int BAD_FS_SIZE = 6;
  public final static int CANT_DELETE_FS = 7;
  public final static int CANT_CHANGE_FS_SIZE = 8;
  public final static int PRODS_CANT_HAVE_CORE = 9;
  public final static int HIT_PROD_LOCALE_DEPEND = 10;
  public final static int HIT_OS_LOCALE_DEPEND = 11;
  public final static int NEED_MORE_AC_SPACE = 12;

  static MessageCatalog msgCatalog = null;

  /**
   * Holds the detail values for the current code, mostly Strings; HIT_PROD_LOCALE_DEPEND stores
   * Product objects after its first entry.
   */
  private Vector v;
  private int errorCode;

  /**
   * Returns the live list, so changes made through it show up in setDisplayMsg until reset swaps
   * in a new list.
   */
  public Vector getInfoVector() {
    return v;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int code) {
    errorCode = code;
  }

  /**
   * Replaces the list instead of clearing it, so a Vector obtained earlier from getInfoVector
   * keeps its old entries.
   */
  public void reset() {
    errorCode = SUCCESS;
    v = new Vector();
  }

  public void appendInfo(Object obj) {
    v.addElement(obj);
  }

  /**
   * Vector.setElementAt only overwrites an existing slot; a loc at or past getInfoSize throws
   * ArrayIndexOutOfBoundsException, so entries must be appended first.
   */
  public void setInfoAt(Object obj, int loc) {
    v.setElementAt(obj, loc);
  }

  public int getInfoSize() {
    return v.size();
  }

  /**
   * Returns true for any code other than SUCCESS, including codes that setDisplayMsg does not
   * handle.
   */
  public boolean hasError() {

    boolean rc = false;

    if (errorCode != SUCCESS)
      rc = true;

    return rc;
  }

  /**
   * Each case reads the detail list at fixed positions, so the list must hold at least the entries
   * that case indexes or elementAt throws; SUCCESS adds nothing.
   */
  public void setDisplayMsg(TextPanel tp) {

    String str1, str2, str3;

    int i;
    switch (errorCode) {
      case 0: /* SUCCESS */
        // do nothing
        break;

      // Expects the needed group, the current selection and the product at positions 0, 1 and 2;
      // the product is placed first in the text, so the opening line names the product, then the
      // needed group, then the current group.
      case 1: /* PROD_NEEDS_MORE_OS */
        str1 = (String) v.elementAt(0); // group needed
        str2 = (String) v.elementAt(1); // current selection
        str3 = (String) v.elementAt(2); // product
        tp.addText(msgCatalog.getFormattedMessage(
                "This product, {0}, requires the ''{1}''.  You currently have the ''{2}'' selected.",
                str3, str1, str2));
        tp.addBreak();
        tp.addText(msgCatalog.getMessage(
                "If you would like to install this product with the required Solaris software group, click OK."));
        tp.addBreak();
        tp.addText(msgCatalog.getFormattedMessage(
                "If you would like to retain the ''{0}'' and not install {1}, click Cancel.",
                str2, str3));
        break;

      case 2: /* CORE_OS_NOT_VALID */
        tp.addText(msgCatalog.getMessage(
                "If you select the Core Solaris Software Group, Solaris Web Start will be unable to install any co-packaged software products. This is because Solaris Web Start requires Java, which is not present in the Core Solaris Software Group."));
        tp.addBreak();
        tp.addText(msgCatalog.getMessage(
                "If you want to install the Core Solaris Software Group and not install any co-packaged products, click OK."));
        tp.addBreak();
        tp.addText(msgCatalog.getMessage(
                "If you want to install the selected products with a different Solaris software group, click Cancel."));
        break;

      // Positions 0 and 1 are fixed; every entry from position 2 on is a product name listed under
      // the opening text, and position 1 fills the OK line.
      case 3: /* OS_NOT_VALID */
        str1 = (String) v.elementAt(0);
        // v.elementAt(1) = selected group
        str2 = (String) v.elementAt(1);

        tp.setListItemPrefix("      ");
        tp.addText(msgCatalog.getMessage(
                "The following co-packaged software product(s) require a different Solaris software group from the one you have selected."));

        for (i = 2; i < v.size(); i++) {
          str3 = (String) v.elementAt(i);
          tp.addListItem(str3);
        }
        tp.addBreak();
        tp.addText(msgCatalog.getFormattedMessage(
                "If you want to install the ''{0}'' and not install the products above, click OK.",
                str2));
        tp.addBreak();
        tp.addText(msgCatalog.getMessage(
                "If you want to retain the above products, click Cancel."));
        break;

      case 4: /* NOT_ENOUGH_FS_SPACE */
        str1 = (String) v.elementAt(0);
        str2 = (String) v.elementAt(1);
        tp.addText(msgCatalog.getMessage(
                "Sorry, the selected software cannot be installed because there is not enough disk space."));
        break;

      case 5: /* MISSING_PROD_DEPEND */
        str1 = (String) v.elementAt(0);
        str2 = (String) v.elementAt(1);
        tp.addText(msgCatalog.getFormattedMessage(
                "Selecting ''{0}'' requires that you select ''{1}''.", str1,
                str2));
        break;

      // Entries come in triples of file system, required MB and current size. The loop's own i++
      // plus the two ++i reads advance i by three per item, so ["/usr","500","300"] gives one list
      // item, and a length that is not a multiple of three makes elementAt throw.
      case 6: /* BAD FS_SIZE */
        tp.setListItemPrefix("      ");
        tp.addText(msgCatalog.getMessage(
                "This software requires that you increase the size of one or more file systems:"));
        for (i = 0; i < v.size(); i++) {
          str1 = (String) v.elementAt(i);
          str2 = (String) v.elementAt(++i);
          str3 = (String) v.elementAt(++i);
          tp.addListItem(msgCatalog.getFormattedMessage(
                  "''{0}'' must be {1} MB (currently {2})", str1, str2, str3));
        }

        tp.addBreak();
        tp.addText(msgCatalog.getMessage(
                "Return to the Lay Out File Systems Step to set these file systems to the correct sizes."));

        break;

      case 7: /* CANT_DELETE_FS */
        str1 = (String) v.elementAt(0);
        tp.addText(msgCatalog.getFormattedMessage(
                "Cannot delete file system ''{0}''.", str1));
        break;

      case 8: /* CANT_CHANGE_FS_SIZE */
        str1 = (String) v.elementAt(0);
        tp.addText(
                msgCatalog.getFormattedMessage("Cannot change file system size to ''{0}''; use ''delete'' instead.",
                        str1));
        break;

      // Position 0 names the group offered in the OK line; the first paragraph repeats the
      // CORE_OS_NOT_VALID text.
      case 9: /* PRODS_CANT_HAVE_CORE */
        str1 = (String) v.elementAt(0); // group needed
        str2 = (String) v.elementAt(1);
        tp.addText(msgCatalog.getMessage(
                "Since you selected the Core Solaris Software Group, Solaris Web Start will be unable to install any co-packaged software products. This is because Solaris Web Start requires Java, which is not present in the Core Solaris Software Group."));
        tp.addBreak();
        tp.addText(msgCatalog.getFormattedMessage(
                "If you would like to install this product with the {0}, click OK.",
                str1));
        tp.addBreak();
        tp.addText(msgCatalog.getMessage(
                "If you would like to retain the Core Solaris Software Group, click Cancel."));
        break;

      // Position 0 is the locale text used in every line; positions 1 onward must be Product
      // objects, which are listed by getName.
      case 10: /* HIT_PROD_LOCALE_DEPEND */
        str1 = (String) v.elementAt(0);
        tp.setListItemPrefix("      ");
        tp.addText(msgCatalog.getFormattedMessage(
                "The following products also have ''{0}'' versions which cannot be installed unless you also install the ''{1}'' version of Solaris.",
                str1, str1));
        for (i = 1; i < v.size(); i++) {
          Product pr = (Product) v.elementAt(i);
          str3 = pr.getName();
          tp.addListItem(str3);
        }
        tp.addBreak();
        tp.addText(msgCatalog.getFormattedMessage(
                "If you want to install the above products without their ''{0}'' versions, click OK.",
                str1));
        tp.addBreak();
        tp.addText(msgCatalog.getFormattedMessage(
                "If you want to retain ''{0}'' versions of Solaris and the above products, click Cancel.",
                str1));
        break;

      // All three positions are read, so the list needs at least three entries; the locale text at
      // position 0 fills every line.
      case 11: /* HIT_OS_LOCALE_DEPEND */
        str1 = (String) v.elementAt(0);
        str2 = (String) v.elementAt(1);
        str3 = (String) v.elementAt(2);
        tp.setListItemPrefix("      ");
        tp.addText(msgCatalog.getFormattedMessage(
                "To install the ''{0}'' version of this product (or any other co-packaged software product), you must also install the ''{1}'' version of Solaris.",
                str1, str1));
        tp.addBreak();
        tp.addText(msgCatalog.getFormattedMessage(
                "To install the ''{0}'' versions of this product and Solaris, click OK.",
                str1));
        tp.addBreak();
        tp.addText(msgCatalog.getFormattedMessage(
                "To forget about installing the ''{0}'' version of this software, click Cancel.",
                str1));
        break;

      // Entries come in groups of four: client, share, recommended MB and a word that chooses the
      // message. i advances by four per client, and a break follows each item.
      case 12: /* NEED_MORE_AC_SPACE */
        tp.setListItemPrefix("      ");
        tp.addText(msgCatalog.getMessage(
                "The following problem(s) exist with the client configuration you've selected:"));
        for (i = 0; i < v.size(); i++) {
          str1 = (String) v.elementAt(i); // Client Name
          str2 = (String) v.elementAt(++i); // Share
          str3 = (String) v.elementAt(++i); // Recommended space
          String createOrInc = (String) v.elementAt(++i);
          String[] arr = new String[4];
          arr[0] = str1;
          arr[1] = str2;
          arr[2] = str2;
          arr[3] = str3;

          // The comparison ignores case, so "Create" also selects the does-not-exist text; any
          // other word selects the too-small text.
          if (createOrInc.equalsIgnoreCase("create"))
            tp.addListItem(msgCatalog.getFormattedMessage(
                    "Client {0} space in {1} does not exist.  We recommend that you create an {2} file system of at least {3} MB.", arr));
          else
            tp.addListItem(msgCatalog.getFormattedMessage(
                    "Client {0} space in {1} is too small.  We recommend that you increase the {2} file system size to at least {3} MB.", arr));

          tp.addBreak();
        }
        tp.addText(msgCatalog.getMessage(
                "Return to the Lay Out File Systems Step to make any needed changes."));
        break;
    }
  }
}
