/*
 * Builds a SASL client factory for GSSAPI by delegating to another provider.
 */
package com.ibm.security.sasl.gsskerb;

public final class FactoryImpl extends com.ibm.security.sasl.PlatformFactory {

    public FactoryImpl() {
        super("SaslClientFactory", "GSSAPI");
    }
}
