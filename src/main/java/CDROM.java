import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/*
 * CDROM is a class which extends Media and provides all the features needed
 * to manipulate the CDROM.
 */

public class CDROM extends Media {

	/**
	 * State becomes true only when a device name was read. Mounted stays false until mount()
	 * succeeds. mkdir creates only the last path component.
	 */
	public CDROM(String mountpoint) {
		super(mountpoint);
		State = false;
		Mounted = false;
		File mp = new File(MountPoint);
		// if mount point does not exist, make it
		if (!mp.isDirectory())
			mp.mkdir();
		if (getCDname() == null)
			return;
		State = true;
	}
	public CDROM(String mountpoint, String profile) {
		super(mountpoint);
		State = false;
		Mounted = false;
		File mp = new File(MountPoint);
		// if mount point does not exist, make it
		if (!mp.isDirectory())
			mp.mkdir();
		if (getCDname(profile) == null)
			return;
		State = true;
	}

	private void killVold() {
		// we must take control of the CD otherwise vold will continue to
		// attempt to mount it.
		if (isVoldAlive()) {
			InstallEngine.LOG("Volume manager is running", false);
			InstallEngine.LOG("Stop the volume manager", false);
			// The stop command is started, then the check script is re-run until it no longer
			// reports vold.
			new MyRun("/etc/init.d/volmgt stop", false);
			while (isVoldAlive())
				;
			InstallEngine.LOG("Volume manager is stopped", false);
		} else
			InstallEngine.LOG("Volume manager is not running", false);
		// Cleared so later mount() calls skip the vold check.
		IsVoldRun = false;
	}

	/*
	 * use shell script in bin to check if vold is alive
	 */
	private boolean isVoldAlive() {
		MyRun pscheck = new MyRun("/bin/sh ./bin/getVold", true);
		if (pscheck.getResult() == 0) { // script ran OK
			// Any non-empty output from the script means vold was found; a failing script counts
			// as not running.
			if (pscheck.getOutput().compareTo("") != 0) { // found vold
				return true;
			} else {
				return false;
			}
		} else {
			// shell script did not run correctly
			return false;
		}
	}

	/*
	 * getCDname returns a string device name of cdrom ie. "c0t6d0s2" if the
	 * cd-rom name file doesn't exist display critical error message box and
	 * return null
	 */
	private String getCDname() {
		File cdrom = new File(Cdromfile);
		if (!cdrom.exists()) {
			GenieDialog.UI(GenieDialog.CdromError, GenieDialog.TitleCdromError,
					GenieDialog.OkOnly);
			ErrorCode = 2;
			ErrorMsg = "ERROR: Can not find CDROM file - '" + Cdromfile + "'";
			return null;
		}

		String CDname = null;
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(
							cdrom));
			try {
				// Only the first line is used as the device name.
				if ((CDname = in.readLine()) == null) {
					ErrorMsg = "'" + Cdromfile + "' file is empty";
					ErrorCode = 2;
					return null;
				}
			} finally {
				in.close();
			}
		} catch (FileNotFoundException ex) {
			ErrorMsg = "ERROR: Cannot find '" + Cdromfile
					+ "' file for CDROM name";
			ErrorCode = 2;
			return null;
		} catch (IOException ex) {
			ErrorMsg = "'" + Cdromfile + "' file is empty";
			ErrorCode = 2;
			return null;
		}

		// A name of c0t6d0s2 gives /dev/rdsk/c0t6d0s2 for eject and /dev/dsk/c0t6d0s2 for mount.
		EjectCDROM = "/dev/rdsk/" + CDname; // for eject(1)
		MountCDROM = "/dev/dsk/" + CDname; // for mount(1m)
		return EjectCDROM;
	}

	private String getCDname(String profile) {
		String CDname = null;
		try {
			FileClient in = new FileClient();
			in.readOpen(profile);
			CDname = in.readLine();
			in.close();
			if (CDname == null) {
				ErrorMsg = "'" + profile + "' file is empty";
				ErrorCode = 2;
				return null;
			}
		} catch (FileClientException ex) {
			ErrorMsg = "ERROR: Cannot find '" + profile
					+ "' file for CDROM name";
			ErrorCode = 2;
			return null;
		}

		EjectCDROM = "/dev/rdsk/" + CDname; // for eject(1)
		MountCDROM = "/dev/dsk/" + CDname; // for mount(1m)
		return EjectCDROM;
	}

	/*
	 * validateSW calls Media's validateSW and unmounts the CDROM on failure
	 */
	public boolean validateSW(Product prod) {
		boolean success;
		success = super.validateSW(prod);
		if (!success)
			unMount();
		return success;
	}

	public void unMount() {
		// Command results are not checked; Mounted is cleared regardless.
		new MyRun("/usr/sbin/umount " + MountPoint, false);
		new MyRun("/usr/bin/eject " + EjectCDROM, false);
		Mounted = false;
	}

	/*
	 * mount() stops vold if needed, mounts the CDROM onto directory
	 * MountPoint and sets up the boolean Mounted to true/false
	 */
	public boolean mount() {
		if (IsVoldRun) {
			killVold();
		}

		// Up to 5 attempts, each preceded by a 5 second pause, so a failing mount takes at least
		// 25 seconds. The mount is read-only with the hsfs type.
		int tries = 5;
		ErrorCode = 0;
		int i;
		for (i = 0; i < tries; i++) {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException ex) {
				System.out.println("CDROM: mount: sleep: " + ex);
			}

			MyRun mntCD = new MyRun("/usr/sbin/mount -r -F hsfs "
					+ MountCDROM + " " + MountPoint, false);
			if (mntCD.getResult() == 0) // mount command succeeded
				break;
		}

		// couldn't mount CDROM
		if (i == tries) {
			Mounted = false;
			unMount();
		} else {
			Mounted = true;
		}
		return Mounted;
	}

	public boolean isMounted() {
		return Mounted;
	}

	/*
	 * CDROM properties:
	 */
	private String EjectCDROM;
	private String MountCDROM;
	private static String Cdromfile = InstallEngine.Basedir + "/cdrom.out";
	private boolean IsVoldRun = true;
}
