/*
 * Holds the applet's configuration as shared static state: fixed path and page suffixes, and the
 * page URLs that fixNulls builds from the applet's document base. fixNulls must run before the URL
 * fields are read. It records the applet and server host and sets URLBase. It picks a first home
 * page through setHomeURL, then lets updateHomeURL replace it based on the intro-done marker file
 * and the net-install state. Each page URL is the document's directory plus a suffix, falling back
 * to URLBase plus dirPath plus the same suffix, and the platform name is then read through
 * FileClient, defaulting to sparc.
 */
import java.applet.Applet;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * All members are static, so every caller shares one copy of the paths and URLs, and a write by
 * one caller is seen by all.
 */
public class Config {

    // applet of KnowledgeApplet
    public static Applet applet = null;
    

    // local machine configuration information.

    // app name
    public final static String appName = "knowledge";
    // server host name
    public static String server;

    public final static String locations = "/tmp/.locations";

    // installation "root"
    public static String installDir = "$INSTALL_DIR";

    // base "root"
    public static String baseDir = "$BASE_DIR";

    // install config "root"
    public static String installConfigDir = "$BASE_DIR/../.install_config";

    /**
     * Suffixes appended to a root directory. infoDir and helpDir below are computed once, when the
     * class initializes, from the starting values of installDir and baseDir, so later changes to
     * those roots do not reach them. dirPath prefixes every fallback URL path in fixNulls.
     */
    public final static String infoBase = "/info";
    public final static String dataBase = "/data";
    public final static String helpBase = "/help";
    public final static String dirPath = "/cdrom";
    public final static String pdboxesBase = "/product_boxes";
    public final static String pdsBase = "/products";
    /**
     * The first line of this file, trimmed, becomes platform in fixNulls; this class does not
     * expand the $INSTALL_DIR text, it is passed to FileClient as written.
     */
    public final static String unamePlatformBase = "$INSTALL_DIR/uname_platform.out";
    public final static String pdFilePrefix = "pd.";
    public final static String osFilePrefix = "os.";

    // default info dir
    public static String infoDir = installDir + infoBase;
    // default help dir
    public static String helpDir = baseDir + helpBase;
    // net install marker file
    public static String isNetInstallFile = "mountDir.out";

    /**
     * Home page suffix used until the intro-done marker exists; setHomeURL also takes it as the
     * suffix when it is passed null.
     */
    public final static String introURLBase = "/start.html";
    public final static String pdboxesTocBase = "/product_boxes/product_boxes.toc";
    public final static String machineTypeBase = "/data/machinetype";
    public final static String estarInfoBase = "/data/estar.out";
    public final static String pdsDSInfoBase = "/data/";
    public final static String pdsTocBase = "/product_box.toc";
    public final static String pdSolarisBase = "/products/Solaris";
    public final static String pdSolarisDefaultBase = "/os.entire.4";
    
    /**
     * Home page suffix last chosen by setHomeURL; null until then, and updateHomeURL reuses it
     * once the intro is done and no net install is reported.
     */
    public static String homeURLBase = null;
    public final static String pdlangURLBase = "/productbox_language.html";
    public final static String mainURLBase = "/home.html";
    public final static String netHomeURLBase = "/nethome.html";
    public final static String helpURLBase = "/help/index.htm";
    public final static String resultURLBase = "/help/Results.htm";
    public final static String solarisHelpURLBase = "/help/solaris/installt.htm";
    public final static String solsticeHelpURLBase = "/help/bundled/installt.htm";
    public final static String diskHelpURLBase = "/help/ezinst/ezin05-r.htm";
    public final static String defaultInstallHelpURLBase = "/help/ezinst/ezin06-r.htm";
    public final static String solarisArchHelpURLBase = "/help/solaris/sola06-r.htm";
    public final static String installServerHelpURLBase = "/help/ezinst/ezin07-r.htm";
    public final static String installClientHelpURLBase = "/help/ezinst/ezin08-r.htm";
    public final static String installURLBase = "/install.html";
	
    /**
     * Context for URLBase only when resolving against the document base fails.
     */
    public final static String baseURL = "file://localhost/";
    public final static String optionsBase = "/options.html";
    public final static String customInstallConfirmBase = "/customInstallConfirm.html";
    public final static String easyInstallBase = "/easyInstall.html";
    public final static String easyDetailsBase = "/easyDetails.html";
    public final static String remoteFinishBase = "/remoteFinish.html";
    public final static String remoteExitBase = "/remoteExit.html";
    /**
     * Appended to installDir to form introDoneFile, for example "$INSTALL_DIR/introDone";
     * updateHomeURL treats that file's existence as the intro being done.
     */
    public final static String introDoneBase = "/introDone";

    /**
     * Filled by fixNulls. Every field here except homeURL is built only while still null, so a
     * value assigned before fixNulls runs is kept.
     */
    public static URL homeURL = null;
    public static URL netHomeURL = null;
    public static URL mainURL = null;
    public static URL helpURL = null;
    public static URL resultURL = null;
    public static URL solarisHelpURL = null;
    public static URL solsticeHelpURL = null;
    public static URL diskHelpURL = null;
    public static URL defaultInstallHelpURL = null;
    public static URL solarisArchHelpURL = null;
    public static URL installServerHelpURL = null;
    public static URL installClientHelpURL = null;
    public static URL installURL = null;
    public static URL optionsURL = null;
    public static URL customInstallConfirmURL = null;
    public static URL easyInstallURL = null;
    public static URL easyDetailsURL = null;
    public static URL remoteFinishURL = null;
    public static URL remoteExitURL = null;

    /**
     * Path of the intro-done marker; fixNulls derives it only when nothing has assigned it first.
     */
    public static String introDoneFile = null;


    /**
     * Context for the fallback URLs. If both the document base and baseURL fail it stays null, a
     * relative fallback path then cannot resolve, and the affected URL field stays null.
     */
    public static URL URLBase = null;
    /**
     * Set to "/" plus platform only when the platform file is read; the sparc default leaves it as
     * it was.
     */
    public static String platformBase = null;
    public static String platform = null;

    /**
     * Recomputes homeURL from the intro-done marker: absent or unreadable selects the intro page,
     * present selects the net home page when a net install is reported and otherwise the page
     * named by homeURLBase. It reads introDoneFile and homeURLBase, so fixNulls sets both before
     * calling it.
     */
    public static void updateHomeURL(Applet applet) {
	URL     documentBase = applet.getDocumentBase();
	server = documentBase.getHost();
	// docDir keeps everything before the last slash: for a file of /cdrom/knowledge/index.html it
	// is /cdrom/knowledge, so adding /home.html gives /cdrom/knowledge/home.html on the document's
	// host. A path with no slash makes substring throw.
	String  file = documentBase.getFile();
	// get relative filename (i.e., filename without actual file)
	String  docDir = file.substring(0, file.lastIndexOf('/'));
	// first check if the intro has been done yet
	boolean isIntroDone = false;
	// A FileClientException thrown before doesExist returns leaves isIntroDone false and the intro
	// page is chosen; one from close alone does not undo a true result already stored.
	try {
		FileClient fc = new FileClient();
		try {
		    isIntroDone = fc.doesExist(introDoneFile);
		} finally {
		    // Closing in finally releases the client whether or not doesExist throws.
		    fc.close();
		}
	} catch (FileClientException fce) {
	}
	try {
	    if (isIntroDone) {
		if (KnowledgeApplet.getNetInstallState() == true)
		    homeURL = new URL(documentBase,
				      docDir + netHomeURLBase);
		else
		    homeURL = new URL(documentBase,
				      docDir + homeURLBase);
	    }
	    else
		homeURL = new URL(documentBase,
				  docDir + introURLBase);
	} catch (MalformedURLException e) {
	    // try the default file
	    try {
		// The fallback resolves dirPath plus homeURLBase against URLBase, e.g. /cdrom/home.html;
		// if that fails too, homeURL keeps its previous value.
		System.err.println("Couldn't creating URL -- using default.");
		homeURL = new URL(URLBase, dirPath + homeURLBase);
	    } catch (MalformedURLException e2) {
	    }
	}
    }

    /**
     * Calling this again keeps every page URL already set, but it recomputes server, URLBase,
     * homeURL and the platform.
     */
    public static void fixNulls(Applet applet) {
	Config.applet = applet;
	URL     documentBase = applet.getDocumentBase();
	server = documentBase.getHost();
	String  file = documentBase.getFile();
	// get relative filename (i.e., filename without actual file)
	String  docDir = file.substring(0, file.lastIndexOf('/'));

	try { 
	    // URLBase is an empty spec resolved against the document base; the file URL in baseURL is
	    // used only if that throws.
	    URLBase = new URL(documentBase, "");
	} catch (MalformedURLException e) {
	    try {
		System.err.println("Couldn't create URL's using document base.");
		URLBase = new URL(baseURL);
	    } catch (Exception e2) {
		System.err.println(e2);
	    }
	}

	// set homeURL for first case
	setHomeURL(applet, homeURLBase);


	// setHomeURL just above receives the current homeURLBase: null on the first call, which
	// selects the intro page. updateHomeURL below needs both that suffix and introDoneFile, so
	// both must be set before it runs.
	if (introDoneFile == null)
	    introDoneFile = installDir + introDoneBase;
	try {
	    // Each block from here follows one pattern. Build the URL from docDir only if the field is
	    // null. On MalformedURLException print a note and resolve dirPath plus the same suffix
	    // against URLBase. If that also fails, leave the field unchanged.
	    if (mainURL == null) 
		mainURL = new URL(documentBase, docDir + mainURLBase);
	} catch (MalformedURLException e) {
	    try {
		System.err.println("Couldn't creating URL -- using default.");
		mainURL = new URL(URLBase, dirPath + mainURLBase);
	    } catch (MalformedURLException e2) {
	    }
	}

	try {
	    // updateHomeURL builds its own net home URL rather than reading this field, so this value
	    // only serves other readers.
	    if (netHomeURL == null) 
		netHomeURL = new URL(documentBase, docDir + netHomeURLBase);
	} catch (MalformedURLException e) {
	    try {
		System.err.println("Couldn't creating URL -- using default.");
		netHomeURL = new URL(URLBase, dirPath + netHomeURLBase);
	    } catch (MalformedURLException e2) {
	    }
	}


	// update home url 
	updateHomeURL(applet);


	// The help and page URLs from here on do not depend on which home page was chosen, so running
	// them after updateHomeURL changes nothing for them.
	try {
	    if (helpURL == null) 
		helpURL = new URL(documentBase, docDir + helpURLBase);
	} catch (MalformedURLException e) {
	    try {
		System.err.println("Couldn't creating URL -- using default.");
		helpURL = new URL(URLBase, dirPath + helpURLBase);
	    } catch (MalformedURLException e2) {
	    }
	}
	try {
	    if (resultURL == null) 
		resultURL = new URL(documentBase, docDir + resultURLBase);
	} catch (MalformedURLException e) {
            try {
                System.err.println("Couldn't creating URL -- using default.");
		resultURL = new URL(URLBase, dirPath + resultURLBase);
            } catch (MalformedURLException e2) {
            }
        }
	try {
	    if (solarisHelpURL == null) 
		solarisHelpURL = new URL(documentBase, docDir + solarisHelpURLBase);
	} catch (MalformedURLException e) {
            try {
                System.err.println("Couldn't creating URL -- using default.");
		solarisHelpURL = new URL(URLBase, dirPath + solarisHelpURLBase);
            } catch (MalformedURLException e2) {
            }
        }
	try {
	    if (solsticeHelpURL == null) 
		solsticeHelpURL = new URL(documentBase, docDir + solsticeHelpURLBase);
	} catch (MalformedURLException e) {
            try {
                System.err.println("Couldn't creating URL -- using default.");
		solsticeHelpURL = new URL(URLBase, dirPath + solsticeHelpURLBase);
            } catch (MalformedURLException e2) {
            }
        }
	try {
	    if (diskHelpURL == null) 
		diskHelpURL = new URL(documentBase, docDir + diskHelpURLBase);
	} catch (MalformedURLException e) {
            try {
                System.err.println("Couldn't creating URL -- using default.");
		diskHelpURL = new URL(URLBase, dirPath + diskHelpURLBase);
            } catch (MalformedURLException e2) {
            }
        }
	try {
	    if (defaultInstallHelpURL == null) 
		defaultInstallHelpURL = new URL(documentBase, docDir + defaultInstallHelpURLBase);
	} catch (MalformedURLException e) {
            try {
                System.err.println("Couldn't creating URL -- using default.");
		defaultInstallHelpURL = new URL(URLBase, dirPath + defaultInstallHelpURLBase);
            } catch (MalformedURLException e2) {
            }
        }
	try {
	    if (solarisArchHelpURL == null) 
		solarisArchHelpURL = new URL(documentBase, docDir + solarisArchHelpURLBase);
	} catch (MalformedURLException e) {
            try {
                System.err.println("Couldn't creating URL -- using default.");
		solarisArchHelpURL = new URL(URLBase, dirPath + solarisArchHelpURLBase);
            } catch (MalformedURLException e2) {
            }
        }
	try {
	    if (installServerHelpURL == null) 
		installServerHelpURL = new URL(documentBase, docDir + installServerHelpURLBase);
	} catch (MalformedURLException e) {
            try {
                System.err.println("Couldn't creating URL -- using default.");
		installServerHelpURL = new URL(URLBase, dirPath + installServerHelpURLBase);
            } catch (MalformedURLException e2) {
            }
        }
	try {
	    if (installClientHelpURL == null) 
		installClientHelpURL = new URL(documentBase, docDir + installClientHelpURLBase);
	} catch (MalformedURLException e) {
            try {
                System.err.println("Couldn't creating URL -- using default.");
		installClientHelpURL = new URL(URLBase, dirPath + installClientHelpURLBase);
            } catch (MalformedURLException e2) {
            }
        }
	try {
	    if (installURL == null) 
		installURL = new URL(documentBase, docDir + installURLBase);
	} catch (MalformedURLException e) {
            try {
                System.err.println("Couldn't creating URL -- using default.");
		installURL = new URL(URLBase, dirPath + installURLBase);
            } catch (MalformedURLException e2) {
            }
        }
	try {
	    if (optionsURL == null) 
		optionsURL = new URL(documentBase, docDir + optionsBase);
	} catch (MalformedURLException e) {
            try {
                System.err.println("Couldn't creating URL -- using default.");
		optionsURL = new URL(URLBase, dirPath + optionsBase);
            } catch (MalformedURLException e2) {
            }
        }
	try {
	    if (customInstallConfirmURL == null) 
		customInstallConfirmURL = new URL(documentBase, docDir + customInstallConfirmBase);
	} catch (MalformedURLException e) {
            try {
                System.err.println("Couldn't creating URL -- using default.");
		customInstallConfirmURL = new URL(URLBase, 
				      dirPath +  customInstallConfirmBase);
            } catch (MalformedURLException e2) {
            }
        }
	try {
	    if (easyInstallURL == null) 
		easyInstallURL = new URL(documentBase, docDir + easyInstallBase);
	} catch (MalformedURLException e) {
            try {
                System.err.println("Couldn't creating URL -- using default.");
		easyInstallURL = new URL(URLBase, dirPath + easyInstallBase);
            } catch (MalformedURLException e2) {
            }
        }
	try {
	    if (easyDetailsURL == null) 
		easyDetailsURL = new URL(documentBase, docDir + easyDetailsBase);
	} catch (MalformedURLException e) {
            try {
                System.err.println("Couldn't creating URL -- using default.");
		easyDetailsURL = new URL(URLBase, dirPath + easyDetailsBase);
            } catch (MalformedURLException e2) {
            }
        }
	try {
	    if (remoteFinishURL == null) 
		remoteFinishURL = new URL(documentBase, docDir + remoteFinishBase);
	} catch (MalformedURLException e) {
            try {
                System.err.println("Couldn't creating URL -- using default.");
		remoteFinishURL = new URL(URLBase, dirPath + remoteFinishBase);
            } catch (MalformedURLException e2) {
	    }
	}
	try {
	    if (remoteExitURL == null) 
		remoteExitURL = new URL(documentBase, docDir + remoteExitBase);
	} catch (MalformedURLException e) {
            try {
                System.err.println("Couldn't creating URL -- using default.");
		remoteExitURL = new URL(URLBase, dirPath + remoteExitBase);
            } catch (MalformedURLException e2) {
            }
        }

	// try to get the platform
	try {
	    // A successful read sets both platform and platformBase: a line " sparc " gives platform
	    // sparc and platformBase /sparc.
	    FileClient	fc = new FileClient();

	    try {
		fc.readOpen(unamePlatformBase);
		platform = fc.readLine().trim();
		platformBase = "/" + platform;
	    } finally {
		fc.close();
	    }
	} catch (FileClientException fce) {
	    // Any FileClientException from opening, reading or closing lands here. platform becomes
	    // sparc even if a line was read before close failed, while platformBase keeps whatever the
	    // read set.
	    System.err.println("Couldn't read platform -- using sparc.");
	    // continue with default platform
	    platform = "sparc";
	}
	    

    }

    /**
     * Stores the chosen suffix in the static homeURLBase and rebuilds homeURL from the document's
     * directory; a null suffix means the intro page. The parameter shadows the field, which is why
     * the field is written as Config.homeURLBase.
     */
    public static void setHomeURL(Applet applet, String homeURLBase) {
	// get base directory
	URL     documentBase = applet.getDocumentBase();
	String  file = documentBase.getFile();
	// get relative filename (i.e., filename without actual file)
	String  docDir = file.substring(0, file.lastIndexOf('/'));

	if (homeURLBase == null)
	    Config.homeURLBase = introURLBase;
	else
	    Config.homeURLBase = homeURLBase;


	try {
	    homeURL = new URL(documentBase,
			      docDir + Config.homeURLBase);
	} catch (MalformedURLException e) {
	    try {
		// On failure the stored suffix itself switches to the main page, so later updateHomeURL
		// calls also use home.html once the intro is done.
		System.err.println("Couldn't creating URL -- using default.");
		// try the default file
		Config.homeURLBase = mainURLBase;
		// Unlike the other fallbacks, this one still resolves against the document base rather
		// than URLBase. A second failure leaves homeURL unchanged while homeURLBase has already
		// been reset.
		homeURL = new URL(documentBase,
				  docDir + Config.homeURLBase);
	    } catch (MalformedURLException e2) {
	    }
	}
    }


    

}
