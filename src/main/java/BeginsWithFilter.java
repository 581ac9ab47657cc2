import java.io.File;
import java.io.FilenameFilter;

/*
 * BeginsWithFilter is a class which redefines the FilenameFilter accept method
 * to be used with list command dir
 */

class BeginsWithFilter implements FilenameFilter {

        private String prefix;

        public BeginsWithFilter(String prefix) {
                this.prefix = prefix;
        }

        /**
         * The directory argument is ignored; only the file name is compared, case-sensitively,
         * against the prefix.
         */
        public boolean accept(File file, String string) {
                if (string.startsWith(prefix))
                        return true;
                else 
                        return false;
        }
}
