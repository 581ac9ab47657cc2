import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

//**********************************************************************
// Class into which you pass a valid Solaris command. Use getErrorMsg()
// and getState() to determine the success of the command. Use getResult()
// to get the exit value of the command. If successful and the class
// created with the outputFlag as true, use getOutput() to get the last
// line of output.
//**********************************************************************

public class MyRun {

    private boolean OutputFlag = false;
    private boolean InputFlag = false;
    private java.io.DataInputStream InputStream;
    private Process P;
    private int Result = -1;
    private String Output;
    private boolean State = false;
    private String ErrorMsg;

//**********************************************************************
// Constructor
//**********************************************************************

    public MyRun(String command, boolean ffag) {
	// The command runs synchronously. The constructor returns only after the process exits or an
	// error occurs.
	OutputFlag = ffag;
	runCommand(command);
    }

//**********************************************************************
// Executes and sets the state private variable if method runs ok.
//**********************************************************************

    private void runCommand(String command) {
	Runtime R = Runtime.getRuntime();
	java.io.DataInputStream pout = null;
        try {
	    // Runtime.exec splits the command on whitespace without a shell, so quoting, pipes and
	    // redirection are not interpreted.
	    P = R.exec(command);
	    if(P == null) {
		return;
	    }
	    // When OutputFlag is false, standard output is read and discarded before waiting.
	    pout = new java.io.DataInputStream(P.getInputStream());
	    final java.io.InputStream perr = P.getErrorStream();
	    Thread errDrain = new Thread() {
		public void run() {
		    drain(perr);
		}
	    };
	    errDrain.setDaemon(true);
	    errDrain.start();
	    if(OutputFlag == true) {
		myRead(pout);
	    } else {
		drain(pout);
	    }
	    pout.close();
	    Result = P.waitFor();
	    errDrain.join();
	} catch (java.io.IOException e) {
	    // ErrorMsg is set only when exec itself failed. A failure after the process started leaves
	    // ErrorMsg null and State false.
	    if(P == null) {
		ErrorMsg = "RunTime command: " + command + " failed";
	    }
	    System.out.println("MYRun Error:"+e);
	    return;
	} catch (java.lang.InterruptedException ee) {
            if(P == null) {
		ErrorMsg = "RunTime command: " + command + " failed";
	    }
	    System.out.println("MyRun Error:"+ee);
	    return;
	}
	// State true means the process ran and exited, not that its exit code was zero.
	State = true;
    }

//**********************************************************************
// returns the error message as set in the runCommand method
//**********************************************************************

    public String getErrorMsg() {

	return ErrorMsg;
    }

//**********************************************************************
// Returns the status of command, true = success, false = fail.
//**********************************************************************

    public boolean getState() {

	return State;
    }

//**********************************************************************
// Return the exit value returned from the command
//**********************************************************************

    public int getResult() {

	// Returns -1 when exec failed. After an interrupted wait the process may still be running, and
	// exitValue then throws IllegalThreadStateException.
	if(P == null) {
	    return -1;
	} else {
	    return P.exitValue();
	}
    }

//**********************************************************************
// returns output string from the command if any. 
//**********************************************************************

    public String getOutput() {

	return Output;
    }

//**********************************************************************
// Used by the class to read output from the command, keeping the
// last line read.
//**********************************************************************

    private void drain(java.io.InputStream in) {
	byte[] buf = new byte[4096];
	try {
	    while(in.read(buf) != -1) {
	    }
	} catch (java.io.IOException e) {
	} finally {
	    try {
		in.close();
	    } catch (java.io.IOException e) {
	    }
	}
    }

    public void myRead(java.io.DataInputStream reader) {
	String line = null;
	try {
	    // Only the last line is kept. Output stays null when there is no output or OutputFlag is
	    // false.
	    while((line = reader.readLine()) != null) {
		Output = line;
	    }
	    return;
	} catch (java.io.IOException e) {
	    // EOFException is treated as a normal end. Other IOExceptions are printed, and Output
	    // keeps the last line read.
	    if(e instanceof java.io.EOFException) {
		return;
	    } else {
		System.out.println("MyRun Error:"+e);
	    }
	}
    }
}
