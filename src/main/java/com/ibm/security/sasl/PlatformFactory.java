/*
 * Looks up the providers registered for a type and mechanism, skips those that are IBMSASL, and
 * builds the first remaining provider's service as a delegate. Every factory method then casts
 * that delegate and forwards its arguments unchanged.
 */
package com.ibm.security.sasl;

import java.security.*;
import java.util.Map;
import javax.security.auth.callback.CallbackHandler;
import javax.security.sasl.*;

/** Hands one SASL mechanism on to the platform's own factory for it. */
public abstract class PlatformFactory implements SaslClientFactory, SaslServerFactory {

    /**
     * Set only in the constructor; whether it is a client or server factory follows from the type
     * string.
     */
    private Object factory;

    protected PlatformFactory(String type, String mech) {
        try {
            for (Provider p : Security.getProviders(type + "." + mech)) {
                // Skipping IBMSASL means the delegate comes from another provider even when
                // IBMSASL ranks first, as in the tests.
                if (!(p instanceof IBMSASL)) {
                    factory = p.getService(type, mech).newInstance(null);
                    break;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            // The lookup failure becomes an unchecked exception, since the constructor declares
            // none.
            throw new ProviderException(e);
        }
    }

    public SaslClient createSaslClient(String[] mechanisms, String authorizationId,
            String protocol, String serverName, Map<String, ?> props, CallbackHandler cbh)
            throws SaslException {
        return ((SaslClientFactory) factory).createSaslClient(mechanisms, authorizationId,
                protocol, serverName, props, cbh);
    }

    public SaslServer createSaslServer(String mechanism, String protocol, String serverName,
            Map<String, ?> props, CallbackHandler cbh) throws SaslException {
        return ((SaslServerFactory) factory).createSaslServer(mechanism, protocol, serverName,
                props, cbh);
    }

    public String[] getMechanismNames(Map<String, ?> props) {
        // The client interface is tested first, so a delegate implementing both answers as a
        // client factory.
        return factory instanceof SaslClientFactory
                ? ((SaslClientFactory) factory).getMechanismNames(props)
                : ((SaslServerFactory) factory).getMechanismNames(props);
    }
}
