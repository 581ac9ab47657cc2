import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class FileServerApp {
    /* Description:
     * This class sets up ports and connections. Right now, there is no
     * authentication. It starts a thread for each request.
     */

    static final int MAXCONNECT = 5;

    public static void main( String[] argv ) {
	int port = 8080;
	ServerSocket ss = null;

        if ( argv.length < 3 || argv.length > 4 ) {
	    usage();
        }

        String baseDir = argv[0];
        String installDir = argv[1];
        String lang = argv[2];
        
        if( argv.length == 4 ) {
	    try {
		port = Integer.parseInt(argv[3]);
	    } catch( NumberFormatException ex ) {
		usage();
	    }
        }
        
        /* Set up a server socket to listen for clients */
        try {
            ss = new ServerSocket( port );
        }
        catch( IOException ex ) {
            System.out.println("Can't create ServerSocket: IOException");
            System.exit(2);
        }

        /* Start handling requests from clients. */

	boolean finished = false;
	while( !finished ) {
	    try {
		/* Wait for a connection */
		Socket s = ss.accept();
		
		/* start the pipe thread */
		FileServer fp = new FileServer( s, baseDir, installDir, lang);
	
		new Thread(fp).start();
	    }
	    catch( IOException ex ) {
		System.out.println("Couldn't open new connection: IOException");
	    }
	}

	try {
	    ss.close();
	} catch( IOException ex ) {}
    }

    static void usage() {
	System.out.println("Incorrect usage.  Usage is as follows:");
	System.out.println("fileserv baseDir installDir lang [port]");
	System.exit(1);
    }
}
