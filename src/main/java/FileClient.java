/*
 * Gives a program file access either straight on the local filesystem or through a line-based text
 * protocol to a file server over a socket. The first constructor call in the JVM picks the mode
 * and stores it, with the directories read from /tmp/.locations, in static fields that every
 * instance shares. Each instance keeps a state (CLOSED, READY, READING, WRITING) that guards its
 * operations. Remote commands go out as one line, and replies are read up to a "READY" line. Data
 * lines end at a lone "." and lines that begin with "." carry one extra period. Callers open with
 * readOpen or writeOpen before readLine or writeLine and finish with readClose, writeClose or
 * close, while file commands such as ls, cp and rm first finish any open read or write.
 */
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Vector;

public class FileClient {

    // Client State Constants
    static final int CLOSED  = 0;
    /**
     * State values checked by the switch at the top of each file command; READY means a command
     * may be sent.
     */
    static final int READY   = 1;
    static final int READING = 2;
    static final int WRITING = 3;

    /**
     * Set by the constructor, moved between READY, READING and WRITING by the operations, and set
     * to CLOSED by close, closeInputStream, closeOutputStream and the kill methods.
     */
    int state; // The current state of this client

    static boolean local;       // Do we have local access to the filesystem
    static boolean localtested; // Did we test for local access?
    /**
     * First line of /tmp/.locations; fixFilename uses it to expand $BASE_DIR, and pfinstall builds
     * its -c path from it.
     */
    static String  baseDir = null;
    /**
     * Built in the constructor as baseDir + "/help/" + lang and passed to Search in local mode.
     */
    static String  searchDir  = null;
    static String  lang = null;
    /**
     * Second line of /tmp/.locations; used for $INSTALL_DIR and for the .deleted, diskinfo and
     * hotjava.pid paths.
     */
    static String  installDir  = null;

    // Socket connection variables
    Socket sock;
    /**
     * Raw socket output that getOutputStream hands to callers, so their bytes bypass the buffer in
     * out.
     */
    OutputStream sock_out;
    InputStream sock_in;
    DataOutputStream out;  // stream to send to the server
    /**
     * In remote mode this reads server replies; in local mode it holds whichever file readOpen or
     * cp opened.
     */
    DataInputStream in;    // stream to access lines from a file

    /**
     * Uses the default server port 8080.
     */
    public FileClient () throws FileClientException {
	this(8080);
    }

    /**
     * The mode test runs only for the first instance, because localtested is static; later
     * instances reuse that choice even if Config.server has changed since.
     */
    public FileClient (int port) throws FileClientException {

	// First, check to see if we can read locally or have to use fileserver
	if (!localtested) {
	    // Set before the test, so a failed test is not repeated and the file-server mode stays in
	    // force.
	    localtested = true;
		
	    if (Config.server.equals ("localhost")) {
		try {
		    // The file holds three lines in order: base directory, install directory, language.
		    File f = new File ("/tmp/.locations");
		    if (f.exists ()) {
			in = new DataInputStream (new FileInputStream (f));
			baseDir   = in.readLine ();
			installDir= in.readLine ();
			lang         = in.readLine ();
			searchDir = baseDir + "/help/" + lang;
			in.close (); in = null;

			System.out.println("Local file system access allowed."); 
			local = true;
		    } else {
			System.out.println("Locations file not found.  Using file server.");
			local = false;
		    }
		}
		catch (SecurityException se) {
		    System.out.println("Local file system access not allowd.  Using file server.");
		    local = false;
		}
		catch (Exception ex) {
		    System.out.println("Unexpected exception: "+ex+".  Using file server.");
		    local = false;
		}
	    } else {
		System.out.println("Running in client/server mode.  Using file server.");
		local = false;
	    }
	}

	// Now, open the connection and get current state
        state = CLOSED;
	// Local mode needs no connection, so the client is usable at once.
	if (local == true) {
	    state=READY;
	} else {
	    String actline;

	    try {
		// After connecting, the server sends one greeting line, and only the exact text "READY" is
		// accepted.
		sock = new Socket(Config.server,port);
		sock_in	= sock.getInputStream();
		sock_out = sock.getOutputStream();
		in = new DataInputStream(new BufferedInputStream(sock_in));
		out = new DataOutputStream(new BufferedOutputStream(sock_out));
		actline = in.readLine();
		if ("READY".equals (actline))
		    state = READY;
		else {
		    // state is still CLOSED here, so close skips QUIT and only closes the streams and
		    // socket opened above.
		    this.close ();
		    throw new FileClientException("Error: "+actline);
		}
	    } 
	    catch (IOException ioe) {
		// The connection can fail part-way; close tolerates in, out or sock still being null.
		this.close ();
		throw new FileClientException("IOException: "+ioe);
	    }
	}
    }

    /**
     * Releases the connection if the client is collected without an explicit close.
     */
    protected void finalize () throws FileClientException, java.lang.Throwable{
	if (state != CLOSED)
	    this.close ();
	super.finalize ();
    }

    /**
     * Finishes any open read or write, says QUIT to a remote server, then closes the connection;
     * errors are ignored throughout.
     */
    public void close() {
        try {
	    // On success these return state to READY, so the QUIT step below runs for a client that
	    // was mid-transfer.
	    if (state == READING)
	        readClose ();
	    else if (state == WRITING)
	        writeClose ();
	} catch (FileClientException fe) {}

	if (state == READY) {
	    if (local != true) {
		try {
		    // After QUIT, replies are read until the server ends the stream, so closing the socket
		    // does not cut off pending output.
		    out.writeBytes("QUIT\n");
		    out.flush();

		    // Drain all of the input to make sure we don't hang
		    while (in.readLine ()!= null);
		}
		catch (IOException ioe) {
		}
	    }
	}
	    
	// In local mode any open file streams belong to readClose, writeClose or the callers, so
	// nothing is closed here.
	if (local != true) {
	    // Input stream
	    if (in != null)
		try {in.close();} catch(IOException ioe) {}
	    in = null;
	    
	    // Output stream
	    if (out != null)
		try {out.flush(); out.close();} catch(IOException ioe) {}
	    out = null;
	    
	    // Socket
	    if (sock != null)
		try {sock.close();} catch(IOException ioe) {}
	    sock = null;		
	}
	// Applies in both modes, so a closed local client also gets "No Connection" from the file
	// commands.
	state = CLOSED;
    }

    /**
     * Local mode returns a new FileInputStream. Remote mode sends INSTREAM and, on an "OK" reply,
     * returns the client's own buffered socket reader, so the caller reads file bytes straight
     * from the connection. Failures print a message and return null.
     */
    public InputStream getInputStream (String file) {
	String  filename = fixFilename (file);
	String  actline;
	InputStream is = null;
	
	try {
	    if (local == true) {
		is = new FileInputStream (filename);
	    } else {
		out.writeBytes ("INSTREAM "+filename+"\n");
		out.flush();
		
		actline = in.readLine();
		// A null reply means the server closed the connection and is treated like a refusal.
		if (actline != null && actline.startsWith("OK")) 
		    return in;
		else {
		    System.err.println("IO EXCEPTION opening"+filename);
		    return null;
		}
	    }
	}
	catch (IOException ioe) {
		System.err.println("IO EXCEPTION opening "+filename);
	}
	// Reached only in local mode; null if the file could not be opened.
	return is;
    }

    /**
     * Same handshake as getInputStream with OUTSTREAM; on "OK" the raw socket stream is returned,
     * so the caller's writes go to the server unbuffered.
     */
    public OutputStream getOutputStream (String file) {
	String  filename = fixFilename (file);
	String  actline;
	OutputStream os = null;
	
	try {
	    if (local == true) {
		os = new FileOutputStream (filename);
	    } else {
		out.writeBytes ("OUTSTREAM "+filename+"\n");
		out.flush();
		
		actline = in.readLine();
		if (actline.startsWith("OK")) 
		    return sock_out;
		else {
		    System.err.println("IO EXCEPTION opening "+filename);
		    return null;
		}
	    }
	}
	catch (IOException ioe) {
		System.err.println("IO EXCEPTION opening "+filename);
	}
	return os;
    }

    /**
     * Remote streams are the connection itself. Setting CLOSED first makes close skip readClose,
     * writeClose and QUIT and just shut the socket, so the client cannot send further commands.
     */
    public void closeOutputStream (OutputStream os) {
	try {
	    if (local == true) {
		os.flush(); os.close(); 
	    } else {
		state = CLOSED;
		os.flush();
		this.close ();
	    }
	}
	catch (IOException ioe) {System.err.println(ioe);}
    }

    /**
     * As in closeOutputStream, a remote input stream ends only by closing the whole connection.
     */
    public void closeInputStream (InputStream is) {
	if (local == true) {
	    try{is.close();} catch(IOException ioe) {System.err.println(ioe);}
	} else {
	    state = CLOSED;
	    this.close ();
	}
    }

    /**
     * Local mode replaces in with a buffered reader on the file. Remote mode sends READ, and
     * readLine then reads the reply lines.
     */
    public void readOpen (String file) throws FileClientException {
	String  filename = fixFilename (file);
	
	switch (state) {
	case CLOSED:
	    throw new FileClientException("No Connection");
	case READY:
	    break;
	case READING:
	    this.readClose ();
	    break;
	case WRITING:
	    this.writeClose ();
	    break;
	}
	
	try {
	    if (local == true) {
		in = new DataInputStream (new BufferedInputStream (new FileInputStream (filename)));
	    } else {
		out.writeBytes ("READ "+filename+"\n");
		out.flush();
	    }
	} catch (IOException ie) {
	    throw new FileClientException ("IOException: "+ie);
	}
	// Reached only when opening succeeded; an exception leaves the previous state.
	state = READING;
    }
    
    /**
     * Remote lines are unescaped by stripPeriod until the "." terminator, so "..x" returns ".x"
     * and "." returns null. Local lines come back unchanged, with null at end of file.
     */
    public String readLine () throws FileClientException {
	try {
	    if (state!=READING)
		throw new FileClientException("No file open");
	    String actline = in.readLine ();
	    if (local == true)
		return actline;
	    else if (this.inData (actline))
		return (this.stripPeriod(actline));
	    else
		return null;
	} catch (IOException ie) {
	    throw new FileClientException ("IOException: "+ie);
	}
    }

    /**
     * Does nothing unless READING. In remote mode, the rest of the reply, including any data the
     * caller did not read, is skipped up to READY so the next command's reply starts in step.
     */
    public void readClose () throws FileClientException {
	String  actline;

	if (state == READING) {
	    try {
		if (local == true) {
		    if (in != null) {
			in.close ();
			in = null;
		    }
		} else {
		    // Drain remaining input;
		    while (((actline=in.readLine ()) != null) 
			   && !actline.equals("READY"));
		    // The stream ended before READY; state stays READING.
		    if (actline == null)
			throw new FileClientException ("Connection closed");
		}
	    } catch (IOException ie) {
		throw new FileClientException ("IOException: "+ie);
	    }
	    state = READY;
	}
    }

    /**
     * In remote mode the WRITE line is not flushed here; it stays buffered and goes out with the
     * written lines or the flush in writeClose.
     */
    public void writeOpen (String file) throws FileClientException {
	String  filename = fixFilename (file);
	
	switch (state) {
	case CLOSED:
	    throw new FileClientException("No Connection");
	case READY:
	    break;
	case READING:
	    this.readClose ();
	    break;
	case WRITING:
	    this.writeClose ();
	    break;
	}
	
	try {
	    if (local == true)
		out = new DataOutputStream (
		    new BufferedOutputStream (new FileOutputStream (filename)));
	    else
		out.writeBytes ("WRITE "+filename+"\n");
	}
	catch (IOException ie) {
	    throw new FileClientException ("IOException: "+ie);
	}
	state = WRITING;
    }

    /**
     * Remote lines starting with "." get an extra period, so a data line "." is sent as ".." and
     * cannot be taken for the terminator that writeClose sends.
     */
    public void writeLine (String line) throws FileClientException {
	try {
	    if (state!=WRITING)
		throw new FileClientException("No file open");

	    if (local == true) 
		out.writeBytes (line+"\n");
	    else {
		if (line.startsWith (".")) 
		    out.writeBytes ("."+line+"\n");
		else
		    out.writeBytes (line+"\n");
	    }
	} catch (IOException ie) {
	    throw new FileClientException ("IOException: "+ie);
	}
    }
    
    /**
     * In remote mode this sends the "." terminator, reads to READY, and keeps the last ERROR line
     * seen on the way.
     */
    public void writeClose () throws FileClientException {
	String  actline;

	if (state == WRITING) {
	    try {
		if (local == true) {
		    if (out != null) {
			out.flush(); out.close (); out = null;
		    }
		} else {
		    // Indicate to server that were are going away
		    out.writeBytes (".\n");
		    out.flush();

		    // Drain remaining input; an ERROR the server sent is reported once READY is read.
		    String error = null;
		    while (((actline=in.readLine ()) != null) 
			   && !actline.equals("READY"))
			if (actline.startsWith ("ERROR"))
			    error = actline;
		    if (actline == null)
			throw new FileClientException ("Connection closed");
		    // Set before the ERROR is thrown because the exchange reached READY and the connection
		    // is back in step.
		    state = READY;
		    if (error != null)
			throw new FileClientException (error);
		}
	    } catch (IOException ie) {
		throw new FileClientException ("IOException: "+ie);
	    }
	    state = READY;
	}
    }
    

    /**
     * Remote mode collects the unescaped data lines up to ".", then skips to READY. Local mode
     * returns the bare entry names of a directory, or an empty Vector if the path is not a
     * directory.
     */
    public Vector ls (String file) throws FileClientException {
	Vector files = new Vector ();
	String actline;
	String  filename = fixFilename (file);

	switch (state) 
	    {
	    case CLOSED:
		throw new FileClientException("No Connection");
	    case READY:
		break;
	    case READING:
		this.readClose ();
		break;
	    case WRITING:
		this.writeClose ();
		break;
	    }
	state = READY;

	try {
	    if (local != true) {
		// The LS reply holds the data lines and their "." terminator, then more lines up to READY.
		out.writeBytes("LS "+filename+"\n");
		out.flush();
		actline= in.readLine();
		
		while(this.inData (actline)) {
		    files.addElement (this.stripPeriod (actline));
		    actline = in.readLine();
		}
		if (actline == null)
		    throw new FileClientException ("Connection closed");
		else if (actline.startsWith ("ERROR"))			    
		    throw new FileClientException (actline);
	    
		while (((actline = in.readLine()) != null) && !actline.equals("READY"));
		if (actline == null)
		    throw new FileClientException ("Connection closed");		
	    
	    } else {
		File curDir = new File (filename);
		if (curDir.isDirectory()) {
		    String[] d = curDir.list();
		    for (int i = 0; i<d.length; i++)
			files.addElement (d[i]);
		}
	    }
	    // Shrinks the Vector's capacity to the number of names found.
	    files.trimToSize();
	    return files;
	} catch (IOException ie) {
	    throw new FileClientException("IOException: "+ie);
	}
    }

    /**
     * Remote mode reads one reply line: "TRUE" gives true and any other text leaves false, then
     * the rest is read to READY. Local mode uses File.exists.
     */
    public boolean doesExist (String file) throws FileClientException {
	boolean exists = false;
	String actline;
	String  filename = fixFilename (file);

	switch (state) 
	    {
	    case CLOSED:
		throw new FileClientException("No Connection");
	    case READY:
		break;
	    case READING:
		this.readClose ();
		break;
	    case WRITING:
		this.writeClose ();
		break;
	    }
	state = READY;

	try {
	    if (local != true) {
		out.writeBytes ("EXISTS "+filename+"\n");
		out.flush();
		actline= in.readLine ();
		
		if (this.inData (actline)) 
		    if (this.stripPeriod(actline).equals("TRUE"))
			exists=true;
		    else if (this.stripPeriod(actline).equals("FALSE"))
			exists=false;
		
		// We need to read to the end of file to keep sync
		if (actline == null)
		    throw new FileClientException ("Connection closed");
		else if (actline.startsWith ("ERROR"))			    
		    throw new FileClientException (actline);
		
		while (((actline = in.readLine()) != null)
		       && (!actline.equals ("READY")));
		if (actline == null)
		    throw new FileClientException ("Connection closed");
	    
	    } else {
		exists = (new File (filename)).exists ();
	    }
	    return exists;
	} catch (IOException ie) {
	    throw new FileClientException("IOException: "+ie);
	}
    }


    /**
     * state is WRITING during the exchange and returns to READY once the server's READY arrives.
     * Local mode creates an empty file and throws if it already exists.
     */
    public void touch (String file) throws FileClientException {
	String actline;
	String  filename = fixFilename (file);

	switch (state) 
	    {
	    case CLOSED:
		throw new FileClientException("No Connection");
	    case READY:
		break;
	    case READING:
		this.readClose ();
		break;
	    case WRITING:
		this.writeClose ();
		break;
	    }
	state = WRITING;

	try {
	    if (local != true) {
		out.writeBytes ("TOUCH "+filename+"\n");
		out.flush();
		
		// Now, look at the line
		while (((actline = in.readLine()) != null)
		       && (!actline.equals("READY")));
		
		state = READY;
		if (actline == null)
		    throw new FileClientException ("Connection closed");
	    } else {
		File f = new File (filename);
		if (!f.exists ())
		    (new FileOutputStream (f)).close();
		else 
		    throw new FileClientException ("File already exists");
	    }
	}
	catch (IOException ie) { throw new FileClientException ("IOException: "+ie); }
    }

    /**
     * Remote mode sends "CP from>to" and waits for READY. Local mode copies an existing plain file
     * in 4096-byte chunks through the client's own in and out fields.
     */
    public void cp (String from, String to) throws FileClientException {
	String actline;
	String fromFile = fixFilename (from);
	String toFile = fixFilename (to);

	switch (state) 
	    {
	    case CLOSED:
		throw new FileClientException("No Connection");
	    case READY:
		break;
	    case READING:
		this.readClose ();
		break;
	    case WRITING:
		this.writeClose ();
		break;
	    }
	state = WRITING;

	try {
	    if (local != true) {
		out.writeBytes ("CP "+fromFile+">"+toFile+"\n");
		out.flush();
	    
		while (((actline = in.readLine()) != null)
		       && (!actline.equals("READY")));
		
		state = READY;
		if (actline == null)
		    throw new FileClientException ("Connection closed");
	    } else {
		File from_f = new File (fromFile);
		File to_f   = new File (toFile);
		if (from_f.exists () && from_f.isFile ()) {
		    in = new DataInputStream (new BufferedInputStream (new FileInputStream (from_f)));
		    try {
			out = new DataOutputStream (new BufferedOutputStream (new FileOutputStream (to_f)));
			byte buf[] = new byte[4096];
			int n;
			while ((n = in.read (buf)) != -1)
			    out.write (buf, 0, n);
			out.flush ();
		    } finally {
			// The finally block clears the fields as well, so in and out do not keep pointing at
			// closed files.
			in.close (); in = null;
			if (out != null) { out.close (); out = null; }
		    }
		} else
		    throw new FileClientException ("File doesn't exist or is not a plain file");
	    }
	}
	catch (IOException ie) { throw new FileClientException ("IOException: "+ie); }
    }

    /**
     * Remote mode sends "CPR from>to" and fails at once if the first reply line begins with ERROR.
     * Local mode accepts a file or a directory and runs /usr/bin/cp -r, and a nonzero exit status
     * throws.
     */
    public void cpr (String from, String to) throws FileClientException {
	String actline;
	String fromFile = fixFilename (from);
	String toFile = fixFilename (to);

	switch (state) 
	    {
	    case CLOSED:
		throw new FileClientException("No Connection");
	    case READY:
		break;
	    case READING:
		this.readClose ();
		break;
	    case WRITING:
		this.writeClose ();
		break;
	    }
	state = WRITING;

	try {
	    if (local != true) {
		out.writeBytes ("CPR "+fromFile+">"+toFile+"\n");
		out.flush();
		
		actline = in.readLine();
		if (actline.startsWith ("ERROR")) 
		    {
			throw new FileClientException (actline);
		    }
		else {
		    // The first line may already be the READY marker
		    while ((actline != null)
			   && (!actline.equals("READY")))
			actline = in.readLine();
		    state = READY;
		    if (actline == null)
			throw new FileClientException ("Connection closed");
		}
	    } else {
		File from_f = new File (fromFile);
		File to_f   = new File (toFile);
		if ( !(from_f.exists () && (from_f.isFile() || from_f.isDirectory())))
		    throw new FileClientException ("File doesn't exist or is not a plain file");
		if (runCommand (new String[] {"/usr/bin/cp", "-r", fromFile, toFile}) != 0)
		    throw new FileClientException ("Destination file cannot be written.");
	    }
	}
	catch (IOException ie) { throw new FileClientException ("IOException: "+ie); }
    }


    /**
     * Joins prefix and the expanded fileArg into one command string, echoes it to stderr and runs
     * it through MyRun. Element 0 is getResult() as a decimal string; element 1, present only when
     * readFlag is set, is getOutput(). The client state is not checked.
     */
    public Vector runCmd (String prefix, String fileArg, boolean readFlag) throws FileClientException {
	Vector retVal = new Vector ();
	MyRun cmd;
	String strcmd = prefix+fixFilename (fileArg);
	System.err.println(strcmd);
	cmd = new MyRun (strcmd, readFlag);
	retVal.addElement (Integer.toString (cmd.getResult()));
	if (readFlag)
	    retVal.addElement (cmd.getOutput());
	return retVal;
    }


    /**
     * Remote mode sends MKDIR and waits for READY; local mode calls File.mkdir.
     */
    public void mkdir (String directory) throws FileClientException {
	String actline;
	String  dirname = fixFilename (directory);

	switch (state) 
	    {
	    case CLOSED:
		throw new FileClientException("No Connection");
	    case READY:
		break;
	    case READING:
		this.readClose ();
		break;
	    case WRITING:
		this.writeClose ();
		break;
	    }
	state = WRITING;

	try {
	    if (local != true) {
		out.writeBytes ("MKDIR "+dirname+"\n");
		out.flush();
		
		// Now, look at the line
		while (((actline = in.readLine()) != null)
		       && (!actline.equals("READY")));
		
		state = READY;
		if (actline == null)
		    throw new FileClientException ("Connection closed");
	    } else {
		(new File (dirname)).mkdir();
	    }
	}
	catch (NullPointerException npe) { throw new FileClientException ("Empty directory name"); }
	catch (IOException ie) { throw new FileClientException ("IOException: "+ie); }
    }

    /**
     * Local mode does not delete: it renames the file to installDir/.deleted, one fixed path for
     * every removal.
     */
    public void rm (String file) throws FileClientException {
	String actline;
	File deleted = new File(installDir+"/.deleted");
	String  filename = fixFilename (file);

	switch (state) 
	    {
	    case CLOSED:
		throw new FileClientException("No Connection");
	    case READY:
		break;
	    case READING:
		this.readClose ();
		break;
	    case WRITING:
		this.writeClose ();
		break;
	    }
	state = READY;

	try {
	    if (local != true) {
		out.writeBytes ("RM "+filename+"\n");
		out.flush();
		
		// Now, look at the line
		while (((actline = in.readLine()) != null)
		       && (!actline.equals("READY")));
		if (actline == null)
		    throw new FileClientException ("Connection closed");
	    } else {
		File f = new File (filename);
		if (f.exists())
		  f.renameTo(deleted);
		else
		  throw new FileClientException ("File doesn't exist.");
	    }
	}
	catch (NullPointerException npe) { throw new FileClientException ("Empty filename to rm"); }
	catch (IOException ie) { throw new FileClientException ("IOException: "+ie); }
    }

    /**
     * Remote mode sends "LN from to", separated by a space. Local mode first moves an existing
     * target to installDir/.deleted, then runs /usr/bin/ln -fs to link toFile to fromFile.
     */
    public void ln (String from, String to) throws FileClientException {
	String actline;
	File deleted = new File(installDir+"/.deleted");
	String fromFile = fixFilename (from);
	String toFile = fixFilename (to);

	switch (state) 
	    {
	    case CLOSED:
		throw new FileClientException("No Connection");
	    case READY:
		break;
	    case READING:
		this.readClose ();
		break;
	    case WRITING:
		this.writeClose ();
		break;
	    }
	state = READY;
	
	try {
	    if (local != true) {
		out.writeBytes ("LN "+fromFile+" "+toFile+"\n");
		out.flush();
	    
		while (((actline = in.readLine()) != null)
		       && (!actline.equals("READY")));
		if (actline == null)
		    throw new FileClientException ("Connection closed");
	    } else {
		File f = new File (toFile);
		if (f.exists ())
		  f.renameTo (deleted);
		if (runCommand (new String[] {"/usr/bin/ln", "-fs", fromFile, toFile}) != 0)
		    throw new FileClientException ("Link cannot be created.");
	    }
	}
	catch (IOException ie) { throw new FileClientException ("IOException: "+ie); }
	
    }

    /**
     * Returns the disk layout text for a profile. Remote mode collects unescaped reply lines up to
     * READY and throws on a line that begins with ERROR. Local mode runs pfinstall and keeps only
     * the "selected" disk layout section of its output.
     */
    public Vector pfinstall (String profile) throws FileClientException {
	String actline;
	String  filename = fixFilename (profile);
	Vector diskinfo = new Vector ();
	
	switch (state) 
	    {
	    case CLOSED:
		throw new FileClientException("No Connection");
	    case READY:
		break;
	    case READING:
		this.readClose ();
		break;
	    case WRITING:
		this.writeClose ();
		break;
	    }
	state = READY;
	
	try {
	    if (local != true) {
		out.writeBytes ("PFINSTALL "+filename+"\n");
		out.flush();
	
		while (((actline = in.readLine()) != null)
		       && (!actline.equals("READY"))) {
		    if (actline.startsWith("ERROR") || (actline == null)) 
			throw new FileClientException (actline);
		    diskinfo.addElement (this.stripPeriod (actline));
		}
	    } else {
		// Local version
		File dummyDisk = new File (installDir+"/diskinfo");
		String[] command = {"/usr/sbin/install.d/pfinstall", "-D", filename};
		// When installDir/diskinfo exists, pfinstall runs with -d on that file and -c baseDir/..
		// instead of -D, and the command is printed.
		if (dummyDisk.exists()) {
		    System.out.println ("Using dummy data for pfinstall");
		    command = new String[] {"/usr/sbin/install.d/pfinstall", "-d",
			    dummyDisk.getPath (),
			    "-c", baseDir+"/..",
			    filename};
		    System.out.println ("/usr/sbin/install.d/pfinstall -d "+
			    dummyDisk.getPath ()+
			    " -c "+baseDir+"/.."+
			    " "+filename);
		}
		// Passing an environment to exec replaces the child's whole environment with LANG=C, so
		// its messages match the English prefixes tested below.
		String[] env = new String[1];
		env[0] = "LANG=C";
		Process pid = Runtime.getRuntime ().exec(command,env);
		DataInputStream diskpipe = new DataInputStream( new BufferedInputStream(pid.getInputStream()));
		actline = diskpipe.readLine ();
		while (actline != null) {
		    // Collects this header line and each following line, stopping before an "unselected"
		    // or "Verifying" line; that stop line is not added and is passed over below.
		    if (actline.startsWith("Disk layout for selected")) {
			do {
			    diskinfo.addElement(actline);
			    actline = diskpipe.readLine ();
			} while ( (actline != null) && 
				  !(actline.startsWith("Disk layout for unselected") 
				    ||
				    actline.startsWith("Verifying disk configuration")));
		    }
		    if (actline != null) actline=diskpipe.readLine ();
		}
		// Output is read to the end before waiting, so the child cannot block on a full pipe; a
		// nonzero exit status then throws.
		pid.waitFor();
		if (pid.exitValue () != 0)
		    throw new FileClientException ("Pfinstall failed. Exit stat= "+pid.exitValue());
	    }
	} catch (IOException ex) {
	    throw new FileClientException ("IOException: "+ex);
	} catch (InterruptedException inx) {
	    throw new FileClientException ("InterruptedException: "+inx);
	}
	return diskinfo;
    }

    /**
     * Local mode hands searchDir, the query, the product name and the expanded path to a new
     * Search. Remote mode sends "SEARCH" followed directly by query "." product ":" path and reads
     * no reply. Both return true.
     */
    public boolean search (String query, String productName, String hitInfo) throws FileClientException {
	String  filename = fixFilename (hitInfo);
	
	try {
	    if (local == true) {
		new Search (searchDir, query, productName, filename);
	    } else {
		out.writeBytes ("SEARCH"+query+"."+productName+":"+filename+"\n");
		out.flush();
	    }
	    return true;
	} catch (IOException ioe) {
	    throw new FileClientException ("IOException: "+ioe);
	}
    }

    /**
     * Tells a remote server to stop and marks this client CLOSED; local mode only changes the
     * state.
     */
    protected void killServer () {
	if (local != true) {
	    try {
		out.writeBytes ("KILLSERVER\n");
		out.flush();
	    } catch (IOException ioe) {}
	}
	state = CLOSED;
    }
    // killall jvm CAREFULLY by using kill instead of killall.
    protected void killAll () {
	// Local mode reads a process id from the first line of installDir/hotjava.pid and runs
	// /usr/bin/kill -9 on it through MyRun; remote mode sends KILLALL.
	try {
	    if (local) {
		File PIDfile =new File (installDir,"hotjava.pid");
		if (PIDfile.exists()) {
		    DataInputStream pipe = new DataInputStream (new FileInputStream (PIDfile));
		    String pid = pipe.readLine();
		    new MyRun ("/usr/bin/kill -9 "+pid, false);
		}
	    } else {
		out.writeBytes ("KILLALL\n");
		out.flush();
	    }
	}
	catch (IOException ioe) {}
	state = CLOSED;
    }


    /*
     * Check to see if the ROOT partition is EStar compliant.
     * Default is false.
     */
    public boolean isEStarCompliant () throws FileClientException {
	String actline;
	boolean retval;
	
	// Local mode runs the expanded $BASE_DIR/bin/getEStar script with /bin/sh, and a result of 0
	// means compliant. Remote mode uses the same TRUE/FALSE exchange as doesExist.
	retval = false;
	try {
	    if (local) {
		String fileName = fixFilename ("$BASE_DIR/bin/getEStar"); 
		MyRun myrun = new MyRun ("/bin/sh "+fileName, true);
		if(myrun.getResult() == 0) 
		    retval = true;
		else
		    retval = false;
	    } else {
		out.writeBytes ("ISESTAR\n");
		out.flush();
		
		actline= in.readLine ();
		if (this.inData (actline)) 
		    if (this.stripPeriod(actline).equals("TRUE")) {
			retval=true;
		    } else if (this.stripPeriod(actline).equals("FALSE")) {
			retval=false;
		    }
		
		if (actline == null)
		    throw new FileClientException ("Connection closed");
		else if (actline.startsWith ("ERROR"))			    
		    throw new FileClientException (actline);

		while (((actline = in.readLine()) != null)
		       && (!actline.equals ("READY")));
		if (actline == null)
		    throw new FileClientException ("Connection closed");
	    }
	} catch (IOException ie) {state = CLOSED;} 
	// After an IOException the client is marked CLOSED and false is returned instead of an
	// exception.
	return retval;
    }

    // Private methods


    // Runs a command given as separate arguments and returns its exit status.
    static int runCommand (String[] cmd) throws IOException {
	Process p = Runtime.getRuntime ().exec (cmd);
	// Standard output is read to the end before waitFor, so a child with a lot of output does not
	// stall on a full pipe.
	InputStream is = p.getInputStream ();
	while (is.read () != -1);
	try {
	    return p.waitFor ();
	} catch (InterruptedException ie) {
	    // Wrapped as IOException so the callers' existing handlers turn it into a
	    // FileClientException.
	    throw new IOException ("InterruptedException: "+ie);
	}
    }

    // Returns true if a line is data.
    static boolean inData (String line) {
	// null marks a closed stream and "." the end of data; for example "x" and "..x" are data,
	// while "." is not.
	return ((line!=null) && (!line.equals(".")));
    }

    /**
     * Undoes the extra period added by writeLine and the server, so "..x" becomes ".x" and "x" is
     * unchanged; an empty line is returned as is.
     */
    static String stripPeriod (String line) {
	if ( (line.length() > 0) && line.charAt(0) == '.')
	    return line.substring(1);
	else
	    return line;
    }

    /**
     * Only local mode expands a leading $INSTALL_DIR or $BASE_DIR; with baseDir "/a",
     * "$BASE_DIR/bin/f" becomes "/a/bin/f". Remote names pass through unchanged.
     */
    protected String fixFilename (String filename) {
	if (local == true) {
	    if (filename.startsWith ("$INSTALL_DIR"))
		return installDir + filename.substring ("$INSTALL_DIR".length());
	    else if (filename.startsWith ("$BASE_DIR"))
		return baseDir+filename.substring ("$BASE_DIR".length());
	} 
	return filename;
    }

}
