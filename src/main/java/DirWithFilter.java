import java.io.File;
import java.io.FilenameFilter;

class
DirWithFilter
implements FilenameFilter
{
public
DirWithFilter()
{
}

public boolean
accept(final File dir /*dir where file exists*/,
		final String name /*name of file*/)
{

    // Lists every entry except one named "results".
    if((name.equals("results")) == false)
    	return true;
    else
    	return false;
}

}
