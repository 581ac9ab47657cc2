/*
 * Object stream that gives class descriptors the serial version UID of the matching local class.
 * readUTF keeps the last string read as classname; while readClassDescriptor runs, every readLong
 * returns the local serialVersionUID for that name instead of the stream's value, or 0 if the
 * class cannot be loaded.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;

public class ObjectInputStream_g extends java.io.ObjectInputStream {

	public String classname;

	private boolean readingDescriptor;

	public ObjectInputStream_g(java.io.InputStream in) throws IOException,StreamCorruptedException {
		super(in);
	}

	protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
		readingDescriptor = true;
		try {
			return super.readClassDescriptor();
		} finally {
			// Cleared in finally so a failed descriptor read does not leave later longs replaced.
			readingDescriptor = false;
		}
	}

	public long readLong() throws IOException {

		long value = super.readLong();
		if (!readingDescriptor) {
			return value;
		}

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
