import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;

public class ObjectInputStream_g extends java.io.ObjectInputStream {

	public String classname;

	public ObjectInputStream_g(java.io.InputStream in) throws IOException,StreamCorruptedException {
		super(in);
	}

	public long readLong() throws IOException {

		super.readLong();

		long tempUID = 0;

		try {
			tempUID = java.io.ObjectStreamClass.lookup(Class.forName(classname)).getSerialVersionUID();
		} catch(ClassNotFoundException e){ System.out.println ("class not found"); }

		return tempUID;

	}

	public String readUTF() throws IOException {
		String objectre = super.readUTF();
		classname=objectre;
		return classname;
	}
}
