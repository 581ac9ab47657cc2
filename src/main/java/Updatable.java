/*
 * A callback for objects that refresh themselves from a Profile and a Vector.
 */
import java.util.Vector;

public interface Updatable {

  void updateInfo(Profile profile, Vector v);

}
