/*
 * Builds a SASL server factory for CRAM-MD5 by delegating to another provider.
 */
package com.ibm.security.sasl;

public final class ServerFactoryImpl extends PlatformFactory {

    public ServerFactoryImpl() {
        super("SaslServerFactory", "CRAM-MD5");
    }
}
