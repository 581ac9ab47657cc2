import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/*
 * Finds the first line of a file starting with a given prefix
 * and keeps the rest of that line as the match.
 */

public class GrepInputStream
{
  String Match;

  /**
   * The search runs in the constructor. Match stays null when no line starts with myExp, when the
   * first such line equals myExp exactly, or when the file cannot be read. An empty myExp matches
   * the first line.
   */
  public GrepInputStream(String fileName, String myExp) {
      DataInputStream myStream = null;
      String tmp = null;
      try {
        myStream =  new DataInputStream(new FileInputStream(fileName));
	tmp = myStream.readLine();

	while (tmp != null) {
	    if (tmp.startsWith(myExp)) {
		// An exact match stops the search and leaves Match null, the same result as no match.
		if (tmp.length() == myExp.length()) {
		   myStream.close();
		   return;
		} else {
		   myStream.close();
		   Match = (String)tmp.substring(myExp.length());
		   return;
		  } 
	       }
	    tmp = myStream.readLine();
	}
       myStream.close();
     } catch (FileNotFoundException e) {
       System.out.println("FileNotFound ERROR: " + e.getMessage());
     } catch (IOException e) {
       System.out.println("IO ERROR: " + e.getMessage());
       if (myStream != null) {
         try { myStream.close(); } catch (IOException ce) { }
       }
    } 
  } 

  public String getMatch()
  {
    return Match;
  }

}
