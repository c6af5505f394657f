/*
 * Registers a JCA security provider that maps five SASL client mechanisms and three server
 * mechanisms to factory class names, so mechanism lookups resolve to those factories. The
 * constructor fills the provider table first, then lazily creates the shared static logger and, at
 * FINE level, logs a build stamp taken from the package implementation version. Any exception from
 * logging is swallowed.
 */
package com.ibm.security.sasl;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.Provider;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class IBMSASL extends Provider {

    private static final long serialVersionUID =  8622598936488630849L;

    protected static Logger logger;

    private final static String SASL_LOGGER_NAME = "javax.security.sasl";

    private final static String info = "IBM SASL provider" +
    "(implements client mechanisms for: " +
    "DIGEST-MD5, GSSAPI, EXTERNAL, PLAIN, CRAM-MD5; " +
    "server mechanisms for: DIGEST-MD5, GSSAPI, CRAM-MD5)";

    public IBMSASL() {
		super("IBMSASL", 1.5, info);
		// Provider.put performs security permission checks, so running it privileged means only
		// this class's permissions are checked, not the caller's.
		AccessController.doPrivileged(
				new PrivilegedAction(){
					public Object run() {
						put("SaslClientFactory.DIGEST-MD5",
								"com.ibm.security.sasl.digest.FactoryImpl");
						put("SaslClientFactory.GSSAPI",
						"com.ibm.security.sasl.gsskerb.FactoryImpl");
						put("SaslClientFactory.EXTERNAL",
						"com.ibm.security.sasl.ClientFactoryImpl");
						put("SaslClientFactory.PLAIN",
						"com.ibm.security.sasl.ClientFactoryImpl");
						put("SaslClientFactory.CRAM-MD5",
						"com.ibm.security.sasl.ClientFactoryImpl");
						// EXTERNAL and PLAIN have client factories only.
						put("SaslServerFactory.CRAM-MD5",
						"com.ibm.security.sasl.ServerFactoryImpl");
						put("SaslServerFactory.GSSAPI",
						"com.ibm.security.sasl.gsskerb.FactoryImpl");
						put("SaslServerFactory.DIGEST-MD5",
						"com.ibm.security.sasl.digest.FactoryImpl");

					return null;
				}
    	});

        try {
           	initLogger();
        	if (logger.isLoggable(Level.FINE)) {
        		//Write build datestamp to the log
	    		logger.logp(Level.FINE, "IBMSASL", "<init>", "IBMSASL Build-Level: -" +
        	            getDebugDate("com.ibm.security.sasl.IBMSASL") );
        	}
        } catch (Exception e) {}

    }

    /**
     * Returns the text after the first underscore: "abc_123" gives "123", no underscore gives the
     * whole string, and a null version or missing class leaves "Unknown".
     */
    static private String getDebugDate(String cName) {

    	String date = "Unknown";

    	try {
    		String v = Class.forName(cName).getPackage().getImplementationVersion();
    		int u = v.indexOf("_");
    		date = v.substring(u+1);
    	} catch (Exception e){}

    	return date;
    }

    /**
     * Synchronizing the null check means concurrent constructors create the logger only once.
     */
    private static synchronized void initLogger() {
	if (logger == null) {
	    logger = Logger.getLogger(SASL_LOGGER_NAME);
	}
    }

}
