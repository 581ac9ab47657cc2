import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/*
 * CheckPoint is a class which is to be used when a reboot is required.
 * It is responsible for maintaining a restart file needed when mcd
 * quits the installation to perform a reboot.
 */

public class CheckPoint {

        public CheckPoint() {
                // Instantiate variables
                cprfile = new File(CPRfile);

		if (cprfile.exists()) {
			// if mcd is re-running, set up the cpr
			resume();
		}
        }

	/*
	 * resume() is first called if a CPR file already exists.
	 * if so, it replaces the status of Objects that were obtained before
	 * a reboot.
	 */
	public void resume() {
		// resume will determine if cprfile is valid
		if (cprfile.length() == 0)
			return;

		String config = getString("CPR_CONFIG_FILE=");
		if (config == null)
			return;

		String state = getString("CPR_STATUS=");
		if (state == null)
			return;

		int newState = 0;
		// checkStatus returns 6 for anything it rejects, and that means no restart.
		if ((newState = checkStatus(state)) == 6)
			return;

		// this loop matches the config file to the actual item
		// selected in the List, then it assigns the item its old
		// value.
		boolean setShifterOff = true;
		// Objects ahead of the one whose file name matches config get setStatus() with no
		// argument. The match gets the saved state and its index becomes Shifter; later objects
		// are untouched. If nothing matches, every object has been reset but hadCPR stays false.
		for (int i = 0; i < InstallEngine.ObjList.length; i++) {
			InstallObj obj = InstallEngine.ObjList[i];
			if (obj.getFilename().compareTo(config) == 0) {
				obj.setStatus(newState);
				setShifterOff = false;
				Shifter = i;
				break;
			} else
				obj.setStatus();
		}

		if (setShifterOff)
			return;

		hadCPR = true;
	}

	public boolean hadCPRset() {
		return hadCPR;
	}
	/*
	 * setupCPR sets up the CheckPoint/Restart situation by creating
	 * a file (/var/tmp/mcd.cpr) which contains the product
	 * that is currently being installed.
	 */
	public void setupCPR(String config, int state) {
		try {
			// Overwrites any earlier file. Config x.cfg with state 5 writes
			// "CPR_CONFIG_FILE=x.cfg" and "CPR_STATUS=5", the two tags resume() reads. A write
			// failure is only printed.
			FileOutputStream file = new FileOutputStream(CPRfile);
			DataOutputStream out = new DataOutputStream(file);
			try {
				out.writeBytes("CPR_CONFIG_FILE=" + config + "\n");
				out.writeBytes("CPR_STATUS=" + state + "\n");
			} finally {
				out.close();
			}
		} catch (IOException ex) {
			System.out.println("exception:" + ex);
		}
	}

	public void deleteCPRfile() {
		File cpr = new File(CPRfile);
		cpr.delete();
	}

	public int getShifter() {
		return Shifter;
	}

	private String getString(String string) {
		return new GrepInputStream(CPRfile, string).getMatch();
	}

	private int checkStatus(String state) {
		int newState = 6;
		try { 
			newState = Integer.parseInt(state);
		} catch (NumberFormatException ex) {
			System.out.println("Invalid integer value");
			return 6;
		}

		// Only 5 passes. Other numbers and non-numeric text give 6.
		if (newState < 6 &&
		    newState >= 5)
			return newState;

		return 6;
	}

	/* 
	 * CheckPoint Restart (CPR) properties:
	 */
	private String CPRfile = "/var/tmp/mcd.cpr";
	private String Prod;
	private File cprfile;
	private boolean hadCPR = false;
	private int Shifter;
}
