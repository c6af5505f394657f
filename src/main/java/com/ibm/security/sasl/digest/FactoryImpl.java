/*
 * Builds a SASL client factory for DIGEST-MD5 by delegating to another provider.
 */
package com.ibm.security.sasl.digest;

public final class FactoryImpl extends com.ibm.security.sasl.PlatformFactory {

    public FactoryImpl() {
        super("SaslClientFactory", "DIGEST-MD5");
    }
}
