import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

class FileServer implements Runnable {
    /* This is the class that handles requests. It is only called
     * by the parent class (FileServerApp in this case), if a valid
     * connection was received.
     */

    Socket sock;
    OutputStream sock_out;
    InputStream sock_in;
    DataOutputStream out;
    DataInputStream in;
    String baseDir;
    String installDir;
    String searchDir;

     public FileServer(Socket s, String basedir, String installdir, String lang){
	sock = s;
	baseDir = basedir;
	installDir = installdir;
	searchDir = baseDir + "/help/" + lang;
    }

    public void run(){
	/* Set up input and output streams, then handle transaction */

	try {
	    try {
		sock_in = sock.getInputStream();
		sock_out = sock.getOutputStream();
		out = new DataOutputStream(new BufferedOutputStream(sock_out));
		in = new DataInputStream(new BufferedInputStream(sock_in));
                handleConnect();
	    }
	    catch( IOException ex ) {
                String errString = "ERROR Can't create stream: IOException\n";
		System.out.println("Can't create stream: IOException");
                for (int i = 0; i < errString.length(); i++) {
                    sock.getOutputStream().write((int)errString.charAt(i));
                }
	    }
            if (sock != null) {
                String exitString = "BYE\n";

                for (int i = 0; i < exitString.length(); i++) {
                    sock.getOutputStream().write((int)exitString.charAt(i));
                }
                close();
            }
	}
	catch( IOException ex ) {
	    System.out.println("Can't write to pipe: IOException: " +
			       ex.getMessage() );
	}
	finally {
	    close();
	}
    }

    void close(){
	try {
	    if( in != null )
                in.close();
	} catch( IOException ex ) {
	    System.out.println("IOException closing input stream");
	}
	try {
	    if( out != null )
                out.close();
	} catch( IOException ex ) {
	    System.out.println("IOException closing output stream");
	}
	try {
	    if( sock != null )
                sock.close();
	} catch( IOException ex ) {
	    System.out.println("IOException closing connection socket");
	}

        in = null;
        out = null;
        sock = null;
    }

    void handleConnect() throws IOException {
	/* Process requests. Each request is a single command line;
	 * some of them read or write further data afterwards.
	 */
	String cmdline;
	try {

	    boolean done = false;

	    while (!done) {
		out.writeBytes("READY\n"); // send a READY
		out.flush();               // flush buffers

		/* read request from client */
		if (( cmdline = in.readLine() ) == null) {
		    break; // client went away, we should go away
		}
		if ( request("QUIT", cmdline) ) {
		    break;
		} 
                else if ( request("READ", cmdline) ) {
                    /* Read filename*/
                    String filename = cmdline.substring("READ".length()).trim();
                    if (filename.startsWith("$INSTALL_DIR")) {
			filename = 
			    installDir + filename.substring("$INSTALL_DIR".length());
                    } else if (filename.startsWith("$BASE_DIR")) {
			filename = 
			    baseDir + filename.substring("$BASE_DIR".length());
                    }
                    try {
                        FileInputStream fstream = new FileInputStream(new File(filename));
                        try {
                            DataInputStream infile = new DataInputStream(new BufferedInputStream(fstream));
                            /* Read in file and send to Client */
                            doRead(infile);
                            infile.close();
                        } finally {
                            fstream.close();
                        }
                    } catch (FileNotFoundException e) {
                        out.writeBytes("ERROR File not found\n");
                        out.flush();
                    }
		}
                else if ( request("WRITE", cmdline) ) {
                    /* Read Filename */
                    String filename = cmdline.substring("WRITE".length()).trim();
                    if (filename.startsWith("$INSTALL_DIR")) {
			filename = 
			    installDir + filename.substring("$INSTALL_DIR".length());
                    }
                    FileOutputStream fstream;
                    try {
                        fstream = new FileOutputStream(new File(filename));
                    } catch (FileNotFoundException e) {
                        String skipLine;
                        while ((skipLine = in.readLine()) != null && !EOD(skipLine)) {
                        }
                        out.writeBytes("ERROR Cannot create file\n");
                        out.flush();
                        continue;
                    }
                    DataOutputStream outfile = new DataOutputStream(new BufferedOutputStream(fstream));
                    doWrite(outfile);
                    outfile.flush();
                    outfile.close();
                    fstream.close();
		}
                else if ( request("OUTSTREAM", cmdline) ) {
                    String filename = cmdline.substring("OUTSTREAM".length()).trim();
                    if (filename.startsWith("$INSTALL_DIR")) {
			filename = 
			    installDir + filename.substring("$INSTALL_DIR".length());
                    }
                    FileOutputStream fstream = new FileOutputStream(new File(filename));

                    out.writeBytes("OK\n");
                    out.flush();
                    strWrite(fstream);
                    fstream.close();
                    done = true;
                    close();
                }
                else if ( request("INSTREAM", cmdline) ) {
                    String filename = cmdline.substring("INSTREAM".length()).trim();
                    if (filename.startsWith("$INSTALL_DIR")) {
			filename = 
			    installDir + filename.substring("$INSTALL_DIR".length());
                    } else if (filename.startsWith("$BASE_DIR")) {
			filename = 
			    baseDir + filename.substring("$BASE_DIR".length());
                    }
                    try {
                        FileInputStream fstream = new FileInputStream(new File(filename));

                        out.writeBytes("OK\n");
                        out.flush();
                        strRead(fstream);
                        fstream.close();
                        done = true;
                        close();
                    } catch (FileNotFoundException e) {
                        out.writeBytes("ERROR File not found\n");
                        out.flush();
                        done = true;
                        close();
                    }
		}
                else if ( request("LS", cmdline) ) {
                    /* Directory to list */
                    String filename = cmdline.substring("LS".length()).trim();
                    if (filename.startsWith("$INSTALL_DIR")) {
			filename = 
			    installDir + filename.substring("$INSTALL_DIR".length());
                    } else if (filename.startsWith("$BASE_DIR")) {
			filename = 
			    baseDir + filename.substring("$BASE_DIR".length());
                    }

		    dols(filename);
                }
                else if (request("EXISTS", cmdline) ) {
                    String filename = cmdline.substring("EXISTS".length()).trim();
                    if (filename.startsWith("$INSTALL_DIR")) {
			filename = 
			    installDir + filename.substring("$INSTALL_DIR".length());
                    } else if (filename.startsWith("$BASE_DIR")) {
			filename = 
			    baseDir + filename.substring("$BASE_DIR".length());
                    }

                    doesExist(filename);
                }
                else if (request("ISESTAR", cmdline) ) {

                    isEStarCompliant();

                }
                else if (request("TOUCH", cmdline)) {
                    String filename = cmdline.substring("TOUCH".length()).trim();
                    if (filename.startsWith("$INSTALL_DIR")) {
			filename = 
			    installDir + filename.substring("$INSTALL_DIR".length());
                    } else if (filename.startsWith("$BASE_DIR")) {
			filename = 
			    baseDir + filename.substring("$BASE_DIR".length());
                    }

                    dotouch(filename);
                }
                else if (request("CP ", cmdline)) {

                    // First, grab the whole command line
                    String cmdString = cmdline.substring("CP".length());

                    // Break it up into the "from" and "to" files
                    int sepIndex = cmdString.indexOf(">");
                    if (sepIndex < 0) {
                        out.writeBytes("ERROR Illegal request\n");
                        out.flush();
                        continue;
                    }
                    String firstFile = cmdString.substring(0, sepIndex);
                    String secondFile = cmdString.substring(firstFile.length() +1);

                    // Trim the extra whitespace off
                    firstFile = firstFile.trim();
                    secondFile = secondFile.trim();


                    if (firstFile.startsWith("$INSTALL_DIR")) {
			firstFile = installDir + 
			    firstFile.substring("$INSTALL_DIR".length());
                    } 
		    if (secondFile.startsWith("$INSTALL_DIR")) {
			secondFile = installDir + 
			    secondFile.substring("$INSTALL_DIR".length());
                    }
		    if (firstFile.startsWith("$BASE_DIR")) {
			firstFile = baseDir + 
			    firstFile.substring("$BASE_DIR".length());
                    }
		    if (secondFile.startsWith("$BASE_DIR")) {
			secondFile = baseDir + 
			    secondFile.substring("$BASE_DIR".length());
                    }
                    
                    docp(firstFile, secondFile);
		}
                else if (request("CPR", cmdline)) {
                    // First, grab the whole command line
                    String cmdString = cmdline.substring("CPR".length());

                    // Break it up into the "from" and "to" files
                    String firstFile  = cmdString.substring(0, cmdString.indexOf(">"));
                    String secondFile = cmdString.substring(firstFile.length() +1);

                    // Trim the extra whitespace off
                    firstFile  = firstFile.trim();
                    secondFile = secondFile.trim();


                    if (firstFile.startsWith("$INSTALL_DIR")) {
			firstFile = installDir + 
			    firstFile.substring("$INSTALL_DIR".length());
                    } 
		    if (secondFile.startsWith("$INSTALL_DIR")) {
			secondFile = installDir + 
			    secondFile.substring("$INSTALL_DIR".length());
                    }
		    if (firstFile.startsWith("$BASE_DIR")) {
			firstFile = baseDir + 
			    firstFile.substring("$BASE_DIR".length());
                    }
		    if (secondFile.startsWith("$BASE_DIR")) {
			secondFile = baseDir + 
			    secondFile.substring("$BASE_DIR".length());
                    }
                    
                    docpr(firstFile, secondFile);
                }
                else if (request("MKDIR", cmdline)) {

                    // Grab the directory name
                    String filename = cmdline.substring("MKDIR".length()).trim();

                    if (filename.startsWith("$INSTALL_DIR")) {
			filename = installDir + 
			    filename.substring("$INSTALL_DIR".length());
                    } 

                    domkdir(filename);
                }
                else if (request("RM", cmdline)) {
                    String filename = cmdline.substring("RM".length()).trim();
		    

                    if (filename.startsWith("$INSTALL_DIR") && !hasParentRef(filename)) {
			filename = installDir + 
			    filename.substring("$INSTALL_DIR".length());
                        dorm(filename);
                    } else {
			out.writeBytes("ERROR Illegal access\n");
			out.flush();
		    }
                    
		}
                else if (request("LN", cmdline)) {

                    String cmdString = cmdline.substring("LN".length()).trim();
                    String firstFile = "";
                    String secondFile = "";

                    // Break it up into the "from" and "to" files
                    int index = cmdString.indexOf(" ");
                    if (index < 0) {
                        out.writeBytes("ERROR Illegal request\n");
                        out.flush();
                        continue;
                    }
                    
                    secondFile = cmdString.substring(index).trim();
                    firstFile = cmdString.substring(0, index).trim();

                    if (firstFile.startsWith("$BASE_DIR")) {
			firstFile = baseDir + 
			    firstFile.substring("$BASE_DIR".length());
                    } else if (firstFile.startsWith("$INSTALL_DIR")) {
			firstFile = installDir + 
			    firstFile.substring("$INSTALL_DIR".length());
		    }
                    
                    if (secondFile.startsWith("$INSTALL_DIR") && !hasParentRef(secondFile)) {
			secondFile = installDir + 
			    secondFile.substring("$INSTALL_DIR".length());

                        doln(firstFile, secondFile);
		    } else {
			out.writeBytes("ERROR Illegal access\n");
			out.flush();
		    }
		    
		}
		else if (request("PFINSTALL", cmdline)) {
		    String filename = 
			cmdline.substring("PFINSTALL".length()).trim();
                    if (filename.startsWith("$INSTALL_DIR")) {
			filename = installDir + 
			    filename.substring("$INSTALL_DIR".length());
                    }

		    dopfinstall(filename);
		}
		else if (request("SEARCH", cmdline)) {
		    String cmdString = cmdline.substring("SEARCH".length());
		    String filename = "";
		    String text = "";
		    String locale = "";

		    int index = cmdString.indexOf(".");
		    int index2 = cmdString.lastIndexOf(":");
		    filename = cmdString.substring(0, index);
		    text = cmdString.substring(filename.length()+1, index2);
		    locale = cmdString.substring(filename.length()+text.length()+2);

                    dosearch(searchDir, filename, text, locale);
                }
                else if ( request("KILLSERVER", cmdline) ) {
                    /* Shutdown the Server */
                    System.exit(0);
                }
                else if ( request("KILLALL", cmdline) ) {
		    /* Read the pid of hotjava from a special file and kill
		     * it. If there is no such file, ask netscape to exit.
		     */
		    File pidFile = new File(installDir, "hotjava.pid");
		    if (pidFile.exists()) {
			DataInputStream dis = new DataInputStream(
				new FileInputStream(pidFile) );
			String pid = dis.readLine();
			MyRun mr = new MyRun("/usr/bin/kill -9 " + pid, false);
			pidFile.delete();
		    }
		    else {
			MyRun mr = 
			    new MyRun("./netscape -remote exit", false);
		    }

                    /* ...And shut down the server */
                    System.exit(0);
		}
                else {
                    out.writeBytes("ERROR Unknown Request\n");
                    out.flush();
                } 
            }
	} catch( IOException ex ) {
            System.out.println("Request failed due to IOException");
	    out.writeBytes("ERROR Request Failed due to IOException");
	    out.flush();
	}
    }
    
    // True when a ".." step could lead the path out of the directory it starts in.
    boolean hasParentRef(String path) {
        return (path + "/").indexOf("/../") >= 0;
    }

    boolean request( String comm, String cmdline ) {
	if (cmdline.length() < comm.length())
	    return false;
	return comm.equalsIgnoreCase(cmdline.substring(0, comm.length()));
    }

    void doRead(DataInputStream infile) throws IOException {
        String inLine;

        while ((inLine = infile.readLine()) != null) {
            if (inLine.startsWith(".")) {
                inLine = "." + inLine + "\n";
                out.writeBytes(inLine);
            } else {
                inLine = inLine + "\n";
                out.writeBytes(inLine);
            }
        }
        out.writeBytes(".\n");

        out.flush();
    }

    void doWrite(DataOutputStream outfile) throws IOException {
        /* This reads data in from the pipe, removes the '.' for
         * strings starting with '.', and prints what is left to
         * the file descriptor.
         */
        String inLine;

        while(( inLine = in.readLine()) != null) {
            if (EOD(inLine) == false) {
                /* Now write to file descriptor */
                inLine = stripPeriod(inLine) + "\n";
                outfile.writeBytes(inLine);
            } else {
				break;
            }
        }
    }
    
    void strRead(InputStream file) throws IOException {
        /* Copies raw bytes until end of stream, without '.' handling */
        byte readMe[] = new byte[128];
        int bytesRead = 0;

        while ((bytesRead = file.read(readMe)) != -1) {
            sock_out.write(readMe, 0, bytesRead);
        }

        sock_out.flush();
    }

    void strWrite(OutputStream file) throws IOException {
        byte readMe[] = new byte[128];
        int bytesRead = 0;
        while ((bytesRead = sock_in.read(readMe)) != -1) {
            file.write(readMe, 0, bytesRead);
        }

        file.flush();
    }
    
    void dosearch(String dir, String file, String criteria, String filename)
    {

        Search s = new Search(dir, file, criteria, filename);
    }

    void dols(String dirname) throws IOException {
        try {
            File afile = new File(dirname);
            String[] dirls = afile.list();
            for (int j = 0; j < dirls.length; j++) {
                if (dirls[j].startsWith(".")) {
                    out.writeBytes("." + dirls[j] + "\n");
                }
                else {
                    out.writeBytes(dirls[j] + "\n");
                }
            }
            out.writeBytes(".\n");
            out.flush();
        }
        catch (NullPointerException ioe) {
            out.writeBytes(".\n");
            out.flush();
        }
        
    }

    void doesExist(String FileToCheck) throws IOException {

        try {
            File file = new File(FileToCheck);
            if (file.exists())
                out.writeBytes(".TRUE\n");
            else 
                out.writeBytes(".FALSE\n");
        }
        catch (NullPointerException ioe) {
            out.writeBytes(".\n");
        }
        out.flush();
    }

    void isEStarCompliant() throws IOException {

        
        String script = baseDir + "/bin/getEStar";
        MyRun mr = new MyRun("/bin/sh " + script, true);
        int exitVal = mr.getResult();

        if (exitVal == 0)
            out.writeBytes(".TRUE\n");
        else
            out.writeBytes(".FALSE\n");

        out.flush();
    }

    void dotouch(String FileToTouch) throws IOException {

        try {
            File file = new File(FileToTouch);
            if (file.exists() == false) {
                FileOutputStream f = new FileOutputStream(FileToTouch);
                f.close();
            } else {
                out.writeBytes("ERROR File already exists\n");
                out.flush();
            }
        }
        catch (NullPointerException ioe) {
            System.out.println("Received empty delete string from client");
            
            out.writeBytes("ERROR Received empty filename\n");
            out.flush();
        }

    }
    
    void dorm(String FileToRm) throws IOException {
        try {
            File file = new File(FileToRm);
            if (file.exists()) {
                file.delete();
	    } else {
                out.writeBytes("ERROR File doesn't exist\n");
                out.flush();
	    }
        }
        catch (NullPointerException ioe) {
            System.out.println("Received empty delete string from client");
            
            out.writeBytes("ERROR Received empty filename\n");
            out.flush();
        }

    }


    void doln(String lnFile, String oFile) throws IOException {

	File file = new File(oFile);

	if (file.exists()) {
	    file.delete();
	}
	FileClient.runCommand(new String[] {"/usr/bin/ln", "-fs", lnFile, oFile});
    }

    void dopfinstall(String diskFile) throws IOException {

	File tooldir = new File(installDir + "/diskinfo");
	String finstall = "/usr/sbin/install.d/pfinstall -D " + diskFile;
	String[] finstallArgs = { "/usr/sbin/install.d/pfinstall", "-D", diskFile };

	if ( tooldir.exists() ) {
	    System.out.println("Using dummy data for pfinstall");
	    String diskDir = tooldir.getPath();
	    finstall = "/usr/sbin/install.d/pfinstall -d " + diskDir
		+ " -c /cdrom/cdrom0/s0 " 
		+ diskFile;
	    finstallArgs = new String[] { "/usr/sbin/install.d/pfinstall", "-d",
		diskDir, "-c", "/cdrom/cdrom0/s0", diskFile };
	    System.out.println(finstall);
	}

	try {
	    String envVars[] = new String[1];

	    envVars[0] = "LANG=C";
			
	    Process pfinst = Runtime.getRuntime().exec(finstallArgs, envVars);

	    /* read in returned data */
	    DataInputStream dis = 
		new DataInputStream(new BufferedInputStream(
		pfinst.getInputStream()));

	    String line;
            while (( line = dis.readLine()) != null) {
                if (line.startsWith("Disk layout for selected"))
                    while (true) {
                        out.writeBytes(stripPeriod(line) + "\n");
                        line = dis.readLine();
                        if (line == null)
                            break;
                        if (line.startsWith("Disk layout for unselected"))
                            break;
                        if (line.startsWith("Verifying disk configuration"))
                            break;
                    }
            }
	    pfinst.waitFor();
	    if( pfinst.exitValue() != 0 ) {
		out.writeBytes("ERROR Pfinstall failed. Exit status= " 
			       + pfinst.exitValue() + "\n");
	    }
	}
	catch( InterruptedException ie ) {
	    ie.printStackTrace();
	    out.writeBytes("ERROR Request Failed due to Interrupted Exception\n");
	}
	out.flush();

    }

    void domkdir(String directory) throws IOException {
        try {
            File file = new File(directory);
            file.mkdir();
        }
        catch( NullPointerException ioe ) {
            System.out.println("Received empty mkdir string from client");
            out.writeBytes("ERROR Received empty filename\n");
            out.flush();
        }
    }

    void docp(String fromFile, String toFile) throws IOException {

        try {
            File file1 = new File(fromFile);
            File file2 = new File(toFile);
            
            if (file1.exists() == false || file1.isFile() == false) {
                out.writeBytes("ERROR File doesn't exist or is not a plain file\n");
                out.flush();
                return;
            }
	    if (file2.exists() && file2.isFile()) {
		// Overwrite an existing destination file
		file2.delete();
	    }
	    
	    FileInputStream fstream = new FileInputStream(file1);
	    FileOutputStream fstream2 = null;
	    try {
	    DataInputStream infile = new DataInputStream(new BufferedInputStream(fstream));
	    fstream2 = new FileOutputStream(file2);
	    DataOutputStream outfile = new DataOutputStream(new BufferedOutputStream(fstream2));

	    byte copyBuf[] = new byte[4096];
	    int bytesRead;
		
	    while ((bytesRead = infile.read(copyBuf)) != -1) {
		outfile.write(copyBuf, 0, bytesRead);
	    }

	    infile.close();
	    fstream.close();
	    outfile.flush();
	    outfile.close();
	    fstream2.close();
	    } finally {
		fstream.close();
		if (fstream2 != null)
		    fstream2.close();
	    }
        }
        catch( NullPointerException ioe ) {
            System.out.println("Received empty file-copy string from client");
            out.writeBytes("ERROR Received empty filename\n");
            out.flush();
        }
    }

    void docpr(String fromFile, String toFile) throws IOException {

        try {
            File file1 = new File(fromFile);
            File file2 = new File(toFile);

            if (file1.exists() && (file1.isFile() || file1.isDirectory()) ) {
                int exitVal = FileClient.runCommand(new String[] {"/usr/bin/cp", "-r", fromFile, toFile});
                if (exitVal != 0)
                    out.writeBytes("ERROR Destination file cannot be written\n");
            } else {
                out.writeBytes("ERROR File doesn't exist or is not a plain file\n");
            }
        }
        catch( NullPointerException ioe ) {
            System.out.println("Received empty file-copy string from client");
            out.writeBytes("ERROR Received empty filename\n");
        }
        out.flush();
    }
    
    boolean EOD(String FOO){
        /* Some of the read/write procedures require a '.' to signify the end of message.
         * This method checks for that.
         */
        if (FOO.equals("."))
            return true;
        else
            return false;
    }

    String stripPeriod(String FooBar){
        /* This will strip the extra '.' from a string */
        if (FooBar.length() > 0) {  // empty strings are returned unchanged
            if (FooBar.charAt(0) == '.')
                return FooBar.substring(1);
            else
                return FooBar;
        }
        else
            return FooBar;
    }

}
