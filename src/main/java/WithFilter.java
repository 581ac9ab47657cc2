/*
 * Accepts only file names ending in .htm, and rejects installt.htm even though it matches.
 */
import java.io.File;
import java.io.FilenameFilter;

class WithFilter implements FilenameFilter {
  public WithFilter() {
  }
  
  public boolean accept(File dir, String name) {
    if (name.equals("installt.htm") || !name.endsWith(".htm"))
      return false;
    else
      return true;
  }
}
