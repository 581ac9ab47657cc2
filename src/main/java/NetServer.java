/*
 * Checks the paths behind a network install medium: State becomes true only when the mount
 * directory exists and, in the two-argument form, the netinstall path is also an existing
 * directory; otherwise State stays false and ErrorMsg names the failing path.
 */
import java.io.File;

public class NetServer extends Media {

   public NetServer(String mountDir){
      super(mountDir);
      State = false;

      if (!new File(mountDir).isDirectory()){
         ErrorMsg = "Can not find mount directory '" + mountDir + "'";
	 return;
      }

      State = true;
   }

   public NetServer(String mountDir, String netinstallDir) {
      super(mountDir);
      State = false;

      if (!new File(mountDir).isDirectory()) {
	 ErrorMsg = "Can not find mount directory '" + mountDir + "'";
	 return;
      }
      File pFile = new File(netinstallDir);
      if (!pFile.exists() || !pFile.isDirectory()){
	 ErrorMsg = netinstallDir + " is not a valid netinstall server directory";
	 return;
      }
      State = true;
   }
}
