/*
 * Builds a SASL client factory for PLAIN by delegating to another provider.
 */
package com.ibm.security.sasl;

public final class ClientFactoryImpl extends PlatformFactory {

    public ClientFactoryImpl() {
        super("SaslClientFactory", "PLAIN");
    }
}
