/*
 * Declares what a terminal offers: plain or error output from one string, an array or an array
 * slice, prompted line reads that may end in EOFException, and close.
 */
package sunw.admin.avm.base;

import java.io.EOFException;

/**
 * The following methods are implemented by a Terminal.
 */
public
interface TerminalIO
{
    public void writeln(String s);
    public void writeln(String s[]);
    public void writeln(String s[], int base, int number);
    public void writelnErr(String s);
    public void writelnErr(String s[]);
    public void writelnErr(String s[], int base, int number);
    public String readln() throws EOFException;
    public String readln(String prompt) throws EOFException;

    public void close();
}
